/*
 * Supplies a ThreadFactory whose threads all share one name and one daemon setting, as an executor
 * would use it.
 */
package concurrent;

import java.util.concurrent.ThreadFactory;

import checks.NullChecks;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String threadName;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str = this.threadName;
        // The name is checked on every call, not in the constructor.
        NullChecks.checkNotNull("$name", str);
        Thread thread = new Thread(runnable, str);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
