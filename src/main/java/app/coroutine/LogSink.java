/*
 * Receives debug, info and error messages as plain strings.
 */
package app.coroutine;

public interface LogSink {
    void onDebug(String msg);
    void onInfo(String msg);
    void onError(String msg);
}
