/*
 * Combines an inner Button and a circular progress indicator, inflated from a layout into this
 * FrameLayout, into one button with a loading state. The enabled state and click listener are
 * forwarded to the inner button. showLoading disables it, blanks the label and shows the
 * indicator. hideLoading re-enables it, restores the label last passed to setText from the text
 * field, and hides the indicator.
 */
package se.obrotra.refill.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.util.Utils;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import fi.cyvalor.refill.android.R;

import attrs.ViewStyleables;

import app.support.CallbackDispatcher;

public final class LoadingButton extends FrameLayout {
    public final Button button;
    public final CircularProgressIndicator progressIndicator;
    public String text;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_loading_button, this);
        this.button = findViewById(R.id.button);
        this.progressIndicator = findViewById(R.id.progressBar);
        // The label starts empty, so calling hideLoading before any setText leaves the button
        // blank.
        this.text = "";
        // A null attrs comes from construction in code, and then the styled-attribute pass is
        // skipped.
        if (attrs != null) {
            Utils.withStyledAttributes(attrs, getContext(), ViewStyleables.loadingButton, new CallbackDispatcher(27, this));
        }
    }

    public final void hideLoading() {
        // This goes to the overridden setEnabled, so it toggles the inner button rather than this
        // FrameLayout.
        setEnabled(true);
        this.button.setText(this.text);
        // The hidden indicator takes no layout space.
        this.progressIndicator.setVisibility(View.GONE);
    }

    public final void showLoading() {
        setEnabled(false);
        // Only the visible label is cleared; this.text keeps the value for hideLoading to put
        // back.
        this.button.setText("");
        this.progressIndicator.setVisibility(View.VISIBLE);
    }

    public final String getText() {
        return this.text;
    }

    @Override // android.view.View
    public final boolean isEnabled() {
        return this.button.isEnabled();
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        this.button.setEnabled(enabled);
    }

    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.button.setOnClickListener(onClickListener);
    }

    public final void setText(String value) {
        this.button.setText(value);
        // The label is stored so that a later hideLoading can restore it after showLoading blanks
        // the button.
        this.text = value;
    }
}
