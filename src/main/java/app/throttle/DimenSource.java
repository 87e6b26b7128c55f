package app.throttle;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.functions.Function0;

/**
 * A size given in dp, in pixels of the context's display; read when the lazy value is first used.
 */
public final class DimenSource implements Function0<Integer> {
    public final Context context;
    public final int dp;

    public DimenSource(Context context, int dp) {
        this.context = context;
        this.dp = dp;
    }

    @Override
    public Integer invoke() {
        // Rounded to the nearest pixel, e.g. 10 dp at density 2.625 is 26.25, giving 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
