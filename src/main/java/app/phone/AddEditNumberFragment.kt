package app.phone

import app.extensions.customerWrapper
import app.ui.base.BaseRecyclerFragment
import com.google.android.gms.internal.measurement.n4_2
import properties.PropertyRef
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

/**
 * Adding, editing or deleting a number of the customer (addPhoneSuspend, updatePhoneSuspend,
 * deletePhoneSuspend). Opened with the id of the number to edit under ARGUMENT_PHONE_PARAM, or
 * without it to add one.
 */
class AddEditNumberFragment : BaseRecyclerFragment() {

    /** The number being edited, looked up in the session by the argument's id; null when adding. */
    val phone: Phone?
        get() = arguments?.getString(ARGUMENT_PHONE_PARAM)?.let { n4_2.L(customerWrapper)?.getPhoneById(it) }

    override fun setupWindow() {
        applyWindowInsets(recyclerView, recyclerView, true, true)
    }

    companion object {
        /** The screen's delegated properties (none in this plain form). */
        @JvmField
        val PROPERTIES: Array<PropertyRef> = emptyArray()
    }
}

/** The argument holding the id of the number to edit. */
const val ARGUMENT_PHONE_PARAM = "arg_phone"
