/*
 * Inflates a layout with the parent's context and layout params but does not attach it to the
 * parent.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import runtime.NullChecks;

/**
 * Inflates a list row's layout for a parent.
 */
public final class ViewInflater {
    private ViewInflater() {}

    public static View inflate(ViewGroup parent, int layoutRes) {
        NullChecks.checkNotNullParameter("parent", parent);
        // With attachToRoot set to false, the parent's params apply but the view is not added, so
        // the caller adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NullChecks.checkNotNullExpressionValue("inflate(...)", view);
        return view;
    }
}
