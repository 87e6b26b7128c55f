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
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * One listener for both confirm buttons: kind 0 is yes, any other kind is no. Both close the
 * dialog first, and only yes notifies the listener.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final ConfirmDialogFragment owner;


	public ClickHandler(ConfirmDialogFragment paramConfirmDialogFragment, int paramInt) {
		kind = paramInt;
		owner = paramConfirmDialogFragment;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				KProperty[] properties = ConfirmDialogFragment.PROPERTIES;
				ConfirmDialogFragment dialog = owner;
				NullChecks.checkNotNullParameter("this$0", dialog);
				BaseSingleActivity activity1 = dialog.getBaseActivity();
				if (activity1 != null) {
					DialogHost dialogfragment = activity1.getDialogFragment();
					// The dialog is dismissed only when it is resumed, the same test as the no
					// branch. Below that it is left open.
					if (dialogfragment != null && dialogfragment.isResumed()) {

						FragmentManager fragmentManager = dialogfragment.getParentFragmentManager();
						// A null fragment manager counts as dismissable. Otherwise isStateSaved() must
						// return false.
						boolean canDismiss = fragmentManager != null ? !fragmentManager.isStateSaved() : true;
						if (canDismiss) {
							dialogfragment.dismiss();
						}
					}
				}
				ConfirmListener listener1 = dialog.listener;
				if (listener1 != null) {
					// The listener must be a DialogAction, or this cast fails.
					DialogAction action = (DialogAction) listener1;
					LoadingDialog loading = LoadingDialog.instance;
					int actionKind = action.kind;
					Object target = action.target;
					// Kinds 16, 17 and 18 each pick a target type. Every other kind is treated as
					// a customer fragment, so its target must be one.
					switch (actionKind) {
						case 16: {
							AddEditNumberFragment numberFragment = (AddEditNumberFragment) target;
							KProperty[] targetProperties = AddEditNumberFragment.PROPERTIES;
							NullChecks.checkNotNullParameter("this$0", numberFragment);
							FullScreenDialogFragment fullScreen = FullScreenDialogFragment.instance;
							FullScreenDialogFragment.show(numberFragment.getParentFragmentManager());
							Extensions.launch(NullChecks.getLifecycleScope(numberFragment),
									new DeletePhoneSuspend(numberFragment, null), new PhoneResultHandler(numberFragment, 1));
							break;
						}
						case 17: {
							ElmeLinFragment topupFragment = (ElmeLinFragment) target;
							KProperty[] targetProperties = ElmeLinFragment.PROPERTIES;
							NullChecks.checkNotNullParameter("this$0", topupFragment);
							// The delayed task and the dispatcher share this flag, which starts
							// true before either runs.
							BooleanRef pendingFlag = new BooleanRef();
							pendingFlag.element = true;
							// The task runs after 300 ms, while the requests below are already
							// launched.
							Extensions.runDelayed(topupFragment, 300L, new PreferencesDataStoreTask(pendingFlag, 7, topupFragment));
							Extensions.launchAll(NullChecks.getLifecycleScope(topupFragment),
									new Function1[]{new DeleteSubscriptionSuspend(topupFragment, null),
											new LoadSelectedPhoneSuspend(topupFragment, null)},
									new ResultHandler(pendingFlag, 4, topupFragment), 14);
							break;
						}
						case 18: {
							ExistingPaymentCardFragment cardFragment = (ExistingPaymentCardFragment) target;
							NullChecks.checkNotNullParameter("this$0", cardFragment);
							LoadingDialog.showLoading(cardFragment.getParentFragmentManager(), null);
							Extensions.launch(NullChecks.getLifecycleScope(cardFragment),
									new RemoveCardSuspend(cardFragment, null), new CallbackDispatcher(24, cardFragment));
							break;
						}
						default: {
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
				// The no button only dismisses the dialog; the listener is never called.
				KProperty[] properties = ConfirmDialogFragment.PROPERTIES;

				NullChecks.checkNotNullParameter("this$0", owner);
				BaseSingleActivity activity = owner.getBaseActivity();
				if (activity != null) {
					DialogHost dialogfragment = activity.getDialogFragment();
					if (dialogfragment != null) {
						boolean resumed = dialogfragment.isResumed();
						if (resumed) {
							FragmentManager fragmentManager = dialogfragment.getParentFragmentManager();
							boolean canDismiss = fragmentManager != null ? !fragmentManager.isStateSaved() : true;
							if (canDismiss) {
								dialogfragment.dismiss();
							}
						}
					}
				}
				return;
			}
		}
	}




}
