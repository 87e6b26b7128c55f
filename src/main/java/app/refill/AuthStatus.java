package app.refill;

/**
 * What a successful log-in found (ResultCallback kind 0): the screen the log-in leads to.
 */
public enum AuthStatus {
    /** Logged in with a temporary PIN that must be replaced. */
    PASSWORD_UPDATE_REQUIRED,
    /** Logged in; agreements changed since the last log-in wait for approval. */
    AGREEMENTS_UPDATED,
    /** Logged in. */
    LOGGED_IN
}
