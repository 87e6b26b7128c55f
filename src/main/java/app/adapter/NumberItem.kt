/*
 * Shows one Phone as a list row: the alias or formatted number, a pebble image picked from the row
 * index, a points badge and an expiry line, with two taps sent to the item's listeners. The
 * recycler calls createView to inflate item_number and bind to fill it. Each visibility is set in
 * both branches, so a reused view keeps nothing from the phone it showed before. Equality and hash
 * use only the phone, so rows for the same phone match whatever their index or listeners.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import format.MsisdnFormatter
import fi.cyvalor.refill.android.R
import fi.cyvalor.refill.android.databinding.ItemNumberBinding
import format.DateFormatting
import recycler.ViewItemDelegate
import layout.ViewInflater
import listener.ItemActionListener
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import text.substitute
import text.translate

class NumberItem(
    val phone: Phone,
    val pebbleIndex: Int,
    val onSelectListener: ItemActionListener,
    val onRemoveListener: ItemActionListener
) : ViewItemDelegate() {
    /**
     * Action code 0 calls onSelectListener and 1 calls onRemoveListener; any other code does
     * nothing.
     */
    class NumberItemClickListener(
        private val item: NumberItem,
        private val action: Int,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when(action) {
                0 -> item.onSelectListener()
                1 -> item.onRemoveListener()
            }
        }

    }

    override fun createView(parent: ViewGroup): View = ViewInflater.inflate(parent, R.layout.item_number)

    override fun bind(view: View) {
        ItemNumberBinding.bind(view).render()
    }

    private fun ItemNumberBinding.render() {
        cardviewNumber.setOnClickListener(NumberItemClickListener(this@NumberItem, 0))

        val ctx = root.context
        imageviewPebble.setImageDrawable(
            ContextCompat.getDrawable(
                ctx,
                when (pebbleIndex % 6) {
                    1 -> R.drawable.pebble2
                    2 -> R.drawable.pebble3
                    3 -> R.drawable.pebble4
                    4 -> R.drawable.pebble5
                    5 -> R.drawable.pebble6
                    else -> R.drawable.pebble1
                })
        )

        phone.run {
            // A null or empty alias counts as none: the formatted number goes in the primary text
            // and the secondary line is hidden.
            val hasAlias = !alias.isNullOrEmpty()
            val formattedMsisdn = MsisdnFormatter.formatMsisdn(phoneNumber)
            textviewNumber.text = if (hasAlias) alias else formattedMsisdn
            textviewNumberSecondary.apply {
                isVisible = hasAlias
                text = formattedMsisdn
            }

            // Only a positive balance shows the icon and badge, for example 150 gives "150 p";
            // zero or below hides both.
            if (pointsBalance > 0) {
                imageviewPoint.isVisible = true
                textviewBadge.isVisible = true
                textviewBadge.text = (String.format("%d p", pointsBalance))
            } else {
                imageviewPoint.isGone = true
                textviewBadge.isGone = true
            }

            // A local copy lets the null check below treat the value as non-null.
            val expireAt=nextExpiringPointsTimeAt
            if (expireAt != null) {
                textviewPointExpireDate.isVisible = true
                // The translated template gets a map of placeholder names to values: the amount as
                // text and the date formatted as dd.MM.yyyy with the localized flag.
                textviewPointExpireDate.text =
                    translate("_1_0_BonusPointsExpiringTitle").substitute(
                        mapOf(
                            Pair("POINTS_AMOUNT", nextExpiringPointsAmount.toString()),
                            Pair(
                                "EXPIRY_DATE",
                                DateFormatting.formatDate(expireAt, "dd.MM.yyyy", DateFormatting.LOCALIZED_FORMAT)
                            )
                        )
                    )
            } else {
                textviewPointExpireDate.isGone = true
            }
        }

        buttonTopUp.apply {
            text = translate("_ButtonTopUp")
            // Action 1 sends the top-up button's tap to onRemoveListener.
            setOnClickListener(NumberItemClickListener(this@NumberItem, 1))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NumberItem

        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }
    override fun unbind(view: View) {
    }
}
