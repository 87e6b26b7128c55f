package dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.r;

import app.profile.ViewUtils;
import checks.NullChecks;
import ext.Extensions;
import fi.cyvalor.refill.android.R;

/**
 * Loading dialog. Its message is arg_message when given, otherwise the localized generic progress
 * text.
 */
public final class AppConstants extends r {

    public static AppConstants instance = null;

    @Override
    public final View E(
            LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup,
            Bundle paramBundle) {
        NullChecks.checkParameter("inflater", paramLayoutInflater);
        return paramLayoutInflater.inflate(R.layout.fragment_loading, paramViewGroup, false);
    }

    @Override
    public final void K() {
        super.K();
        Dialog dialog = w0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setLayout(-1, -2);
        }
        dialog = w0;
        if (dialog != null)
            dialog.setOnCancelListener(new CancelHandler(this, 1));
    }

    @Override
    public final void M(View paramView, Bundle paramBundle) {
        NullChecks.checkParameter("view", paramView);
        BaseBundle bundle = v;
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
