package app.phone

import android.os.Bundle
import android.view.View
import android.widget.Button
import actions.DialogAction
import androidx.lifecycle.lifecycleScope
import app.extensions.session
import app.extensions.launch
import app.extensions.localized
import app.loader.FragmentArgs
import app.navigation.Navigator
import app.text.TextResources
import app.ui.base.BaseRecyclerFragment
import app.util.Utils
import dialog.LoadingDialog
import dialog.ConfirmDialogFragment
import fi.cyvalor.refill.android.R
import kotlin.reflect.KProperty
import se.obrotra.refill.presentation.view.UnderlineTextField
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

/**
 * Adding, editing or deleting a number of the customer (addPhoneSuspend, updatePhoneSuspend,
 * deletePhoneSuspend). Opened with the id of the number to edit under ARGUMENT_PHONE_PARAM, or
 * without it to add one. Save checks the number and the alias; delete asks first
 * (ConfirmDialogFragment, DialogAction 16); both end in PhoneResultHandler, back to the numbers.
 */
class AddEditNumberFragment : BaseRecyclerFragment(R.layout.fragment_add_edit_number) {

    /** The number being edited, looked up in the session by the argument's id; null when adding. */
    val phone: Phone?
        get() = arguments?.getString(ARGUMENT_PHONE_PARAM)?.let { Utils.loggedInCustomer(session)?.getPhoneById(it) }

    /**
     * phone is looked up again on each read, so the title follows the argument and the session at
     * that moment.
     */
    override fun getTitle(): String = TextResources.DEFAULT.localized(if (phone == null) "_5.2_TitleAddNumber" else "_5.2_TitleEditNumber")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val texts = TextResources.DEFAULT
        // These non-null assertions need the layout to hold tf_phone, tf_alias, btn_save and
        // btn_delete; without any of them this throws.
        val numberField = view.findViewById<UnderlineTextField>(R.id.tf_phone)!!
        val aliasField = view.findViewById<UnderlineTextField>(R.id.tf_alias)!!
        numberField.setFloatingHint(texts.localized("_1.1_InputLabelMobileNumber"))
        aliasField.setFloatingHint(texts.localized("_5.2_InputLabelAlias"))
        // When adding, both fields start empty.
        phone?.let {
            numberField.setText(it.phoneNumber)
            aliasField.setText(it.alias)
        }
        view.findViewById<Button>(R.id.btn_save)!!.apply {
            setText(texts.localized("_5.2_ButtonSave"))
            setOnClickListener {
                // Both checks run before they are tested together, so each field shows its own
                // error at once. Joining them with && would skip the alias check whenever the
                // number fails.
                val numberValid = numberField.validatePhoneNumber(texts.localized("_5.2_InvalidNumber"))
                val aliasValid = aliasField.validate(!aliasField.text.isNullOrBlank(), texts.localized("_5.2_InvalidAlias"))
                // The number is trimmed and never null. The alias is trimmed too, but it is passed
                // as null if the field's text is null.
                if (numberValid && aliasValid) save(numberField.text.orEmpty().trim(), aliasField.text?.trim())
            }
        }
        view.findViewById<Button>(R.id.btn_delete)!!.apply {
            // Only an existing number can be deleted, so the button is hidden when adding.
            visibility = if (phone == null) View.GONE else View.VISIBLE
            setText(texts.localized("_5.2_ButtonDelete"))
            setOnClickListener {
                val confirm = ConfirmDialogFragment()
                FragmentArgs.putArguments(confirm, arrayOf(
                    Pair("arg_title", texts.localized("_Dialog_Title")),
                    Pair("arg_message", texts.localized("_5.2_InfoDeleteNumber"))))
                // Kind 16: the yes button deletes this screen's number.
                confirm.listener = DialogAction(16, this@AddEditNumberFragment)
                Navigator.show(this@AddEditNumberFragment, confirm)
            }
        }
    }

    /** Adds the number, or updates the one edited, then back to the numbers (PhoneResultHandler). */
    private fun save(phoneNumber: String, alias: String?) {
        // Shown before the call; PhoneResultHandler receives the result.
        LoadingDialog.showLoading(parentFragmentManager, null)
        launch(lifecycleScope, {
            // phone is read again when the block runs. updatePhoneSuspend takes the alias first
            // and the number second, the reverse of addPhoneSuspend.
            if (phone == null) addPhoneSuspend(phoneNumber, alias) else updatePhoneSuspend(alias, phoneNumber)
        }, PhoneResultHandler(this, 0))
    }

    override fun setupWindow() {
        applyWindowInsets(view, view, true, true)
    }

    companion object {
        /** The screen's delegated properties (none in this plain form). */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = emptyArray()
    }
}

/** The argument holding the id of the number to edit. */
const val ARGUMENT_PHONE_PARAM = "arg_phone"
