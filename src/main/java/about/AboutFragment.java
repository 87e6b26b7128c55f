package about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.TextResources;
import app.topup.review.ReferenceLongClickListener;
import app.ui.base.BaseRecyclerFragment;
import fi.cyvalor.refill.android.R;

import kotlin.reflect.KProperty;

/**
 * The about screen; a long press on its build line shows the build details
 * (ReferenceLongClickListener of any type but 0).
 */
public final class AboutFragment extends BaseRecyclerFragment {
    /** The screen has no view binding of its own. */
    public static final KProperty[] propertyRefs = new KProperty[0];

    /** The screen is its build line (the app's version), which takes the long press. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The build line is the whole screen; no layout is inflated here.
        TextView buildLine = new TextView(requireContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        buildLine.setPadding(padding, padding, padding, padding);
        // The CMS text of "_3.2_Version" (or the key itself when the CMS has none), then a space
        // and the fixed build number.
        buildLine.setText(app.extensions.Extensions.localized(TextResources.DEFAULT, "_3.2_Version") + " 4.3.6");
        // Type 1 is deliberate: any type but 0 makes the long press show the build details.
        buildLine.setOnLongClickListener(new ReferenceLongClickListener(this, 1));
        return buildLine;
    }

    @Override
    public String getTitle() {
        return app.extensions.Extensions.localized(TextResources.DEFAULT, "_3.2_Title");
    }

    @Override
    public final void setupWindow() {
        applyWindowInsets(this, getView(), true, getView(), true, 0);
    }
}
