package app.navigation;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that hosts Navigator screens in its own child fragment manager.
 */
public abstract class DialogHost extends DialogFragment {
}
