package phone;

import androidx.fragment.app.DialogFragment;

import callbacks.SheetCallback;

/**
 * The state picker sheet of the phone screen; listener gets the picked state.
 */
public final class StateFragment extends DialogFragment {
    /**
     * It stays null until the opener assigns it.
     */
    public SheetCallback listener;
}
