/*
 * Builds the groups screen's row for a product group. createView makes a padded TextView, white
 * text on the theme's primary colour at 18sp, and bind fills it with the group's translated title
 * and sends a tap to the item's listener.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import fi.cyvalor.refill.android.R
import listener.ItemActionListener
import recycler.ViewItemDelegate
import se.obrotra.refillsdk.modules.product.entity.Group
import text.translate

/** A product group of the groups screen: its title; a tap opens its products. */
class GroupItem(val group: Group, val onClickListener: ItemActionListener) : ViewItemDelegate() {

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_large)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(ContextCompat.getColor(context, R.color.theme_primary))
        setTextColor(ContextCompat.getColor(context, R.color.white))
        textSize = 18f
    }

    /**
     * A group without properties hands translate a null key. The click listener is set again on
     * each bind, so a reused view calls this item's listener.
     */
    override fun bind(view: View) {
        (view as TextView).text = translate(group.properties?.titleTextKey)
        view.setOnClickListener { onClickListener() }
    }
}
