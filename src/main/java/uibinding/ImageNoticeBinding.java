package uibinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with an icon: button, container, icon, notice and body texts.
 */
public final class ImageNoticeBinding implements t1.a_2 {
    public final Button button;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView noticeText;
    public final TextView bodyText;

    public ImageNoticeBinding(Button button, LinearLayout container, ImageView icon, TextView noticeText,
                              TextView bodyText) {
        this.button = button;
        this.container = container;
        this.icon = icon;
        this.noticeText = noticeText;
        this.bodyText = bodyText;
    }
}
