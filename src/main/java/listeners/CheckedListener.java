package listeners;

import android.widget.CompoundButton;

import ui.information.TermsUpdateFragment;

/**
 * The terms checkbox of the terms update screen (kind 1): checking it enables the accept button.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TermsUpdateFragment fragment;

    public CheckedListener(int kind, TermsUpdateFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking disables accept again, so the button is enabled only while the box is
        // checked.
        fragment.setAcceptEnabled(isChecked);
    }
}
