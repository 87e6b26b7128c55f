/*
 * Information screen that differs from InformationFragment only by showing the thumb-down icon.
 */
package ui.information;

import fi.cyvalor.refill.android.R;

import strings.TextResources;

public final class ThumbDownFragment extends InformationFragment {
    public static final int KIND;

    static {
        KIND = 0;
        new TextResources();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_thumb_down;
    }
}
