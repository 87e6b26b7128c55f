package dialog;

/**
 * The action a ConfirmDialogFragment confirms (actions.DialogAction); its yes button runs it.
 */
public interface ConfirmListener {
}
