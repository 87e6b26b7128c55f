package app.phone

import app.extensions.customerWrapper
import app.loader.stringArgument
import app.ui.base.BaseRecyclerFragment
import com.google.android.gms.internal.measurement.n4_2
import properties.PropertyRef
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import java.util.Date

/**
 * The automatic top-up screen of a number; its header is transparent (BaseRecyclerFragment).
 */
class ElmeLinFragment : BaseRecyclerFragment() {
    override fun setupWindow() {}

    /** The date picked for the next automatic top-up (CallbackDispatcher 19), or null. */
    @JvmField
    var nextTopUpDate: Date? = null

    /**
     * The number's automatic top-up (its first subscription), looked up in the session by the
     * arg_selected_phone id; null when it has none.
     */
    val subscription: Subscription?
        get() = n4_2.L(customerWrapper)?.getPhoneById(stringArgument("arg_selected_phone") ?: "")
            ?.subscriptions?.firstOrNull()

    companion object {
        /** The screen's delegated properties (none in this plain form). */
        @JvmField
        val PROPERTIES: Array<PropertyRef> = emptyArray()
    }
}
