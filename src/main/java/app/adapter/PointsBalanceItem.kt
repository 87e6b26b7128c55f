/*
 * Shows the phone's points balance as one 16sp row: the translated bonus-balance label, a space,
 * then the number.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fi.cyvalor.refill.android.R
import recycler.ViewItemDelegate
import text.translate

/** The phone's points balance, above the products of the bonus flow. */
class PointsBalanceItem(val pointsBalance: Int?) : ViewItemDelegate() {

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        setPadding(padding, padding, padding, padding)
        textSize = 16f
    }

    /**
     * A null balance shows as 0; for example, null gives the label followed by " 0".
     */
    override fun bind(view: View) {
        (view as TextView).text = "${translate("_5.0_BonusBalance")} ${pointsBalance ?: 0}"
    }
}
