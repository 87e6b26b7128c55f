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

import app.profile.ViewUtils;
import runtime.NullChecks;
import app.extensions.Extensions;
import fi.cyvalor.refill.android.R;

/**
 * Loading dialog. Its message is arg_message when given, otherwise the localized generic progress
 * text.
 */
public final class AppConstants extends DialogFragment {

    public static AppConstants instance = null;

    /** Hides the loading dialog, if one is shown (o0_2.j). */
    public static void hideLoading() {
        com.google.android.gms.internal.measurement.o0_2.j();
    }

    @Override
    public final View onCreateView(
            LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup,
            Bundle paramBundle) {
        NullChecks.checkParameter("inflater", paramLayoutInflater);
        return paramLayoutInflater.inflate(R.layout.fragment_loading, paramViewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setLayout(-1, -2);
        }
        dialog = getDialog();
        if (dialog != null)
            dialog.setOnCancelListener(new CancelHandler(this, 1));
    }

    @Override
    public final void onViewCreated(View paramView, Bundle paramBundle) {
        NullChecks.checkParameter("view", paramView);
        BaseBundle bundle = getArguments();
        String str;
        // A missing bundle and a missing key both fall back to the default message.
        if (bundle == null || (str = bundle.getString("arg_message")) == null) {
            str = Extensions.localized(ViewUtils.nullAdapter, "_GenericProgressMessage");
        }

        View findView = paramView.findViewById(R.id.txt_message);
        TextView textView = (TextView)findView;
        textView.setText(str);
    }
}
