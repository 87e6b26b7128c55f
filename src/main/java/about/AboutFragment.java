package about;

import app.ui.base.BaseRecyclerFragment;

import kotlin.reflect.KProperty;

/**
 * The about screen; a long press on its build line shows the build details
 * (ReferenceLongClickListener of any type but 0).
 */
public final class AboutFragment extends BaseRecyclerFragment {
    /** The screen has no view binding of its own. */
    public static final KProperty[] propertyRefs = new KProperty[0];

    @Override
    public final void setupWindow() {
    }
}
