package androidx.fragment.app;

import android.view.View;

/**
 * A screen whose view the product bindings read (app.refill.product.BindingFactory): R is its
 * view (Fragment.requireView). BaseRecyclerFragment is one.
 */
public interface x_2 {
    View R();
}
