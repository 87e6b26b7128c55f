package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import se.obrotra.refill.presentation.view.UnderlineTextField;

/**
 * Text watchers of the app's fields; kind 2 clears the field's error as soon as the user types.
 */
public final class b3_2 implements TextWatcher {
    public final Object owner;
    public final int kind;

    public b3_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        UnderlineTextField field = (UnderlineTextField) owner;
        if (field.getHasError()) {
            field.setErrorText(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
