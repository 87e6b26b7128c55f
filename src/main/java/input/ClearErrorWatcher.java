/*
 * A text watcher that clears the field's error text on each change while the field reports an
 * error. The before and after hooks do nothing.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;

import se.obrotra.refill.presentation.view.UnderlineTextField;

/**
 * Clears the field's error as soon as the user types.
 */
public final class ClearErrorWatcher implements TextWatcher {
    public final UnderlineTextField field;

    public ClearErrorWatcher(UnderlineTextField field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checking first avoids setting a null error on every keystroke when no error is shown.
        if (field.getHasError()) {
            field.setErrorText(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
