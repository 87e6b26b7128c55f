/*
 * Click handler for the delete-account screen that picks its action from the index given at
 * construction. Index 0 opens a confirmation dialog whose result goes to a DialogAction. Any other
 * value pops the parent fragment manager's back stack, closing the screen.
 */
package customer.actions;

import android.view.View;

import app.loader.FragmentArgs;

import runtime.NullChecks;

import actions.DialogAction;

import kotlin.Pair;

import dialog.ConfirmDialogFragment;


import app.navigation.Navigator;

import texts.TextResources;

import app.extensions.Extensions;

import app.profile.ViewUtils;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * 0 selects the dialog; every other value falls to the default branch.
     */
    public final int index;
    public final CustomerViewModel fragment;

    public FragmentClickListener(CustomerViewModel customerViewModel, int index) {
        this.index = index;
        this.fragment = customerViewModel;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CustomerViewModel customerViewModel = this.fragment;
        switch (index) {
            case 0:
                NullChecks.checkNotNull("this$0", customerViewModel);
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                String title = Extensions.localized(ViewUtils.nullAdapter, "_Dialog_Title");
                String message = Extensions.localized(TextResources.ACCOUNT, "_6.8_InfoDeleteAccount");
                // Title and message are stored as the dialog's arguments under the keys arg_title
                // and arg_message.
                FragmentArgs.putArguments(confirmDialogFragment, new Pair[]{new Pair("arg_title", title), new Pair("arg_message", message)});
                // The listener is set on the instance before it is shown, so the dialog's answer
                // reaches DialogAction with selector 19 and this screen.
                confirmDialogFragment.listener = new DialogAction(19, customerViewModel);
                Navigator.show(customerViewModel, confirmDialogFragment);
                return;
            default:
                NullChecks.checkNotNull("this$0", customerViewModel);
                customerViewModel.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
