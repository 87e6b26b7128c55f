/*
 * Information screen that differs from InformationFragment only by showing the thumb-up icon.
 */
package ui.information;

import fi.cyvalor.refill.android.R;

import strings.TextResources;

public final class ThumbUpFragment extends InformationFragment {
    public static final int KIND;

    static {
        KIND = 0;
        new TextResources();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_thumb_up;
    }
}
