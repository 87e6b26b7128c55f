/*
 * Base full-screen information page with an icon, a title, a message and a confirm button, laid
 * out from fragment_information and filled from fragment arguments. Subclasses supply the icon
 * through getIconRes and can add to the screen in bindContent, which runs after the shared fields
 * are set. Back presses reach handleBack through a callback registered in onViewCreated. By
 * default that runs runPendingAction, which picks between a stored action, popping back to a named
 * screen, and closing.
 */
package ui.information;

import android.view.Gravity;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import app.navigation.BaseSingleActivity;
import app.profile.ViewUtils;
import uibinding.CheckboxFormBinding;

import app.loader.FragmentArgs;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.support.ButtonClickListener;

import androidx.core.content.res.ResourcesCompat;

import fi.cyvalor.refill.android.R;

import kotlin.jvm.functions.Function0;

import app.extensions.Extensions;

import app.binding.BindingFactory;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import androidx.transition.Transition;

import app.ui.base.BaseRecyclerFragment;

public abstract class InformationFragment extends BaseRecyclerFragment {
    /**
     * Property reference passed to the binding delegate in getBinding; the static block fills its
     * single slot.
     */
    public static final KProperty[] delegatedProperties;
    public final ViewBindingProperty bindingProperty = Extensions.viewBinding(this, new BindingFactory(16));
    public Function0 pendingAction;

    static {
        KProperty[] references = new KProperty[1];
        BindingPropertyReference reference = new BindingPropertyReference(InformationFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentInformationBinding;");
        references[0] = reference;
        delegatedProperties = references;
    }

    public InformationFragment() {
        super(Integer.valueOf(R.layout.fragment_information));
    }

    /**
     * Empty hook called last in notifyRecyclerReady, so overrides can replace the texts already
     * set from the arguments.
     */
    public void bindContent() {
    }

    public abstract int getIconRes();

    @Override
    public final boolean isNotRootLevel() {
        return false;
    }

    @Override
    public final Transition createEnterTransition() {
        return ViewUtils.slideFrom(Gravity.BOTTOM);
    }

    /**
     * Runs the pending action whenever handleBack is called. Subclasses can override handleBack to stop
     * that.
     */
    public void handleBack(OnBackPressedCallback callback) {
        runPendingAction();
    }

    @Override
    public final void setupWindow() {
        BaseRecyclerFragment.applyWindowInsets(this, getBinding().icon, false, getBinding().bottomContainer, true, 2);
    }

    @Override
    public final void notifyRecyclerReady() {
        CheckboxFormBinding binding = getBinding();
        ImageView icon = binding.icon;
        Resources resources = getResources();
        int iconRes = getIconRes();
        icon.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, null));
        binding.title.setText(FragmentArgs.getString(this, "arg_title"));
        binding.message.setText(FragmentArgs.getString(this, "arg_message"));
        String stringArg = FragmentArgs.getString(this, "arg_confirm_button");
        // Without an arg_confirm_button argument, the button shows the localized general OK label.
        if (stringArg == null) {
            stringArg = Extensions.localized(ViewUtils.GENERAL_SECTION, "_ButtonOk");
        }
        binding.confirmButton.setText(stringArg);
        binding.confirmButton.setOnClickListener(new ButtonClickListener(12, this));
        bindContent();
    }

    /**
     * Precedence is a set pendingAction first, then popping back to "arg_fragment_name", then closeScreen().
     * A name with no host activity does nothing.
     */
    public void runPendingAction() {
        try {
            BaseBundle baseBundle = getArguments();
            String string = baseBundle != null ? baseBundle.getString("arg_fragment_name") : null;
            Function0 itemActionListener = this.pendingAction;
            if (itemActionListener != null) {
                itemActionListener.invoke();
            } else if (string != null) {
                BaseSingleActivity hostActivity = getBaseActivity();
                if (hostActivity != null) {
                    hostActivity.popBackStackTo(string);
                }
            } else {
                closeScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeScreen();
        }
    }

    public final CheckboxFormBinding getBinding() {
        // Casts the delegated binding to CheckboxFormBinding; every view access in this class and
        // its subclasses goes through here.
        return (CheckboxFormBinding) this.bindingProperty.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back runs handleBack while this screen is shown
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack(this);
            }
        });
    }
}
