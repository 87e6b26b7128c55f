/*
 * Sends a Result from several different requests to the matching UI or view-model reaction. The
 * kind value picks the branch, and target and extra carry that branch's receiver and argument. The
 * instance is itself a one-argument function, so it can be passed as a result callback; invoke
 * casts its argument to Result and passes it to handleResult. Each branch casts target and extra
 * to the types it expects, so a handler built with a mismatched kind, target or extra throws a
 * ClassCastException when a result arrives.
 */
package app.result

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.phone.ElmeLinFragment
import app.phone.MyNumberDetailFragment
import dialog.LoadingDialog
import dialog.ErrorDialog
import dialog.SuccessDialog
import events.CancelledEvent
import events.FailureEvent
import events.StartUpEvent
import extensions.*
import uistate.FailureState
import app.sdk.*
import app.refill.subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import se.obrotra.refill.TeliaFinlandApplication
import se.obrotra.refill.presentation.activity.MainActivity
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import app.extensions.localized
import app.extensions.reportError
import app.refill.OrderViewModel as PaymentViewModel
import viewmodel.SignUpViewModel
import viewmodel.StartupViewModel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

// One callback class for several call sites; kind selects which one this instance serves.
class ResultHandler(val target: (Any?), val kind: Int, val extra: (Any?)) :
        (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    fun handleResult(it: Result<*>) {
        when(kind) {
            // Kind 3 needs a MainActivity as target and a LanguageConfig as extra; on failure it
            // stores that config as the selected language, hides the loading dialog and shows the
            // error message as a short toast.
            3 -> {
                it as Result<String>
                val target = target as MainActivity
                if (it is Result.Success) {
                    val result = it.body
                    // Progress is hidden after a 300 ms delay, and only on success; on failure
                    // LoadingDialog.hideLoading is called instead.
                    target.runDelayed(300L) {
                        target.showProgress(false)
                    }
                }
                // Extra is cast before the failure check, so it must be a LanguageConfig even when
                // the result succeeds.
                val register = extra as LanguageConfig
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    val pref = target.application as TeliaFinlandApplication
                    pref.appPreferences.setSelectedLanguage(register)
                    LoadingDialog.hideLoading()
                    Toast.makeText(target, errorMessage, Toast.LENGTH_SHORT).show()
                    debugLog("changeLanguage: $developerMessage")
                }
            }
            // Kind 4 clears the shared BooleanRef and hides the loading dialog before it looks at
            // the result, so both happen on success and on failure; extra is the fragment that
            // shows the outcome dialog.
            4 -> {
                it as Result<String>
                val busy = target as Ref.BooleanRef
                busy.element = false
                LoadingDialog.hideLoading()
                val fragment = extra as ElmeLinFragment
                if (it is Result.Success) {
                    val result = it.body
                    LoadingDialog.hideLoading()
                    // The success dialog gets MyNumberDetailFragment's simple name and 2, the same
                    // pair the error dialog gets below.
                    fragment.showDialog(
                            SuccessDialog.newInstance(
                                    localized(null, "_5.10_InfoRemoveSubscriptionSuccess"),
                                    MyNumberDetailFragment::class.simpleName,
                                    2,
                            )
                    )
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    LoadingDialog.hideLoading()
                    fragment.showDialog(ErrorDialog.newInstance(errorMessage, MyNumberDetailFragment::class.simpleName, 2))
                }
            }
            // Kind 5 needs a SignUpViewModel as target and the email as extra; on success it hands
            // signIn, fetchCustomer and fetchAgreements to runAll in viewModelScope, with
            // onSignedUp as the final block.
            5 -> {
                it as Result<Customer>
                val target = target as SignUpViewModel
                val email = extra as String
                if (it is Result.Success) {
                    val customer = it.body
                    target.viewModelScope.runAll(
                            arrayOf(
                                    { target.signIn(email) },
                                    { target.fetchCustomer() },
                                    { target.fetchAgreements() },
                            ),
                            { target.onSignedUp() },
                    )
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    // The failure is reported first and then posted to signUpEvent, with a null
                    // message replaced by an empty string.
                    reportError(errorMessage, developerMessage, errorCode, errorType)
                    target.signUpEvent.setEvent(FailureState(errorMessage?:"", errorType))
                }
            }
            // Kind 6 uses target only as a CoroutineScope to reach the session; the
            // StartupViewModel in extra receives the outcome through initialDataFetchedEvent.
            6 -> {
                it as Result<Any>
                val scope = target as CoroutineScope
                val viewModel = extra as StartupViewModel
                if (it is Result.Success) {
                    val any = it.body
                    // The order of checks sets priority: if passwordUpdateRequired is true and
                    // there are two agreements, the result is still PasswordUpdateRequiredEvent. A
                    // null customer counts as not required, because null == true is false.
                    if (scope.session().customer?.passwordUpdateRequired == true) viewModel.initialDataFetchedEvent.value = StartUpEvent.PasswordUpdateRequiredEvent()
                    else if (scope.session().agreements.isNotEmpty()) viewModel.initialDataFetchedEvent.value = StartUpEvent.NoneWithAgreementsEvent()
                    else viewModel.initialDataFetchedEvent.value = StartUpEvent.AuthenticatedEvent()
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    debugLog("fetchStartupData: $developerMessage")
                    // A null error message becomes an empty string in the FailureEvent.
                    viewModel.initialDataFetchedEvent.value = FailureEvent(errorMessage?:"", errorType)
                }
            }
            else -> {
                // Every kind other than 3 to 6 ends up here, so target must be the order view
                // model and extra the Phone.
                it as Result<Subscription>
                val target = target as PaymentViewModel
                val phone = extra as Phone
                if (it is Result.Success) {
                    val subscription = it.body
                    // subscribe runs on the IO dispatcher inside viewModelScope, so it does not
                    // block the caller and is cancelled along with the view model.
                    target.viewModelScope.launch(Dispatchers.IO) {
                        target.subscribe(phone, subscription)
                    }
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    reportError(errorMessage, developerMessage, errorCode, errorType)
                    // A user cancellation is still reported first, but it is posted as
                    // CancelledEvent rather than as a FailureState.
                    if (errorType == ErrorType.CANCELLED_BY_USER) target.state.setEvent(CancelledEvent)
                    else target.state.setEvent(FailureState(errorMessage?:"", errorType))
                }
            }
        }
    }

    /**
     * The when has only an else branch, so every kind goes to handleResult; a null argument or one
     * that is not a Result makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            else -> handleResult(p1 as Result<*>)
        }
    }
}
