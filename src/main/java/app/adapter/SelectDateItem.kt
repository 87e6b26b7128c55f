/*
 * Shows a date row whose label and button text come from TopUpDateScreen.Copy, and a button tap
 * calls the item's listener. The date text is built by DateFormatting with two flags OR-ed into
 * one bit set. Rows are equal when their dates are equal.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import fi.cyvalor.refill.android.R
import fi.cyvalor.refill.android.databinding.ItemSelectDateBinding
import java.util.Date
import format.DateFormatting
import recycler.ViewItemDelegate
import layout.ViewInflater
import listener.ItemActionListener
import topup.TopUpDateScreen

class SelectDateItem(
    val date: Date,
    val onSelectListener: ItemActionListener
) : ViewItemDelegate() {

    override fun createView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.item_select_date)
    }

    override fun bind(view: View) {
        ItemSelectDateBinding.bind(view).render()
    }

    private fun ItemSelectDateBinding.render() {
        textviewDateLabel.text = TopUpDateScreen.Copy.titleText
        textviewDateValue.text = DateFormatting.formatDate(date, "", DateFormatting.ISO_FORMAT or DateFormatting.LOCALIZED_FORMAT)
        buttonSelectDate.apply {
            text = TopUpDateScreen.Copy.buttonText
            setOnClickListener {
                onSelectListener()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SelectDateItem

        // Date equality compares the millisecond value, so two items for the same instant are
        // equal, and recycler diffing treats them as the same row.
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun unbind(view: View) {
    }
}
