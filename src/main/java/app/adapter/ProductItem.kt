/*
 * Builds a product row as a vertical LinearLayout holding two TextViews. createView makes the
 * title view (18sp) above the price view (16sp). bind fills them by child index and sends a tap to
 * the item's listener.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import fi.cyvalor.refill.android.R
import listener.ItemActionListener
import recycler.ViewItemDelegate
import pricing.TextResources
import se.obrotra.refillsdk.modules.product.entity.Product
import text.translate

/**
 * A product of a group: its title and its price (in points in the bonus flow, where
 * pointsBalance is the phone's points); a tap opens its summary.
 */
class ProductItem(
    val product: Product,
    val highlighted: Boolean,
    val pointsBalance: Int?,
    val onClickListener: ItemActionListener
) : ViewItemDelegate() {

    /**
     * bind reads the children by position and casts them to TextView, so child 0 must stay the
     * title and child 1 the price; adding a view before them would break those casts.
     */
    override fun createView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        addView(TextView(context).apply { textSize = 18f })
        addView(TextView(context).apply { textSize = 16f })
    }

    override fun bind(view: View) {
        val row = view as LinearLayout
        (row.getChildAt(0) as TextView).text = translate(product.properties?.titleTextKey)
        (row.getChildAt(1) as TextView).text = TextResources.title(product, highlighted)
        // The click listener is set again on each bind, so a recycled row calls this item's
        // listener rather than an earlier one's.
        row.setOnClickListener { onClickListener() }
    }
}
