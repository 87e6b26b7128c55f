package app.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.ConstraintHost;

public abstract class BaseConstraintView extends ConstraintLayout implements ConstraintHost {
    public static final int DEFAULT_CODE = 0;

    /**
     * Calls ConstraintLayout with the given context and a null attribute set.
     */
    protected BaseConstraintView(Context context) {
        super(context, (android.util.AttributeSet) null);
    }
}
