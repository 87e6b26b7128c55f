/*
 * Routes a single Kotlin one-argument callback to one of many screen or utility behaviours, using
 * the integer and the receiving object stored at construction. invoke is the entry point. A few
 * cases compute and return a value inline. The rest cast their input and forward it to a typed
 * helper: applyAttributes for styled view attributes, onResult for finished requests shown as
 * dialogs, navigation or UI events, onState for UI state drawn on an activity or fragment, or the
 * Throwable overload. Each helper switches on the same caseId again, so the id must match both the
 * owner's type and the input type, or a cast throws ClassCastException.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import dialog.LoadingDialog;
import dialog.SuccessDialog;
import texts.TextStrings;

import fi.cyvalor.refill.android.R;

import kotlin.ResultKt;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import logging.Messages;

import se.obrotra.refill.presentation.activity.MainActivity;
import se.obrotra.refill.presentation.activity.StartActivity;
import se.obrotra.refill.presentation.view.LoadingButton;
import se.obrotra.refill.presentation.view.UnderlineTextField;
import se.obrotra.refillsdk.http.result.ErrorType;
import se.obrotra.refillsdk.http.result.Result;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;

import kotlin.jvm.functions.Function1;
import app.phone.MyNumbersFragment;
import app.phone.SettingsBottomSheet;
import screens.OverviewFragment;
import elmelin.summary.ElmeLinSummaryFragment;
import app.refill.product.GroupsFragment;
import customer.actions.CustomerViewModel;
import customer.actions.CustomerEditor;
import app.payment.ui.AddPaymentCardFragment;
import app.payment.ui.ExistingPaymentCardFragment;
import agreement.loader.LoginFragment;
import app.loader.FragmentArgs;
import app.transition.ActivityOptionsHelper;
import androidx.core.content.ContextCompat;
import app.binding.BindingFactory;
import navigation.NavHost;
import navigation.NavScreen;
import app.navigation.Navigator;
import recycler.ItemAdapter;
import recycler.ViewItemDelegate;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import resources.TextResources;
import dialog.ErrorDialog;
import kotlin.text.StringsKt;
import runtime.NullChecks;
import uistate.FailureState;
import uistate.LoadingState;
import uistate.StringResources;
import uistate.SuccessState;
import uistate.UiState;
import app.extensions.Extensions;
import views.ViewUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ui.information.TermsUpdateFragment;
import ui.information.ThumbUpFragment;
import app.refill.pin.PhoneInputFragment;
import app.refill.pin.PinFragment;
import viewmodels.GroupsViewModel;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlinx.serialization.KSerializer;
import retrofit2.Call;

// One-argument callback; caseId selects which of the bundled behaviours runs.
public final class CallbackDispatcher extends Lambda implements Function1 {
    /**
     * Selector read by every switch in this class; an id with no case of its own falls to each
     * switch's default branch, which in invoke means onResult and there the GroupsViewModel
     * branch.
     */
    public final int caseId;
    /**
     * Receiver the chosen case acts on, cast per case to a view, fragment, activity, view model,
     * collection, string, serializer, function or Call; a mismatched type only fails at the cast.
     */
    public final Object owner;

    public CallbackDispatcher(int caseId, Object owner) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.caseId = caseId;
        this.owner = owner;
    }

    /**
     * Copies styled attributes onto a custom view: case 27 configures a LoadingButton, and every
     * other id, including 28 from invoke, configures an UnderlineTextField. The indices are
     * positions in the TypedArray the caller obtained, so they must follow that styleable's
     * attribute order.
     */
    public final void applyAttributes(TypedArray array) {
        int caseId = this.caseId;
        Object owner = this.owner;
        switch (caseId) {
            case 27:
                {
                    NullChecks.checkNotNullParameter("$this$applyAttributes", array);
                    LoadingButton button = (LoadingButton) owner;
                    // A missing enabled attribute defaults to true, so the button stays clickable
                    // unless the layout disables it.
                    button.setEnabled(array.getBoolean(0, true));
                    // getString yields null when index 1 is unset, and that null goes straight to
                    // setText.
                    button.setText(array.getString(1));
                    return;
                }
            default:
                {
                    NullChecks.checkNotNullParameter("$this$applyAttributes", array);
                    UnderlineTextField field = (UnderlineTextField) owner;
                    field.setHint(array.getString(2));
                    field.setEnabled(array.getBoolean(0, true));
                    // Input type 0 is used when the attribute is absent.
                    field.setInputType(array.getInt(4, 0));
                    field.setFloatingHint(array.getString(6));
                    field.setPasswordToggleEnabled(array.getBoolean(7, false));
                    // -1 marks imeOptions as not given in the layout.
                    field.setImeOptions(array.getInt(5, -1));
                    // -1 is the sentinel for no maximum length, so only a set value installs a
                    // filter.
                    int maxLength = array.getInt(3, -1);
                    if (maxLength != -1) {
                        // setFilters replaces any filters already on the inner EditText; for
                        // example, a maxLength of 10 leaves exactly one LengthFilter(10) on it.
                        InputFilter[] filters = (InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)};
                        field.editText.setFilters(filters);
                    }
                    return;
                }
        }
    }

    /**
     * Handles a finished request Result for the owning screen or view model. Every branch tests
     * Success and Failure separately with instanceof, so a Result that is neither gets only the
     * per-case setup, such as hiding the loader. Failure branches log the developer message,
     * prefixed with an operation label, only while NullChecks.debugLogging is set. They then show
     * the user-facing message in an ErrorDialog built with null and 6, except where noted.
     */
    public final void onResult(Result result) {
        int caseId = this.caseId;
        // Fallback text, so Log.e is never handed a null message.
        String nullText = "null";
        Object owner = this.owner;
        switch (caseId) {
            case 17:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    TermsUpdateFragment screen = (TermsUpdateFragment) owner;
                    if (result instanceof Result.Success) {
                        String body = (String) ((Result.Success) result).getBody();
                        Navigator.navigateToRoot(screen, new MyNumbersFragment());
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        failure.getErrorType();
                        String logMessage = Messages.join("onConfirmClicked: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        // A blank message is swapped for the localized generic error text, while
                        // null stays null. For example, "  " becomes the _GenericError text, and
                        // "Timeout" is kept as is.
                        if (errorMessage != null) {
                            if (StringsKt.isBlank(errorMessage)) {
                                errorMessage = Extensions.localized(ViewUtils.genericTexts, "_GenericError");
                            }
                        } else {
                            errorMessage = null;
                        }
                        Navigator.navigate(screen, ErrorDialog.newInstance(errorMessage, null, 6));
                    }
                    return;
                }
            case 18:
                NullChecks.checkNotNullParameter("it", result);
                // The result is not inspected: success and failure both send the settings sheet to
                // OverviewFragment through navigateToRoot.
                Navigator.navigateToRoot((SettingsBottomSheet) owner, new OverviewFragment());
                return;
            case 21:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    // The loader is hidden before branching, so it closes on success and failure
                    // alike.
                    LoadingDialog.hideLoading();
                    CustomerViewModel viewModel = (CustomerViewModel) owner;
                    if (result instanceof Result.Success) {
                        ((Boolean) ((Result.Success) result).getBody()).booleanValue();
                        ThumbUpFragment dialog = SuccessDialog.newInstance(Extensions.localized(TextResources.accountTexts, "DeleteAccount_CustomerRemovedSuccessMessage"), null, 6);
                        // ActionHandler 16 is stored on the success dialog as its pending action
                        // and carries the same view model.
                        dialog.pendingAction = new ActionHandler(16, viewModel);
                        Navigator.navigate(viewModel, dialog);
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        failure.getErrorType();
                        String logMessage = Messages.join("handleDeleteAccount: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        // Unlike case 17, a blank error message is passed to the dialog unchanged.
                        Navigator.navigate(viewModel, ErrorDialog.newInstance(errorMessage, null, 6));
                    }
                    return;
                }
            case 22:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    LoadingDialog.hideLoading();
                    CustomerEditor editor = (CustomerEditor) owner;
                    if (result instanceof Result.Success) {
                        Customer body = (Customer) ((Result.Success) result).getBody();
                        // Cases 22 to 25 pass SuccessDialog the simple class name of a target
                        // screen, with 2 as the last argument. Here that screen is
                        // MyNumbersFragment.
                        Navigator.navigate(editor, SuccessDialog.newInstance(Extensions.localized(TextResources.profileTexts, "_6.0_CustomerUpdated"), Reflection.getOrCreateKotlinClass(MyNumbersFragment.class).getSimpleName(), 2));
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        failure.getErrorType();
                        String logMessage = Messages.join("updateEmail: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        Navigator.navigate(editor, ErrorDialog.newInstance(errorMessage, null, 6));
                    }
                    return;
                }
            case 23:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    LoadingDialog.hideLoading();
                    Navigator navigator = (AddPaymentCardFragment) owner;
                    if (result instanceof Result.Success) {
                        Customer body = (Customer) ((Result.Success) result).getBody();
                        Navigator.navigate(navigator, SuccessDialog.newInstance(Extensions.localized(StringResources.paymentTexts, "_6.5_InfoCardAddedSuccess"), Reflection.getOrCreateKotlinClass(MyNumbersFragment.class).getSimpleName(), 2));
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        // A user cancellation shows no error dialog; the top screen is closed
                        // quietly instead.
                        if (failure.getErrorType() != ErrorType.CANCELLED_BY_USER) {
                            String logMessage = Messages.join("handleAddPaymentCard: ", developerMessage);
                            if (NullChecks.debugLogging) {
                                Log.e("LogError", logMessage != null ? logMessage : nullText);
                            }
                                Navigator.navigate(navigator, ErrorDialog.newInstance(errorMessage, null, 6));
                        } else {
                            // Each link in the chain is null-checked; a missing host or top screen
                            // leaves everything open.
                            NavHost host = navigator.getNavHost();
                            if (host != null) {
                                NavScreen topScreen = host.getTopScreen();
                                if (topScreen != null) {
                                    int currentState = topScreen.lifecycleState;
                                    boolean saved = false;
                                    // The screen is closed only when lifecycleState is 7 or more
                                    // and its FragmentManager has not saved state; a null manager
                                    // counts as not saved. For example, state 5 skips the close,
                                    // and state 7 with an unsaved manager closes.
                                    if ((currentState >= 7 ? 1 : 0) != 0) {
                                        FragmentManager fragmentManager = topScreen.fragmentManager;
                                        if (fragmentManager != null ? !fragmentManager.isStateSaved() : !saved) {
                                            topScreen.close();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 24:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    LoadingDialog.hideLoading();
                    ExistingPaymentCardFragment fragment = (ExistingPaymentCardFragment) owner;
                    if (result instanceof Result.Success) {
                        Customer body = (Customer) ((Result.Success) result).getBody();
                        Navigator.navigate(fragment, SuccessDialog.newInstance(Extensions.localized(TextStrings.PAYMENT_CARD, "ExistingPaymentCard_PaymentCardDeletedSuccessMessage"), Reflection.getOrCreateKotlinClass(MyNumbersFragment.class).getSimpleName(), 2));
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        failure.getErrorType();
                        String logMessage = Messages.join("handleDeletePaymentCard: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        Navigator.navigate(fragment, ErrorDialog.newInstance(errorMessage, null, 6));
                    }
                    return;
                }
            case 25:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    PhoneInputFragment fragment = (PhoneInputFragment) owner;
                    // This screen's loading indicator is on its submit button rather than
                    // LoadingDialog, and it is stopped before either outcome is handled.
                    fragment.getBinding().submitButton.hideLoading();
                    if (result instanceof Result.Success) {
                        String body = (String) ((Result.Success) result).getBody();
                        // Success points the dialog at LoginFragment's simple name rather than
                        // MyNumbersFragment.
                        Navigator.navigate(fragment, SuccessDialog.newInstance(Extensions.localized(TextResources.pinTexts, "ForgotPin_SuccessMessage"), Reflection.getOrCreateKotlinClass(LoginFragment.class).getSimpleName(), 2));
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        failure.getErrorType();
                        String logMessage = Messages.join("handleOnSendClicked: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        Navigator.navigate(fragment, ErrorDialog.newInstance(errorMessage, null, 6));
                    }
                    return;
                }
            case 26:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    PinFragment registration = (PinFragment) owner;
                    registration.getBinding().submitButton.hideLoading();
                    if (result instanceof Result.Success) {
                        Customer body = (Customer) ((Result.Success) result).getBody();
                        // Success hands control to the fragment's own onPinSaved; this case shows
                        // no dialog.
                        registration.onPinSaved();
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        failure.getErrorType();
                        String logMessage = Messages.join("registerPin: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        Navigator.navigate(registration, ErrorDialog.newInstance(errorMessage, null, 6));
                    }
                    return;
                }
            // Reached by every id routed to onResult that has no case of its own. Instead of
            // navigating, it posts events on the GroupsViewModel's groups.
            default:
                {
                    NullChecks.checkNotNullParameter("it", result);
                    GroupsViewModel viewModel = (GroupsViewModel) owner;
                    if (result instanceof Result.Success) {
                        List body = (List) ((Result.Success) result).getBody();
                        // Success publishes a SuccessState whose data is null.
                        viewModel.groups.setEvent(new SuccessState(null));
                    }
                    if (result instanceof Result.Failure) {
                        Result.Failure failure = (Result.Failure) result;
                        String errorMessage = failure.getErrorMessage();
                        String developerMessage = failure.getDeveloperMessage();
                        failure.getErrorCode();
                        ErrorType errorType = failure.getErrorType();
                        String logMessage = Messages.join("fetchCatalogsForNumber: ", developerMessage);
                        if (NullChecks.debugLogging) {
                            Log.e("LogError", logMessage != null ? logMessage : nullText);
                        }
                        // A null message becomes an empty string, so FailureState always gets
                        // text. The error type is carried along so observers can tell failures
                        // apart.
                        viewModel.groups.setEvent(new FailureState(errorMessage == null ? "" : errorMessage, errorType));
                    }
                    return;
                }
        }
    }

    /**
     * Draws a UiState: case 16 drives StartActivity, and the default branch (id 20 from invoke)
     * drives GroupsFragment. Loading is the LoadingState singleton and is detected with areEqual,
     * not instanceof.
     */
    public final void onState(UiState state) {
        LoadingState idleState = LoadingState.INSTANCE;
        int caseId = this.caseId;
        Object owner = this.owner;
        switch (caseId) {
            case 16:
                NullChecks.checkNotNullParameter("state", state);
                // Loading is ignored on the start screen; only success and failure act.
                if (!NullChecks.areEqual(state, idleState)) {
                    if (state instanceof SuccessState) {
                        Activity activity;
                        Intent intent = new Intent(activity = (StartActivity) owner, MainActivity.class);
                        // The success data goes into the intent as a Serializable extra under
                        // "startup_result", so that data must be Serializable or the cast throws.
                        intent.putExtra("startup_result", (Serializable) ((SuccessState) state).data);
                        // Platform fade-in and fade-out animations replace the default activity
                        // transition.
                        Bundle bundle = ActivityOptionsHelper.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                        ContextCompat.startActivity(activity, intent, bundle);
                        // Finishing after the launch removes StartActivity, so back does not
                        // return to it.
                        activity.finish();
                    } else if (state instanceof FailureState) {
                        // Failure shows only a short toast and leaves the user on the start
                        // screen.
                        Toast.makeText((StartActivity) owner, ((FailureState) state).message, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                NullChecks.checkNotNullParameter("state", state);
                // Any state other than loading first animates the layout and hides the progress
                // circle.
                if (!NullChecks.areEqual(state, idleState)) {
                    GroupsFragment fragment = (GroupsFragment) owner;
                    ConstraintLayout layout = fragment.getBinding().rootLayout;
                    Transition toolbarConfig = new AutoTransition();
                    // A 650 ms transition with a decelerate factor of 3.0 slows sharply toward its
                    // end.
                    toolbarConfig.setDuration(650L);
                    toolbarConfig.setInterpolator(new DecelerateInterpolator(3.0F));
                    // beginDelayedTransition must run before the visibility change so that the
                    // next layout pass animates it.
                    TransitionManager.beginDelayedTransition(layout, toolbarConfig);
                    View progressView = fragment.getBinding().cardView;
                    NullChecks.checkNotNullExpressionValue("progressCircular", progressView);
                    progressView.setVisibility(View.GONE);
                }
                if (NullChecks.areEqual(state, idleState)) {
                    GroupsFragment fragment = (GroupsFragment) owner;
                    View progressView = fragment.getBinding().cardView;
                    NullChecks.checkNotNullExpressionValue("progressCircular", progressView);
                    // Loading shows the progress circle.
                    progressView.setVisibility(View.VISIBLE);
                } else if (state instanceof SuccessState) {
                    GroupsFragment fragment = (GroupsFragment) owner;
                    ViewGroup group = fragment.getRecyclerView();
                    // The recycler's items animate in with the drop-down layout animation,
                    // scheduled to play on the next layout.
                    group.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(fragment.requireContext(), R.anim.layout_animation_drop_down));
                    group.scheduleLayoutAnimation();
                    // After the animation is scheduled, the fragment is invalidated and
                    // pendingNavigation is raised.
                    FragmentArgs.invalidate(fragment);
                    fragment.pendingNavigation = true;
                } else {
                    boolean failed = state instanceof FailureState;
                }
                return;
        }
    }

    /**
     * Kotlin entry point. Cases 1, 3 to 7, 15 and 19 compute here and return a value or Unit; the
     * other listed cases cast the input, delegate to a typed helper and return Unit. Any unlisted
     * id, such as 0, 2 or 9 to 14, is treated as a Result for onResult.
     */
    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        ViewItemDelegate item = null;
        Object noResult = null;
        boolean flag = true;
        Object owner = this.owner;
        switch (caseId) {
            case 1:
                {
                    // Filter predicate over map entries: an entry passes only if its view's
                    // transition name is in the owner collection. A view with no transition name
                    // yields null, which passes only if the collection holds null.
                    Map.Entry entry = (Map.Entry) input;
                    NullChecks.checkNotNullParameter("entry", entry);
                    Iterable iterable = (Iterable) (Collection) owner;
                    View value = (View) entry.getValue();
                    return CollectionsKt.contains(iterable, ViewCompat.getTransitionName(value));
                }
            case 3:
                {
                    int intValue = ((Number) input).intValue();
                    ArrayList items = ((ItemAdapter) owner).items;
                    // The bounds check keeps bad positions from throwing. For example, with 3
                    // items, positions 3 and -1 return false, and position 1 returns that item's
                    // enabled flag.
                    if (intValue < items.size() && intValue >= 0) {
                        item = (ViewItemDelegate) items.get(intValue);
                        noResult = item;
                    }
                    // noResult is set only for a valid position, so item is read only after it has
                    // been assigned.
                    return noResult == null || !item.enabled ? false : flag;
                }
            case 4:
                // The identity check prints a placeholder when the collection contains itself,
                // which avoids endless recursion while building its string.
                return input == (AbstractCollection) owner ? "(this Collection)" : String.valueOf(input);
            case 5:
                {
                    String line = (String) input;
                    NullChecks.checkNotNullParameter("line", line);
                    // Prefixes each line with the owner string; for example, owner "> " and line
                    // "a" give "> a".
                    return (String) owner + line;
                }
            case 6:
                {
                    IntRange range = (IntRange) input;
                    NullChecks.checkNotNullParameter("it", range);
                    // Returns the owner text within the inclusive range; for example, range 1..3
                    // of "abcdef" gives "bcd".
                    return StringsKt.substring((CharSequence) owner, range);
                }
            case 7:
                {
                    Throwable error = (Throwable) input;
                    Function1 callback = (Function1) owner;
                    Object candidate;
                    try {
                        // Applies the owner function to build a replacement throwable. The
                        // replacement is kept only if its message equals the original's message or
                        // the original's toString(). For example, originals with message "x" keep
                        // a replacement with message "x", but a replacement with message "y" gives
                        // null.
                        Throwable inner = (Throwable) callback.invoke(error);
                        candidate = inner;
                        if (!NullChecks.areEqual(error.getMessage(), inner.getMessage()) && !NullChecks.areEqual(inner.getMessage(), error.toString())) {
                            candidate = null;
                        }
                    } catch (Throwable inner) {
                        // Anything thrown inside the try, including a null replacement, becomes a
                        // kotlin Result failure, and the return maps that to null.
                        candidate = ResultKt.createFailure(inner);
                    }
                    return (Throwable) (!(candidate instanceof kotlin.Result.Failure) ? candidate : noResult);
                }
            case 8:
                // Case 8 forwards to the Throwable overload, which cancels the Call held as owner.
                invoke((Throwable) input);
                return unit;
            case 15:
                NullChecks.checkNotNullParameter("it", (List) input);
                // The list contents are ignored, and the serializer stored as owner is returned
                // every time.
                return (KSerializer) owner;
            case 16:
                onState((UiState) input);
                return unit;
            case 17:
                onResult((Result) input);
                return unit;
            case 18:
                onResult((Result) input);
                return unit;
            case 19:
                {
                    Calendar calendar = (Calendar) input;
                    NullChecks.checkNotNullParameter("it", calendar);
                    ElmeLinSummaryFragment fragment = (ElmeLinSummaryFragment) owner;
                    // Stores the picked calendar moment as the fragment's next top-up date, then
                    // invalidates the fragment.
                    Date time = calendar.getTime();
                    NullChecks.checkNotNullExpressionValue("getTime(...)", time);
                    fragment.nextTopUpDate = time;
                    FragmentArgs.invalidate(fragment);
                    return unit;
                }
            case 20:
                onState((UiState) input);
                return unit;
            case 21:
                onResult((Result) input);
                return unit;
            case 22:
                onResult((Result) input);
                return unit;
            case 23:
                onResult((Result) input);
                return unit;
            case 24:
                onResult((Result) input);
                return unit;
            case 25:
                onResult((Result) input);
                return unit;
            case 26:
                onResult((Result) input);
                return unit;
            case 27:
                // Case 27 styles a LoadingButton; case 28 reaches the UnderlineTextField branch of
                // applyAttributes.
                applyAttributes((TypedArray) input);
                return unit;
            case 28:
                applyAttributes((TypedArray) input);
                return unit;
            default:
                // Unlisted ids are forwarded as Results, so their owner must be a GroupsViewModel
                // and their input a Result.
                onResult((Result) input);
                return unit;
        }
    }

    /**
     * Throwable overload used by case 8: the error itself is ignored, and the retrofit Call held
     * as owner is cancelled.
     */
    public final void invoke(Throwable error) {
        switch (caseId) {
            case 8:
                ((Call) owner).cancel();
                return;
            default:
                // Only case 8 reaches here with a Throwable; any other case is a programming error.
                throw new IllegalStateException(String.valueOf(owner));
        }
    }
}
