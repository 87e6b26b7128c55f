package t5;

import androidx.transition.Transition;

/**
 * CMS text sections of the group and summary screens, and their slide-in transition.
 */
public final class ViewUtils {
    /** Texts of the groups screen. */
    public static final Object TITLES = new Object();
    /** Texts of the summary screen. */
    public static final Object SUMMARY = new Object();

    private ViewUtils() {}

    /** Slides the screen in from the edge (80: Gravity.BOTTOM). */
    public static Transition createSlide(int gravity) {
        return util.ViewUtils.slideTransition(gravity);
    }
}
