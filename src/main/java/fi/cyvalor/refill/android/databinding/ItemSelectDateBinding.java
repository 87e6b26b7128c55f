/*
 * Binds the date row. bind casts the root to LinearLayout, finds the button and the two texts with
 * the private find helper, and stores them as public fields; getRoot returns the row.
 */
package fi.cyvalor.refill.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import fi.cyvalor.refill.android.R;

/**
 * The views of layout/item_select_date (the chosen date and its button).
 */
public final class ItemSelectDateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button buttonSelectDate;
    public final TextView textviewDateLabel;
    public final TextView textviewDateValue;

    private ItemSelectDateBinding(LinearLayout rootView, Button buttonSelectDate, TextView textviewDateLabel,
            TextView textviewDateValue) {
        this.rootView = rootView;
        this.buttonSelectDate = buttonSelectDate;
        this.textviewDateLabel = textviewDateLabel;
        this.textviewDateValue = textviewDateValue;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the row lacks. */
    public static ItemSelectDateBinding bind(View rootView) {
        // The lookup order is button, label, value, so a missing button is reported before a
        // missing text. A root that is not a LinearLayout throws ClassCastException before any
        // lookup.
        return new ItemSelectDateBinding((LinearLayout) rootView,
                (Button) find(rootView, R.id.button_select_date),
                (TextView) find(rootView, R.id.textview_date_label),
                (TextView) find(rootView, R.id.textview_date_value));
    }

    private static View find(View rootView, int id) {
        // Searches only the root's descendants and turns a miss into a NullPointerException naming
        // the id.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
