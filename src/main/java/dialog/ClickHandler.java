/*
 * Click listener for the two buttons of ConfirmDialogFragment. Kind 0 (yes) closes the activity's
 * dialog host if it can, then runs the action named by the dialog's listener. Any other kind (no)
 * only closes the host. Each action casts the listener's target to the fragment it expects and
 * launches suspend work in that fragment's lifecycle scope, with a handler that receives the
 * result. Three of the four actions first show a progress dialog.
 */
package dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;


import actions.DialogAction;
import app.binding.PreferencesDataStoreTask;
import app.navigation.DialogHost;
import app.navigation.BaseSingleActivity;
import app.payment.ui.ExistingPaymentCardFragment;
import app.payment.ui.RemoveCardSuspend;
import app.phone.AddEditNumberFragment;
import app.phone.ElmeLinFragment;
import app.phone.DeletePhoneSuspend;
import app.phone.DeleteSubscriptionSuspend;
import app.phone.LoadSelectedPhoneSuspend;
import app.phone.PhoneResultHandler;
import app.result.ResultHandler;
import app.support.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import runtime.NullChecks;
import customer.actions.CustomerViewModel;
import customer.actions.DeleteCustomerSuspend;
import app.extensions.Extensions;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ClickHandler implements View.OnClickListener {

    /**
     * ConfirmDialogFragment passes 0 for its yes button and 1 for its no button.
     */
    public final int kind;
    public final ConfirmDialogFragment owner;


	public ClickHandler(ConfirmDialogFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				ConfirmDialogFragment dialog = owner;
				NullChecks.checkNotNullParameter("this$0", dialog);
				BaseSingleActivity activity = dialog.getBaseActivity();
				if (activity != null) {
					DialogHost dialogFragment = activity.getDialogFragment();
					// The dialog is dismissed only when it is resumed, the same test as the no
					// branch. Below that it is left open.
					if (dialogFragment != null && dialogFragment.isResumed()) {

						FragmentManager fragmentManager = dialogFragment.getParentFragmentManager();
						// A null fragment manager counts as dismissable. Otherwise isStateSaved() must
						// return false.
						boolean canDismiss = fragmentManager != null ? !fragmentManager.isStateSaved() : true;
						if (canDismiss) {
							dialogFragment.dismiss();
						}
					}
				}
				// The listener is read whether or not the host was dismissed, so the action still
				// runs when the host is paused or its state is saved. A null listener makes yes
				// behave like no.
				ConfirmListener listener = dialog.listener;
				if (listener != null) {
					// The cast requires every listener set on this dialog to be a DialogAction.
					// Its kind picks the branch, and its target is the fragment the work runs on.
					DialogAction action = (DialogAction) listener;
					int actionKind = action.kind;
					Object target = action.target;
					switch (actionKind) {
						case 16: {
							// Kind 16 shows the full-screen progress dialog, runs
							// DeletePhoneSuspend, and passes the result to PhoneResultHandler kind
							// 1.
							AddEditNumberFragment numberFragment = (AddEditNumberFragment) target;
							NullChecks.checkNotNullParameter("this$0", numberFragment);
							FullScreenDialogFragment.show(numberFragment.getParentFragmentManager());
							Extensions.launch(NullChecks.getLifecycleScope(numberFragment),
									new DeletePhoneSuspend(numberFragment, null), new PhoneResultHandler(numberFragment, 1));
							break;
						}
						case 17: {
							ElmeLinFragment topupFragment = (ElmeLinFragment) target;
							NullChecks.checkNotNullParameter("this$0", topupFragment);
							// One flag, starting true, is shared by the delayed task and the
							// result handler, and both also get the same fragment.
							BooleanRef pendingFlag = new BooleanRef();
							pendingFlag.element = true;
							Extensions.runDelayed(topupFragment, 300L, new PreferencesDataStoreTask(pendingFlag, 7, topupFragment));
							// Both suspend functions go to launchAll in one array and share one
							// ResultHandler; the trailing 14 is passed through as given.
							Extensions.launchAll(NullChecks.getLifecycleScope(topupFragment),
									new Function1[]{new DeleteSubscriptionSuspend(topupFragment, null),
											new LoadSelectedPhoneSuspend(topupFragment, null)},
									new ResultHandler(pendingFlag, 4, topupFragment), 14);
							break;
						}
						case 18: {
							// Kind 18 shows the loading dialog with a null message, so the generic
							// progress text appears. It then runs RemoveCardSuspend, with
							// CallbackDispatcher kind 24 taking the result.
							ExistingPaymentCardFragment cardFragment = (ExistingPaymentCardFragment) target;
							NullChecks.checkNotNullParameter("this$0", cardFragment);
							LoadingDialog.showLoading(cardFragment.getParentFragmentManager(), null);
							Extensions.launch(NullChecks.getLifecycleScope(cardFragment),
									new RemoveCardSuspend(cardFragment, null), new CallbackDispatcher(24, cardFragment));
							break;
						}
						default: {
							// Every other kind lands here, not just one value, so its target must
							// be a CustomerViewModel or the cast throws ClassCastException.
							CustomerViewModel customerFragment = (CustomerViewModel) target;
							NullChecks.checkNotNullParameter("this$0", customerFragment);
							LoadingDialog.showLoading(customerFragment.getParentFragmentManager(), null);
							Extensions.launch(NullChecks.getLifecycleScope(customerFragment),
									new DeleteCustomerSuspend(customerFragment, null), new CallbackDispatcher(21, customerFragment));
							break;
						}
					}
				}
				return;
			}
			default: {

				// The no button runs only the close step, with no action afterward.
				NullChecks.checkNotNullParameter("this$0", owner);
				BaseSingleActivity activity = owner.getBaseActivity();
				if (activity != null) {
					DialogHost dialogFragment = activity.getDialogFragment();
					if (dialogFragment != null) {
						boolean resumed = dialogFragment.isResumed();
						if (resumed) {
							FragmentManager fragmentManager = dialogFragment.getParentFragmentManager();
							boolean canDismiss = fragmentManager != null ? !fragmentManager.isStateSaved() : true;
							if (canDismiss) {
								dialogFragment.dismiss();
							}
						}
					}
				}
				return;
			}
		}
	}




}
