/*
 * Loading dialog that shows a message and is tracked through one static instance. showLoading
 * hides any tracked dialog, stores the message in the arguments, and shows a new one under the tag
 * "LoadingDialog". onViewCreated reads the message back and falls back to a localized generic
 * text. onStart widens the window and attaches CancelHandler kind 1, which stops the SDK's calls
 * and hides the dialog.
 */
package dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.profile.ViewUtils;
import runtime.NullChecks;
import app.extensions.Extensions;
import fi.cyvalor.refill.android.R;

public final class LoadingDialog extends DialogFragment {

    /**
     * Set by showLoading and cleared by hideLoading, which CancelHandler also calls.
     */
    public static LoadingDialog instance = null;

    /** Shows the loading dialog with the message (null: the generic progress text). */
    public static void showLoading(FragmentManager manager, String message) {
        // Only one dialog stays tracked; any earlier one is dismissed, allowing state loss.
        hideLoading();
        LoadingDialog dialog = new LoadingDialog();
        Bundle arguments = new Bundle();
        // A null message is stored as null. onViewCreated then switches to the generic text.
        arguments.putString("arg_message", message);
        dialog.setArguments(arguments);
        LoadingDialog.instance = dialog;
        dialog.show(manager, "LoadingDialog");
    }

    public static void showLoading(FragmentActivity activity, String message) {
        // Same as the manager form, but uses the activity's support fragment manager.
        showLoading(activity.getSupportFragmentManager(), message);
    }

    /** Hides the loading dialog, if one is shown. */
    public static void hideLoading() {
        LoadingDialog dialog = LoadingDialog.instance;
        // Cleared before dismissing, so a repeated call is harmless and finds nothing.
        LoadingDialog.instance = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // getDialog is read again; if it is null, no cancel listener is attached.
        dialog = getDialog();
        if (dialog != null)
            dialog.setOnCancelListener(new CancelHandler(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        BaseBundle bundle = getArguments();
        String message;
        // Missing arguments and a missing message both lead to the localized
        // "_GenericProgressMessage".
        if (bundle == null || (message = bundle.getString("arg_message")) == null) {
            message = Extensions.localized(ViewUtils.nullAdapter, "_GenericProgressMessage");
        }

        // fragment_loading must contain txt_message, or setText is called on null.
        TextView textView = view.findViewById(R.id.txt_message);
        textView.setText(message);
    }
}
