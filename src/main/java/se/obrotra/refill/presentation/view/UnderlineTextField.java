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
import input.ValidationRule;

import attrs.ViewStyleables;

import app.support.CallbackDispatcher;

/**
 * Text field wrapping a TextInputLayout, with validation helpers that set error text and swap the
 * box background colour.
 */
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
        View findViewWithTag = findViewWithTag("TextFieldInputLayout");
        this.inputLayout = (TextInputLayout) findViewWithTag;
        View findViewWithTag2 = findViewWithTag("TextFieldEditText");
        this.editText = (TextInputEditText) findViewWithTag2;
        Context context2 = getContext();
        Utils.withStyledAttributes(attrs, context2, ViewStyleables.underlineTextField, new CallbackDispatcher(28, this));
    }

    // An invalid result without a hint still shows a blank error to mark the field.
    public final boolean validate(Boolean bool, String invalidHintText) {
        // Only an explicit false is invalid; null and true both clear the error.
        if (bool != null && !bool.booleanValue()) {
            if (invalidHintText == null || invalidHintText.length() == 0) {
                // A non-null error is needed to put the layout into error state, so a single space
                // stands in when no hint is given.
                invalidHintText = " ";
            }
        } else {
            invalidHintText = null;
        }
        setErrorText(invalidHintText);
        if (bool != null) {
            return bool.booleanValue();
        }
        // An unknown result (null) clears the error yet still counts as invalid.
        return false;
    }

    public final boolean validatePhoneNumber(String invalidHintText) {
        ValidationRule[] validationRules = ValidationRule.$VALUES;
        boolean z11 = false;
        String normalizedText;
        Boolean isValid = null;
        String text = getText();
        if (text != null) {
            // Normalized before checking, so the length and leading-zero test applies to the
            // normalized form.
            normalizedText = Extensions.normalizeInput(text);
        } else {
            normalizedText = null;
        }
        if (normalizedText != null) {
            // Valid only if 10 to 11 characters long and starting with '0'.
            if (Utils.isLengthBetween(normalizedText, 10, 11) && normalizedText.charAt(0) == '0') {
                z11 = true;
            }
            isValid = Boolean.valueOf(z11);
        }
        return validate(isValid, invalidHintText);
    }

    public final boolean validateFixedLength(String invalidHintText) {
        Boolean valueOf;
        String text = getText();
        if (text != null) {
            // Requires a length of exactly 4.
            valueOf = Boolean.valueOf(Utils.isLengthBetween(text, 4, 4));
        } else {
            valueOf = null;
        }
        return validate(valueOf, invalidHintText);
    }

    public final void setErrorText(String errorText) {
        Integer num;
        Integer num2;
        TextInputLayout textInputLayout = this.inputLayout;
        // Error colour is applied only when an error is set and a colour is configured; with no
        // colour the background is left unchanged.
        if (errorText != null && (num2 = this.boxBackgroundErrorColor) != null) {
            int intValue = num2.intValue();
            Resources resources = getResources();
            // Resources.getColor(int) without a theme is used only below API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                textInputLayout.setBoxBackgroundColor(ResourcesCompat.getColor(resources, intValue, null));
            } else {
                textInputLayout.setBoxBackgroundColor(resources.getColor(intValue));
            }
        } else if (errorText == null && (num = this.boxBackgroundNormalColor) != null) {
            int intValue2 = num.intValue();
            Resources resources2 = getResources();
            if (Build.VERSION.SDK_INT >= 23) {
                textInputLayout.setBoxBackgroundColor(ResourcesCompat.getColor(resources2, intValue2, null));
            } else {
                textInputLayout.setBoxBackgroundColor(resources2.getColor(intValue2));
            }
        }
        // Set after the colour so background and error state change together; null clears the
        // error.
        textInputLayout.setError(errorText);
    }

    public final Integer getBoxBackgroundErrorColor$app_release() {
        return this.boxBackgroundErrorColor;
    }

    public final Integer getBoxBackgroundNormalColor$app_release() {
        return this.boxBackgroundNormalColor;
    }

    public final boolean getClearErrorWhenTyping() {
        return this.clearErrorWhenTyping;
    }

    public final String getErrorText() {
        // String.valueOf turns a null error into the string "null", so use getHasError to test for
        // an error.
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
        // 1 is the password-toggle end icon mode.
        return this.inputLayout.getEndIconMode() == 1;
    }

    public final String getText() {
        // Never returns null, so the null branches in the validators are not reached through this
        // getter.
        return String.valueOf(this.editText.getText());
    }

    @Override // android.view.View
    public final boolean isEnabled() {
        return this.inputLayout.isEnabled();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void setBoxBackgroundErrorColor$app_release(Integer num) {
        this.boxBackgroundErrorColor = num;
    }

    public final void setBoxBackgroundNormalColor$app_release(Integer num) {
        this.boxBackgroundNormalColor = num;
    }

    public final void setClearErrorWhenTyping(boolean z11) {
        if (z11) {
            // Each call with true adds another listener, and false does not remove earlier ones.
            this.editText.addTextChangedListener(new ClearErrorWatcher(this));
        }
        this.clearErrorWhenTyping = z11;
    }

    @Override // android.view.View
    public void setEnabled(boolean z11) {
        this.inputLayout.setEnabled(z11);
        this.editText.setEnabled(z11);
    }

    public final void setFloatingHint(String floatingHint) {
        String str = floatingHint == null ? "" : floatingHint;
        this.inputLayout.setHint(str);
    }

    public final void setHasError(boolean z11) {
        // A single space marks the error state without visible text.
        setErrorText(z11 ? " " : null);
    }

    public final void setHelperText(String helperText) {
        this.inputLayout.setHelperText(helperText);
    }

    public final void setHideKeyboardLength(Integer num) {
        if (num != null) {
            // Each non-null call adds another watcher; earlier watchers stay attached.
            this.editText.addTextChangedListener(new HideKeyboardWatcher(this, num));
        }
        this.hideKeyboardLength = num;
    }

    public final void setHint(String str) {
        String str2 = str == null ? "" : str;
        this.editText.setHint(str2);
    }

    public final void setImeOptions(Integer num) {
        // -1 and null leave the current IME options unchanged.
        if (num != null && num.intValue() != -1) {
            this.editText.setImeOptions(num.intValue());
        }
    }

    public final void setInputType(Integer num) {
        // Zero, negative and null leave the input type unchanged.
        if (num != null && num.intValue() > 0) {
            this.editText.setInputType(num.intValue());
        }
    }

    public final void setPasswordToggleEnabled(boolean z11) {
        // 0 clears the end icon.
        this.inputLayout.setEndIconMode(z11 ? 1 : 0);
    }

    public final void setText(String str) {
        String str2 = str == null ? "" : str;
        this.editText.setText(str2);
    }
}
