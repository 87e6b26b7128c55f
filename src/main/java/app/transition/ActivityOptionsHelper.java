/*
 * Thin static wrappers that pass each call unchanged to the matching ActivityOptions factory, so
 * callers get launch-animation options without touching the platform class directly.
 */
package app.transition;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public abstract class ActivityOptionsHelper {

    /**
     * enterResId and exitResId are animation resource ids, resolved against the given context.
     */
    public static ActivityOptions makeCustomAnimation(Context context, int enterResId, int exitResId) {
        return ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);
    }

    public static ActivityOptions makeScaleUpAnimation(View source, int startX, int startY, int width, int height) {
        return ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
    }

    public static ActivityOptions makeThumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY) {
        return ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY);
    }
}
