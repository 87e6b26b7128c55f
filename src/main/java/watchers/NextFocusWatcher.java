package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus to the next field once this one holds a whole PIN (4 characters).
 */
public final class NextFocusWatcher implements TextWatcher {
    public final EditText next;

    public NextFocusWatcher(EditText next) {
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Exactly 4: fewer keeps the focus, and text longer than 4 does not move it.
        if (s != null && s.length() == 4) {
            next.requestFocus();
        }
    }
}
