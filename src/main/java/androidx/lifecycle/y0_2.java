package androidx.lifecycle;

import kotlin.Lazy;

/**
 * A screen's view model, made on first read (the ViewModelLazy that runtime.NullChecks.viewModels
 * makes).
 */
public final class y0_2 implements Lazy<ViewModel> {
    public final Lazy<ViewModel> lazy;

    public y0_2(Lazy<ViewModel> lazy) {
        this.lazy = lazy;
    }

    @Override
    public ViewModel getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
