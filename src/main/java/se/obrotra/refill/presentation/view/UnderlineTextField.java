/*
 * Wraps a Material TextInputLayout and its TextInputEditText, which are located by tag after
 * inflating a layout, and exposes their text, hints, input options and error state as plain
 * properties. The validation methods each compute a Boolean and pass it through validate, which
 * sets or clears the error through setErrorText. setErrorText also swaps the box background
 * between the optional error and normal colour resources. The clear-on-typing and hide-keyboard
 * setters attach text watchers to the editor.
 */
package se.obrotra.refill.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import app.util.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.extensions.Extensions;

import fi.cyvalor.refill.android.R;

import input.ClearErrorWatcher;
import input.HideKeyboardWatcher;

import attrs.ViewStyleables;

import app.support.CallbackDispatcher;

public final class UnderlineTextField extends FrameLayout {
    public static final int DEFAULT_VALUE;
    public Integer boxBackgroundErrorColor;
    public Integer boxBackgroundNormalColor;
    public boolean clearErrorWhenTyping;
    public Integer hideKeyboardLength;
    public final TextInputLayout inputLayout;
    public final TextInputEditText editText;

    static {
        DEFAULT_VALUE = 0;
    }

    public UnderlineTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_textfield, this);
        // The inflated layout must tag its two views with exactly these strings, because lookup is
        // by tag and not by id.
        this.inputLayout = (TextInputLayout) findViewWithTag("TextFieldInputLayout");
        this.editText = (TextInputEditText) findViewWithTag("TextFieldEditText");
        Utils.withStyledAttributes(attrs, getContext(), ViewStyleables.underlineTextField, new CallbackDispatcher(28, this));
    }

    // An invalid result without a hint still shows a blank error to mark the field.
    public final boolean validate(Boolean bool, String invalidHintText) {
        if (bool != null && !bool.booleanValue()) {
            if (invalidHintText == null || invalidHintText.length() == 0) {
                invalidHintText = " ";
            }
        } else {
            invalidHintText = null;
        }
        setErrorText(invalidHintText);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * The check passes when the normalized text has a length between 10 and 11, as tested by
     * Utils.isLengthBetween, and its first character is '0'. For example, a normalized value of
     * 0701234567, which has 10 characters, passes.
     */
    public final boolean validatePhoneNumber(String invalidHintText) {
        boolean matches = false;
        String normalizedText;
        Boolean isValid = null;
        String text = getText();
        if (text != null) {
            normalizedText = Extensions.normalizeInput(text);
        } else {
            normalizedText = null;
        }
        if (normalizedText != null) {
            if (Utils.isLengthBetween(normalizedText, 10, 11) && normalizedText.charAt(0) == '0') {
                matches = true;
            }
            isValid = Boolean.valueOf(matches);
        }
        return validate(isValid, invalidHintText);
    }

    /**
     * The bounds of 4 and 4 require exactly four characters. The raw text is checked here, without
     * the normalization used for phone numbers.
     */
    public final boolean validateFixedLength(String invalidHintText) {
        Boolean isValid;
        String text = getText();
        if (text != null) {
            isValid = Boolean.valueOf(Utils.isLengthBetween(text, 4, 4));
        } else {
            isValid = null;
        }
        return validate(isValid, invalidHintText);
    }

    public final void setErrorText(String errorText) {
        Integer normalColor;
        Integer errorColor;
        TextInputLayout textInputLayout = this.inputLayout;
        // A colour is applied only when the matching colour field is set. Otherwise the box
        // background keeps whatever it had before.
        if (errorText != null && (errorColor = this.boxBackgroundErrorColor) != null) {
            int colorId = errorColor.intValue();
            Resources resources = getResources();
            // On API 23 and above the colour is resolved through ResourcesCompat with no theme.
            // Older versions use the Resources.getColor overload that takes no theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textInputLayout.setBoxBackgroundColor(ResourcesCompat.getColor(resources, colorId, null));
            } else {
                textInputLayout.setBoxBackgroundColor(resources.getColor(colorId));
            }
        } else if (errorText == null && (normalColor = this.boxBackgroundNormalColor) != null) {
            int colorId = normalColor.intValue();
            Resources resources = getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textInputLayout.setBoxBackgroundColor(ResourcesCompat.getColor(resources, colorId, null));
            } else {
                textInputLayout.setBoxBackgroundColor(resources.getColor(colorId));
            }
        }
        // The error is set after the colour, so a null errorText both removes the message and
        // restores the normal background.
        textInputLayout.setError(errorText);
    }

    public final Integer getBoxBackgroundErrorColor() {
        return this.boxBackgroundErrorColor;
    }

    public final Integer getBoxBackgroundNormalColor() {
        return this.boxBackgroundNormalColor;
    }

    public final boolean getClearErrorWhenTyping() {
        return this.clearErrorWhenTyping;
    }

    public final String getErrorText() {
        // String.valueOf turns a null error into the text "null", so callers should use
        // getHasError to test whether an error is present.
        return String.valueOf(this.inputLayout.getError());
    }

    public final String getFloatingHint() {
        return String.valueOf(this.inputLayout.getHint());
    }

    public final boolean getHasError() {
        return this.inputLayout.getError() != null;
    }

    public final String getHelperText() {
        return String.valueOf(this.inputLayout.getHelperText());
    }

    public final Integer getHideKeyboardLength() {
        return this.hideKeyboardLength;
    }

    public final String getHint() {
        return String.valueOf(this.editText.getHint());
    }

    public final Integer getImeOptions() {
        return Integer.valueOf(this.editText.getImeOptions());
    }

    public final Integer getInputType() {
        return Integer.valueOf(this.editText.getInputType());
    }

    public final boolean getPasswordToggleEnabled() {
        return this.inputLayout.getEndIconMode() == TextInputLayout.END_ICON_PASSWORD_TOGGLE;
    }

    public final String getText() {
        return String.valueOf(this.editText.getText());
    }

    @Override // android.view.View
    public final boolean isEnabled() {
        // The enabled state is read from the layout, and setEnabled keeps the layout and the
        // editor in step.
        return this.inputLayout.isEnabled();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void setBoxBackgroundErrorColor(Integer errorColor) {
        this.boxBackgroundErrorColor = errorColor;
    }

    public final void setBoxBackgroundNormalColor(Integer normalColor) {
        this.boxBackgroundNormalColor = normalColor;
    }

    /**
     * Each call with true adds another ClearErrorWatcher. Passing false only updates the flag and
     * leaves any watcher already added in place.
     */
    public final void setClearErrorWhenTyping(boolean clearErrorWhenTyping) {
        if (clearErrorWhenTyping) {
            this.editText.addTextChangedListener(new ClearErrorWatcher(this));
        }
        this.clearErrorWhenTyping = clearErrorWhenTyping;
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        this.inputLayout.setEnabled(enabled);
        this.editText.setEnabled(enabled);
    }

    public final void setFloatingHint(String floatingHint) {
        String hint = floatingHint == null ? "" : floatingHint;
        this.inputLayout.setHint(hint);
    }

    public final void setHasError(boolean hasError) {
        // A single space puts the field into the error state and error colour without showing a
        // visible message.
        setErrorText(hasError ? " " : null);
    }

    public final void setHelperText(String helperText) {
        this.inputLayout.setHelperText(helperText);
    }

    /**
     * Each non-null length adds another HideKeyboardWatcher. A null value only resets the field
     * and keeps any watcher already attached.
     */
    public final void setHideKeyboardLength(Integer length) {
        if (length != null) {
            this.editText.addTextChangedListener(new HideKeyboardWatcher(this, length));
        }
        this.hideKeyboardLength = length;
    }

    public final void setHint(String hint) {
        String shownHint = hint == null ? "" : hint;
        this.editText.setHint(shownHint);
    }

    public final void setImeOptions(Integer imeOptions) {
        // A value of -1 is treated as unset, and the editor keeps its current IME options.
        if (imeOptions != null && imeOptions.intValue() != -1) {
            this.editText.setImeOptions(imeOptions.intValue());
        }
    }

    public final void setInputType(Integer inputType) {
        // Zero or negative values are ignored, so the editor keeps its current input type.
        if (inputType != null && inputType.intValue() > 0) {
            this.editText.setInputType(inputType.intValue());
        }
    }

    public final void setPasswordToggleEnabled(boolean enabled) {
        this.inputLayout.setEndIconMode(enabled ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
    }

    public final void setText(String text) {
        // Null is shown as empty text, so getText returns "" afterwards rather than "null".
        String shownText = text == null ? "" : text;
        this.editText.setText(shownText);
    }
}
