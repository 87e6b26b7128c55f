package app.navigation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A dialog that hosts Navigator screens in its own child fragment manager (the sheet of
 * BaseSingleFragment, which Navigator.show opens; the confirm dialog's buttons dismiss it).
 */
public abstract class DialogHost extends BottomSheetDialogFragment {
}
