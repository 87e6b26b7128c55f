/*
 * Information screen asking the user to accept updated terms. It replaces the base texts with
 * localized terms strings, shows a decline button and a checkbox form, and starts with the accept
 * button disabled and greyed. The back gesture is ignored. runPendingAction skips the base
 * precedence and instead launches a PendingActionCollector in the fragment's lifecycle scope
 * together with a CallbackDispatcher.
 */
package ui.information;

import android.view.View;
import android.content.res.Resources;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.profile.ViewUtils;
import app.support.CallbackDispatcher;

import texts.TermsTexts;
import app.support.ButtonClickListener;

import androidx.core.content.res.ResourcesCompat;

import fi.cyvalor.refill.android.R;

import app.extensions.Extensions;

import runtime.NullChecks;

import listeners.CheckedListener;

public final class TermsUpdateFragment extends InformationFragment {
    public static final int KIND;

    static {
        KIND = 0;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_document_v1;
    }

    /**
     * Left empty so that, unlike the base class, handleBack does not run the pending action.
     */
    @Override
    public final void handleBack(OnBackPressedCallback callback) {
    }

    @Override
    public final void runPendingAction() {
        // Does not call the base version, so pendingAction and arg_fragment_name are not consulted
        // here.
        Extensions.launch(NullChecks.getLifecycleScope(this), new PendingActionCollector(this, null), new CallbackDispatcher(17, this));
    }

    @Override
    public final void bindContent() {
        // Accept starts disabled and greyed every time the content is bound.
        setAcceptEnabled(false);
        getBinding().title.setText(Extensions.localized(ViewUtils.TERMS_SECTION, "_1.4_Title"));
        getBinding().message.setText(Extensions.localized(ViewUtils.TERMS_SECTION, "_1.4_InfoUpdatedTerms"));
        getBinding().confirmButton.setText(Extensions.localized(ViewUtils.TERMS_SECTION, "_1.4_ButtonAccept"));
        Button button = getBinding().declineButton;
        button.setVisibility(View.VISIBLE);
        button.setText(Extensions.localized(ViewUtils.TERMS_SECTION, "_1.4_ButtonDecline"));
        button.setOnClickListener(new ButtonClickListener(11, this));
        getBinding().formContainer.setVisibility(View.VISIBLE);
        getBinding().checkbox.setOnCheckedChangeListener(new CheckedListener(1, this));
        TextView termsText = getBinding().header;
        TermsTexts termsTexts = TermsTexts.INSTANCE;
        Resources resources = getResources();
        // Before API 23 (M), the color falls back to the deprecated Resources.getColor. The
        // agreement text is white, and LinkMovementMethod makes its link spans clickable.
        termsText.setText(termsTexts.agreementsText(Integer.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? ResourcesCompat.getColor(resources, R.color.white, null)
                : resources.getColor(R.color.white))));
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the enabled state and the look together: true gives green_500 with white text, and
     * false gives grey_300 with grey_500 text, each color resolved by the same API-dependent path.
     */
    public final void setAcceptEnabled(boolean enabled) {
        getBinding().confirmButton.setEnabled(enabled);
        Button button = getBinding().confirmButton;
        int backgroundColor = enabled ? R.color.green_500 : R.color.grey_300;
        Resources resources = getResources();
        int sdkInt = Build.VERSION.SDK_INT;
        button.setBackgroundColor(sdkInt >= Build.VERSION_CODES.M ? ResourcesCompat.getColor(resources, backgroundColor, null) : resources.getColor(backgroundColor));
        int textColor = enabled ? R.color.white : R.color.grey_500;
        Resources textResources = getResources();
        button.setTextColor(sdkInt >= Build.VERSION_CODES.M ? ResourcesCompat.getColor(textResources, textColor, null) : textResources.getColor(textColor));
    }
}
