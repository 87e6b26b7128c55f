package app.adapter;

import android.view.View;

/**
 * The taps of a PhoneNumberItem: action 0 runs its edit callback, 1 its retry callback.
 */
public final class PhoneNumberItemClickListener implements View.OnClickListener {
    /**
     * The callbacks are read from the item at tap time, not when the listener is made.
     */
    private final PhoneNumberItem item;
    private final int action;

    public PhoneNumberItemClickListener(PhoneNumberItem item, int action) {
        this.item = item;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 or 1 does nothing.
        if (action == 0) {
            item.editCallback.invoke();
        } else if (action == 1) {
            item.retryCallback.invoke();
        }
    }
}
