package app.payment.ui

import app.ui.base.BaseRecyclerFragment
import com.google.android.gms.internal.measurement.o0_2
import app.extensions.localized

/** Adds a payment card through the payment portal (registerCardSuspend). */
class AddPaymentCardFragment : BaseRecyclerFragment() {
    override fun getTitle(): String = localized(o0_2.A, "_6.5_Title")

    override fun setupWindow() {}
}
