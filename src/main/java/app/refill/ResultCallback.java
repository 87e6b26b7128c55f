/*
 * Turns the outcomes of SDK calls into view-model state or log lines, with one class serving
 * several call sites chosen by the integer kind. The untyped invoke(Object) routes kinds 0 to 2 to
 * the Result overload and every other kind to the Exception overload. Each overload then casts
 * target to the type its kind expects, so a mismatched kind and target fails with
 * ClassCastException. Result handling pushes SuccessState, FailureState or CancelledEvent into the
 * target's SingleLiveEvent, while exceptions are only logged, and only when the owning module has
 * logging enabled.
 */
package app.refill;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import se.obrotra.refillsdk.http.result.ErrorType;
import se.obrotra.refillsdk.http.result.Result;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.extensions.Extensions;

import tasks.Launcher;

import runtime.NullChecks;

import kotlin.Unit;
import se.obrotra.refillsdk.modules.content.ContentModule;
import se.obrotra.refillsdk.modules.refill.RefillModule;
import uistate.FailureState;
import uistate.SuccessState;
import events.CancelledEvent;
import app.ui.SingleLiveEvent;

public final class ResultCallback extends Lambda implements Function1 {
    /**
     * Selects the branch: 0 is login, 1 reset, 2 order, 3 ContentModule errors, and any other
     * value RefillModule errors.
     */
    public final int kind;
    /**
     * The object the branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public ResultCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    public final void invoke(Exception it) {
        int kind = this.kind;
        // Lets an exception with no message still be logged, with an empty message and its stack
        // trace.
        String fallback = "";
        Object target = this.target;
        switch (kind) {
            case 3:
                NullChecks.checkNotNullParameter("it", it);
                if (((ContentModule) target).loggingEnabled) {
                    String message = it.getMessage();
                    Log.e("ContentModule", message != null ? message : fallback, it);
                }
                return;
            // Every kind other than 3 lands here, including 0 to 2 if this overload is called
            // directly, so the target must then be a RefillModule.
            default:
                NullChecks.checkNotNullParameter("it", it);
                if (((RefillModule) target).loggingEnabled) {
                    String message = it.getMessage();
                    Log.e("RefillModule", message != null ? message : fallback, it);
                }
                return;
        }
    }

    public final void invoke(Result it) {
        int kind = this.kind;
        // Any kind other than 0 and 1 falls through to the order branch below.
        if (kind == 0) {
            NullChecks.checkNotNullParameter("it", it);
            LoginViewModel viewModel = (LoginViewModel) this.target;
            // Success and Failure are checked independently, so a Result that is neither leaves
            // the state untouched.
            if (it instanceof Result.Success) {
                ((Result.Success) it).getBody();
                SingleLiveEvent state = viewModel.state;
                // The outcome is read from the session, not from the response body. If no customer
                // is logged in locally, the result is a FailureState with an empty message and no
                // error type.
                Customer customer = Extensions.getSession(viewModel).getCustomer();
                if (!(customer != null && customer.isLoggedInLocally())) {
                    state.setEvent(new FailureState("", null));
                } else {
                    Customer sessionCustomer = Extensions.getSession(viewModel).getCustomer();
                    // Priority order: a required password update wins over pending agreements,
                    // which win over plain LOGGED_IN. For example, a customer who must change the
                    // password and also has agreements pending still gets
                    // PASSWORD_UPDATE_REQUIRED.
                    if (sessionCustomer != null && sessionCustomer.getPasswordUpdateRequired()) {
                        state.setEvent(new SuccessState(AuthStatus.PASSWORD_UPDATE_REQUIRED));
                    } else if (true ^ Extensions.getSession(viewModel).getAgreements().isEmpty()) {
                        state.setEvent(new SuccessState(AuthStatus.AGREEMENTS_UPDATED));
                    } else {
                        state.setEvent(new SuccessState(AuthStatus.LOGGED_IN));
                    }
                }
            }
            if (it instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) it;
                String errorMessage = failure.getErrorMessage();
                String developerMessage = failure.getDeveloperMessage();
                failure.getErrorCode();
                ErrorType errorType = failure.getErrorType();
                // stringPlus renders a null developer message as the text null. The line is logged
                // only when debugLogging is set, and unlike the other branches no reportError call
                // is made.
                String logMessage = Intrinsics.stringPlus("[LoginViewModel] login: ", developerMessage);
                if (NullChecks.debugLogging) {
                    Log.e("LogError", logMessage == null ? "null" : logMessage);
                }
                SingleLiveEvent state = viewModel.state;
                // FailureState always receives a non-null message, which is empty when the server
                // sent none.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                state.setEvent(new FailureState(errorMessage, errorType));
            }
        } else if (kind == 1) {
            NullChecks.checkNotNullParameter("it", it);
            ResetViewModel resetViewModel = (ResetViewModel) this.target;
            if (it instanceof Result.Success) {
                ((Result.Success) it).getBody();
                resetViewModel.state.setEvent(new SuccessState(null));
            }
            if (it instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) it;
                String errorMessage = failure.getErrorMessage();
                String developerMessage = failure.getDeveloperMessage();
                Integer statusCode = failure.getErrorCode();
                ErrorType errorType = failure.getErrorType();
                // The error is reported before the state changes, using the raw message, which may
                // be null.
                Extensions.reportError(errorMessage, developerMessage, statusCode, errorType);
                FailureState errorEvent = new FailureState(errorMessage == null ? "" : errorMessage, errorType);
                resetViewModel.state.setEvent(errorEvent);
            }
        } else {
            NullChecks.checkNotNullParameter("it", it);
            OrderViewModel orderViewModel = (OrderViewModel) this.target;
            if (it instanceof Result.Success) {
                OrderStatus status = (OrderStatus) ((Result.Success) it).getBody();
                // On success the status taken from the body is handed to CompleteOrder, which is
                // launched on the IO dispatcher within the view model's scope.
                Launcher.launch(NullChecks.getViewModelScope(orderViewModel), Dispatchers.getIO(), new CompleteOrder(status, orderViewModel, null), 2);
            }
            if (it instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) it;
                String errorMessage = failure.getErrorMessage();
                String developerMessage = failure.getDeveloperMessage();
                Integer statusCode = failure.getErrorCode();
                ErrorType errorType = failure.getErrorType();
                Extensions.reportError(errorMessage, developerMessage, statusCode, errorType);
                // A user cancellation becomes CancelledEvent rather than FailureState, so
                // observers can tell it apart from real errors. It is still passed to reportError
                // first.
                if (errorType == ErrorType.CANCELLED_BY_USER) {
                    orderViewModel.state.setEvent(CancelledEvent.INSTANCE);
                } else {
                    orderViewModel.state.setEvent(new FailureState(errorMessage == null ? "" : errorMessage, errorType));
                }
            }
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit done = Unit.INSTANCE;
        // Each branch returns Unit.INSTANCE as the Function1 result. The cast to Result or
        // Exception throws if the argument is of the other type.
        switch (kind) {
            case 0:
                invoke((Result) o);
                return done;
            case 1:
                invoke((Result) o);
                return done;
            case 2:
                invoke((Result) o);
                return done;
            case 3:
                invoke((Exception) o);
                return done;
            default:
                invoke((Exception) o);
                return done;
        }
    }
}
