package util

import androidx.transition.Slide
import androidx.transition.Transition

/**
 * Screen transitions.
 */
object ViewUtils {
    /** Slides the screen in from the given edge (Gravity.END, Gravity.BOTTOM...). */
    @JvmStatic
    fun slideTransition(gravity: Int): Transition = Slide(gravity)
}
