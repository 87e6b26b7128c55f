package attrs;

import fi.cyvalor.refill.android.R;

/**
 * The styleable attribute arrays of the app's custom views.
 */
public final class ViewStyleables {
    /**
     * These are R.styleable's own arrays, so the index constants generated with them apply.
     */
    public static final int[] loadingButton = R.styleable.LoadingButton;
    public static final int[] underlineTextField = R.styleable.UnderlineTextField;

    private ViewStyleables() {}
}
