package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.ConstraintHost;

public abstract class BaseConstraintView extends ConstraintLayout implements ConstraintHost {
    public static final int DEFAULT_CODE = 0;

    /**
     * Calls ConstraintLayout with a null context and a null attribute set.
     */
    protected BaseConstraintView() {
        super(null, (android.util.AttributeSet) null);
    }
}
