/*
 * Yes/no confirmation dialog. The view is inflated from dialog_confirm, and a view binding then
 * fills the title and message from the "arg_title" and "arg_message" arguments. The two buttons
 * get localized labels and ClickHandler listeners, and those handlers read listener when clicked.
 * Setting listener before a click decides what yes does.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.binding.BindingFactory;
import app.loader.FragmentArgs;
import app.navigation.Navigator;
import app.profile.ViewUtils;
import app.ui.binding.DualButtonBinding;
import runtime.NullChecks;
import app.extensions.Extensions;
import fi.cyvalor.refill.android.R;
import kotlin.reflect.KProperty;
import reflection.BindingPropertyReference;

public final class ConfirmDialogFragment extends Navigator {

    /**
     * Holds property metadata for the binding delegate; it is filled once in the static block
     * below.
     */
    public static final KProperty[] PROPERTIES;

    /**
     * Built from BindingFactory(15). The cast in onViewCreated assumes that factory yields a
     * DualButtonBinding.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty binding = Extensions.viewBinding(this, new BindingFactory(15));

    /**
     * Left null, yes only closes the dialog host. A non-null value is cast to DialogAction by
     * ClickHandler.
     */
    public ConfirmListener listener;

    static {
        // A single binding reference, which onViewCreated reads at index 0 to fetch the views.
        KProperty[] properties = new KProperty[1];
        BindingPropertyReference reference = new BindingPropertyReference(
                ConfirmDialogFragment.class,
                "getBinding()Lfi/cyvalor/refill/android/databinding/DialogConfirmBinding;");
        properties[0] = reference;
        PROPERTIES = properties;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_confirm, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        KProperty property = PROPERTIES[0];
        DualButtonBinding views = (DualButtonBinding)binding.getValue(this, property);
        views.titleText.setText(FragmentArgs.getString(this, "arg_title"));
        String message = FragmentArgs.getString(this, "arg_message");
        views.messageText.setText(message);

        // Both button labels are looked up by key through this same adapter.
        ViewUtils texts = ViewUtils.nullAdapter;

        String text = Extensions.localized(texts, "_ButtonYes");
        // The yes label goes on the secondary button and the no label on the primary one. Swapping
        // them also requires swapping the handler kinds below.
        Button yesButton = views.secondaryButton;
        yesButton.setText(text);

        ClickHandler yesHandler = new ClickHandler(this, 0);
        yesButton.setOnClickListener(yesHandler);

        text = Extensions.localized(texts, "_ButtonNo");
        Button noButton = views.primaryButton;
        noButton.setText(text);

        ClickHandler noHandler = new ClickHandler(this, 1);
        noButton.setOnClickListener(noHandler);

    }


}
