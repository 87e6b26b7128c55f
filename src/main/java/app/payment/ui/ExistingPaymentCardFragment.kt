package app.payment.ui

import app.ui.base.BaseRecyclerFragment
import com.google.android.gms.internal.measurement.o0_2
import app.extensions.localized

/** The customer's payment card, which can be removed (removeCardSuspend). */
class ExistingPaymentCardFragment : BaseRecyclerFragment() {
    override fun getTitle(): String = localized(o0_2.A, "_6.6_Title")

    override fun setupWindow() {}
}
