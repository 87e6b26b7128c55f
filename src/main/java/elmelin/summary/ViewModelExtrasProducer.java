/*
 * Supplies view model creation extras lazily. invoke reads the lazy owner and uses that owner's
 * default extras when it implements HasDefaultViewModelProviderFactory; otherwise it uses the
 * fragment's defaults.
 */
package elmelin.summary;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The creation extras of a screen's view model: the owner's defaults, else the fragment's.
 * kind numbers the screen.
 */
public final class ViewModelExtrasProducer implements Function0<CreationExtras> {
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public ViewModelExtrasProducer(Fragment fragment, Lazy owner, int kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public CreationExtras invoke() {
        // The lazy value is read here rather than in the constructor, so the owner is resolved
        // only when the extras are first needed.
        Object value = owner.getValue();
        return value instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras() : fragment.getDefaultViewModelCreationExtras();
    }
}
