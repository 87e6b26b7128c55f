/*
 * Holds a CoordinatorLayout root with an app bar, a toolbar and an image view, all passed in by
 * the caller and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public final ImageView logo;

    /**
     * Stores each argument in the same-named field, with no lookup and no null check.
     */
    public ToolbarBinding(CoordinatorLayout rootView,
                          AppBarLayout appBar, MaterialToolbar toolbar, ImageView logo) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.logo = logo;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
