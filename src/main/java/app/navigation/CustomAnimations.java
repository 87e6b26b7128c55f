package app.navigation;

import java.io.Serializable;

/**
 * The fragment transition animations of a BaseSingleActivity, kept across a restore.
 */
public final class CustomAnimations implements Serializable {
}
