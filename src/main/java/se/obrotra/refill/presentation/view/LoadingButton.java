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

/**
 * Wraps a Button with a circular progress indicator; while loading, the button is disabled and
 * blank, and the caption is kept in text so it can be restored.
 */
public final class LoadingButton extends FrameLayout {
    public final Button button;
    public final CircularProgressIndicator progressIndicator;
    public String text;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_loading_button, this);
        View findViewById = findViewById(R.id.button);
        this.button = (Button) findViewById;
        View findViewById2 = findViewById(R.id.progressBar);
        this.progressIndicator = (CircularProgressIndicator) findViewById2;
        // Starts empty so hideLoading never sets a null caption before setText has run.
        this.text = "";
        if (attrs != null) {
            Context context2 = getContext();
            // Styled attributes are read only when inflated from XML; a null AttributeSet keeps
            // the empty caption.
            Utils.withStyledAttributes(attrs, context2, ViewStyleables.loadingButton, new CallbackDispatcher(27, this));
        }
    }

    public final void hideLoading() {
        setEnabled(true);
        // Restores the stored caption, since showLoading cleared the button's own text.
        this.button.setText(this.text);
        // 8 is View.GONE, so the hidden indicator takes no layout space.
        this.progressIndicator.setVisibility(8);
    }

    public final void showLoading() {
        setEnabled(false);
        this.button.setText("");
        // 0 is View.VISIBLE.
        this.progressIndicator.setVisibility(0);
    }

    public final String getText() {
        return this.text;
    }

    @Override // android.view.View
    public final boolean isEnabled() {
        // Enabled state lives on the inner button; the FrameLayout's own flag is never changed.
        return this.button.isEnabled();
    }

    @Override // android.view.View
    public void setEnabled(boolean z11) {
        this.button.setEnabled(z11);
    }

    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.button.setOnClickListener(onClickListener);
    }

    public final void setText(String value) {
        this.button.setText(value);
        // Kept in sync so a later hideLoading shows this value rather than a blank.
        this.text = value;
    }
}
