/*
 * Supplies the emoji2 initializer with a background loader and package lookups. Method a starts an
 * executor with at most one thread and hands it, together with the callback, to a loading task.
 * The remaining methods query the PackageManager through the stored context, including whether the
 * caller is an instant app.
 */
package app.actionbar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.emoji2.text.l_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements l_2 {
    public final Context context;

    public EmojiInitializer(Context context) {
        // Keeping the application context avoids holding a shorter-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void a(final f3.a_2 callback) {
        // With a core size of 0, a maximum of 1 and an unbounded deque, at most one worker runs
        // and further tasks wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new androidx.emoji2.text.a_2("EmojiCompatInitializer"));
        // An idle worker ends after 15 seconds, so the executor holds no thread once loading
        // finishes.
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new androidx.emoji2.text.o_2(this, callback, executor, 0));
    }

    public final ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        // A call from this same process is answered by f3.a_2.Z for the stored context.
        if (callingUid == android.os.Process.myUid()) {
            return f3.a_2.Z(this.context);
        } else if (Build.VERSION.SDK_INT >= 26) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no package name is treated as not an instant app.
            return nameForUid != null && this.context.getPackageManager().isInstantApp(nameForUid);
        } else {
            return false;
        }
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Stores the given context as is, not its application context.
     */
    public EmojiInitializer(Context context, int mode) {
        this.context = context;
    }
}
