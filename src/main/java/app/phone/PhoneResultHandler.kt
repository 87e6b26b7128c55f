package app.phone

import app.navigation.Navigator
import dialog.LoadingDialog
import dialog.ErrorDialog
import dialog.FullScreenDialogFragment
import se.obrotra.refillsdk.http.result.Result

/**
 * The end of a number's saving (kind 0) or deletion (kind 1) from its edit screen: the loading or
 * full-screen dialog goes, then the numbers list is shown again, or the error.
 */
class PhoneResultHandler(private val fragment: AddEditNumberFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Both dialogs are hidden before the outcome is checked, whatever the result.
        LoadingDialog.hideLoading()
        FullScreenDialogFragment.hide()
        // A success clears the stack down to the numbers list. Any result that is neither a
        // Success nor a Failure only hides the dialogs.
        when (result) {
            is Result.Success<*> -> Navigator.navigateToRoot(fragment, MyNumbersFragment())
            is Result.Failure -> Navigator.navigate(fragment, ErrorDialog.newInstance(result.errorMessage, null, 6))
        }
    }
}
