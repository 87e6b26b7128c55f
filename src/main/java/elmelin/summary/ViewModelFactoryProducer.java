package elmelin.summary;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The factory of a screen's view model: the owner's default one, or null (the fragment's default
 * is then used). kind numbers the screen.
 */
public final class ViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    public final Lazy owner;
    public final int kind;

    public ViewModelFactoryProducer(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // The owner is resolved on the first call, and later calls reuse that same owner.
        Object value = owner.getValue();
        // Every owner that lacks a default factory takes the null branch.
        return value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory() : null;
    }
}
