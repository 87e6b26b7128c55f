package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.localized
import app.text.TextResources
import fi.cyvalor.refill.android.R
import recycler.ViewItemDelegate
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription

/**
 * The automatic top-up row of a number's details: its title and, when there is one, the product
 * of the number's subscription. A tap runs onClick while the row is enabled.
 */
class PhoneRefillsItem(
    val sub: Subscription?,
    val onClick: () -> Unit,
    enabled: Boolean
) : ViewItemDelegate() {

    init {
        // Kept in the delegate's enabled, which bind reads for the view and for each tap.
        this.enabled = enabled
    }

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        setPadding(padding, padding, padding, padding)
    }

    override fun bind(view: View) {
        // Example: with a product the text is the title, a line break, then the product name; with
        // no subscription or product, the title alone.
        val title = TextResources.DEFAULT.localized("_5.11_Title")
        (view as TextView).text = sub?.productName?.let { "$title\n$it" } ?: title
        view.isEnabled = enabled
        // The listener is set either way; while the row is disabled a tap does nothing.
        view.setOnClickListener { if (enabled) onClick() }
    }
}
