package app.ui.binding;

import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Exposes the app bar, toolbar and logo views as final fields.
 */
public final class ToolbarBinding implements t1.a_2 {

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public final ImageView logo;

    /**
     * Each argument is stored as given and is never replaced afterwards.
     */
    public ToolbarBinding(AppBarLayout appBar, MaterialToolbar toolbar, ImageView logo) {
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.logo = logo;
    }
}
