/*
 * A text watcher that hides the soft keyboard from the field's inner edit text once the text
 * length equals the given count. The other hooks do nothing.
 */
package input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import se.obrotra.refill.presentation.view.UnderlineTextField;

/**
 * Hides the keyboard once the field holds the given number of characters.
 */
public final class HideKeyboardWatcher implements TextWatcher {
    public final UnderlineTextField field;
    public final Integer length;

    public HideKeyboardWatcher(UnderlineTextField field, Integer length) {
        this.field = field;
        this.length = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Only an exact match hides the keyboard: with length 10, the tenth character hides it,
        // but pasting eleven characters at once does not. A null length throws when it is unboxed.
        if (s != null && s.length() == length) {
            InputMethodManager manager = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(field.editText.getWindowToken(), 0);
        }
    }
}
