/*
 * Summarises an optional Product as a list row: a title, a struck-through second price, campaign
 * texts, a coloured badge and an image that forwards clicks to the listener. Texts come from
 * translation keys on the product's properties and from TextResources helpers that take the
 * product, the highlighted flag and the position. Equality and hash use the product and position
 * but not highlighted or the listener.
 */
package app.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import fi.cyvalor.refill.android.R
import fi.cyvalor.refill.android.databinding.ItemProductSummaryBinding
import recycler.ViewItemDelegate
import layout.ViewInflater
import listener.ItemActionListener
import pricing.TextResources
import se.obrotra.refillsdk.modules.product.entity.Product
import text.translate

class ProductSummaryItem(
    val product: Product?,
    val highlighted: Boolean,
    val position: Int?,
    val onClickListener: ItemActionListener
) : ViewItemDelegate() {

    override fun createView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.item_product_summary)
    }

    override fun bind(view: View) {
        ItemProductSummaryBinding.bind(view).render()
    }

    private fun ItemProductSummaryBinding.render() {
        // With no product or no properties the row is left empty: a recycled view keeps no text
        // or click action of the item it last showed.
        listOf(textviewInfo, textviewPrice, textviewTitle, textviewPriceStriked, textviewCampaign, textviewCampaignInfo, textviewBadge).forEach { it.text = null }
        imageview.setOnClickListener(null)
        val product = product ?: return
        val productProperties = product.properties ?: return

        textviewInfo.text = translate(productProperties.titleTextKey)
        textviewPrice.text = translate(productProperties.summaryTextKey)

        val title = TextResources.title(product, highlighted)
        val subtitle = TextResources.subtitle(product, highlighted)

        textviewTitle.text = title
        textviewPriceStriked.apply {
            text = subtitle
            // The struck-through text shows only when it differs from the title; OR-ing the flag
            // keeps other paint flags, and doing it again on rebind changes nothing.
            isVisible = subtitle != title
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // A null campaign counts as false; both campaign views share this flag, and their texts
        // are set even while hidden.
        val campaign = productProperties.campaign?.toBoolean() ?: false
        textviewCampaign.apply {
            isVisible = campaign
            text = translate(productProperties.campaignTextKey)
        }
        textviewCampaignInfo.apply {
            isVisible = campaign
            text = translate(productProperties.campaignInfoTextKey)
        }

        // Highlighted rows get theme_accent_2 behind the badge, others theme_primary.
        val backgroundColor = ContextCompat.getColor(
            textviewBadge.context,
            if (highlighted) R.color.theme_accent_2 else R.color.theme_primary
        )
        textviewBadge.apply {
            setBackgroundColor(backgroundColor)
            text = TextResources.badge(product, highlighted, position)
        }

        imageview.setOnClickListener {
            onClickListener()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ProductSummaryItem

        if (product != other.product) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // A null product hashes to 0, and a null position adds 0, the same as position 0; for
        // example a product hash h with position 3 gives 31 * h + 3.
        var result: Int = product.hashCode()
        result = 31 * result + (position ?: 0)
        return result
    }

    override fun unbind(view: View) {
    }
}
