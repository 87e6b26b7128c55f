package app.result

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.phone.ElmeLinFragment
import app.phone.MyNumberDetailFragment
import common.AppConstants
import dialog.ErrorDialog
import dialog.SuccessDialog
import events.CancelledEvent
import events.FailureEvent
import events.StartUpEvent
import extensions.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n7.e0_2
import navigation.showDialog
import se.obrotra.refill.TeliaFinlandApplication
import se.obrotra.refill.presentation.activity.MainActivity
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import utils.ViewUtils
import viewmodel.PaymentViewModel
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
            3 -> {
                it as Result<String>
                val target = target as MainActivity
                if (it is Result.Success) {
                    val result = it.body
                    // Progress is hidden after a 300 ms delay, and only on success; on failure
                    // hideLoading is called instead.
                    target.runDelayed(300L) {
                        target.showProgress(false)
                    }
                }
                val register = extra as LanguageConfig
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    val pref = target.application as TeliaFinlandApplication
                    // The chosen language is saved only when the request fails, using the
                    // LanguageConfig passed in as extra.
                    pref.appPreferences.save(register)
                    AppConstants.hideLoading()
                    Toast.makeText(target, errorMessage, Toast.LENGTH_SHORT).show()
                    debugLog("changeLanguage: $developerMessage")
                }
            }
            4 -> {
                it as Result<String>
                val busy = target as Ref.BooleanRef
                // The busy flag is cleared before checking the outcome, so it is reset on both
                // success and failure.
                busy.element = false
                AppConstants.hideLoading()
                val fragment = extra as ElmeLinFragment
                if (it is Result.Success) {
                    val result = it.body
                    AppConstants.hideLoading()
                    fragment.showDialog(
                            SuccessDialog.newInstance(
                                    ViewUtils.translate("_5.10_InfoRemoveSubscriptionSuccess"),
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
                    AppConstants.hideLoading()
                    fragment.showDialog(ErrorDialog.newInstance(errorMessage, MyNumberDetailFragment::class.simpleName, 2))
                }
            }
            5 -> {
                it as Result<Customer>
                val target = target as SignUpViewModel
                val email = extra as String
                if (it is Result.Success) {
                    val customer = it.body
                    // Sign-in, customer fetch and agreement fetch run only after sign-up succeeds,
                    // and onSignedUp is the final step after them.
                    target.viewModelScope.runAll(
                            arrayOf(
                                    { target.signIn(email) },
                                    { target.fetchCustomer() },
                                    { target.fetchAgreements() },
                            ),
                            { target.onSignedUp() },
                            14,
                    )
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    target.logFailure(errorMessage, developerMessage, errorCode, errorType)
                    // A null error message becomes an empty string so FailureEvent always gets a
                    // non-null text.
                    target.signUpEvent.event = FailureEvent(errorMessage?:"", errorType)
                }
            }
            6 -> {
                it as Result<Any>
                val scope = target as CoroutineScope
                val viewModel = extra as StartupViewModel
                if (it is Result.Success) {
                    val any = it.body
                    // Order matters: a required password update wins even when agreements exist,
                    // and agreements win over plain authentication.
                    if (scope.customerState().customer?.passwordUpdateRequired == true) viewModel.initialDataFetchedEvent.event = StartUpEvent.PasswordUpdateRequiredEvent()
                    else if (scope.customerState().agreements.isNotEmpty()) viewModel.initialDataFetchedEvent.event = StartUpEvent.NoneWithAgreementsEvent()
                    else viewModel.initialDataFetchedEvent.event = StartUpEvent.AuthenticatedEvent()
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    debugLog("fetchStartupData: $developerMessage")
                    viewModel.initialDataFetchedEvent.event = FailureEvent(errorMessage?:"", errorType)
                    // Both events are assigned in turn, so an observer that only reads the latest
                    // value sees NoneEvent rather than the failure.
                    viewModel.initialDataFetchedEvent.event = StartUpEvent.NoneEvent()
                }
            }
            else -> {
                it as Result<Subscription>
                val target = target as PaymentViewModel
                val phone = extra as Phone
                if (it is Result.Success) {
                    val subscription = it.body
                    target.viewModelScope.launch(e0_2.b) {
                        target.subscribe(phone, subscription)
                    }
                }
                if (it is Result.Failure) {
                    val errorMessage = it.errorMessage
                    val developerMessage = it.developerMessage
                    val errorCode = it.errorCode
                    val errorType = it.errorType
                    target.logFailure(errorMessage, developerMessage, errorCode, errorType)
                    // A user cancellation is reported as CancelledEvent instead of a failure, so
                    // it can be treated differently from a real error.
                    if (errorType == ErrorType.CANCELLED_BY_USER) target.paymentEvent.event = CancelledEvent
                    else target.paymentEvent.event = FailureEvent(errorMessage?:"", errorType)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when(kind) {
            // Kinds 0, 1 and 2 receive a completion cause, which may be null; every other kind
            // receives a Result, so a wrong kind fails at the cast.
            0, 1, 2 -> invoke(p1 as Throwable?)
            else -> handleResult(p1 as Result<*>)
        }
    }

    fun invoke(throwable: Throwable?) {
        when(kind) {
            0 -> {
                val target = target as p.i_2
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        target.d = true
                        val future = target.b
                        // The three references are cleared only when cancel reports that it
                        // changed the state; otherwise they are left in place.
                        if (future != null && future.r.cancel(true)) {
                            target.a = null
                            target.b = null
                            target.c = null
                        }
                    } else {
                        target.d = true
                        val future = target.b
                        // The same rule applies here: references are cleared only if j accepts the
                        // throwable.
                        if (future != null && future.r.j(throwable)) {
                            target.a = null
                            target.b = null
                            target.c = null
                        }
                    }
                } else {
                    // With a null cause the call counts as a normal finish, and the value is read
                    // from extra.
                    val extra = extra as n7.z_2
                    val value = extra.g()
                    target.d = true
                    val future = target.b
                    if (future != null && future.r.i(value)) {
                        target.a = null
                        target.b = null
                        target.c = null
                    }
                }
            }
            1 -> {
                val target = target as o7.c_2
                val extra = extra as Runnable
                // Kind 1 only removes the pending runnable from s, whether or not it is still
                // queued.
                target.s.removeCallbacks(extra)
            }
            else -> {
                val target = target as u7.d_2
                target.f(extra)
            }
        }
    }
}
