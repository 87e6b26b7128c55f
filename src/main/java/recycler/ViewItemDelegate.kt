package recycler

import android.view.View
import android.view.ViewGroup

/**
 * A row of a screen's list that makes and fills its own view (shown by the ItemAdapter).
 */
abstract class ViewItemDelegate {
    /** Whether the row takes taps. */
    @JvmField
    var enabled: Boolean = true

    /** The row spans the whole width of a grid list. */
    @JvmField
    var fullWidth: Boolean = false

    /** The adapter's default margins are used instead of the row's own. */
    @JvmField
    var useDefaultMargins: Boolean = false

    // The row's margins in the list; 0 takes the adapter's default margin
    @JvmField
    var marginLeft: Int = 0
    @JvmField
    var marginTop: Int = 0
    @JvmField
    var marginRight: Int = 0
    @JvmField
    var marginBottom: Int = 0

    /**
     * Makes the row's view; bind then fills it.
     */
    abstract fun createView(parent: ViewGroup): View

    abstract fun bind(view: View)

    /**
     * Does nothing unless a row overrides it.
     */
    open fun unbind(view: View) {}

    /** Sets the row's margins in the list. */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // These are the row's margins in the list, not the padding of its view.
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
    }

    /** Sets the row's left and right margin. */
    fun handleMarginAndDecoration(margin: Int) {
        marginLeft = margin
        marginRight = margin
    }

    companion object {
        /**
         * Sets the row's top and bottom margin (the Java callers' form; mask 5: left and right keep
         * their values).
         */
        @JvmStatic
        fun configure(item: ViewItemDelegate, top: Int, bottom: Int, mask: Int) {
            // Left and right keep their values whatever the mask is.
            item.marginTop = top
            item.marginBottom = bottom
        }
    }
}

/** The rows of the ItemAdapter. */
typealias AdapterItem = ViewItemDelegate
