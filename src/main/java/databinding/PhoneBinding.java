package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the phone screen (phone.PhoneFragment) that its state picker fills.
 */
public final class PhoneBinding implements ViewBinding {
    private final View rootView;

    /**
     * Only the root view is kept.
     */
    public PhoneBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
