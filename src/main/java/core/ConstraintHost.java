package core;

/**
 * Marks a view built on ConstraintLayout.
 */
public interface ConstraintHost {
}
