package k0;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * A screen's options menu under the short method names its screens implement: c creates it,
 * h handles a tap, e prepares it, i is told it closed (androidx MenuProvider).
 */
public interface r extends MenuProvider {
    void c(Menu menu, MenuInflater menuInflater);

    boolean h(MenuItem menuItem);

    void e(Menu menu);

    void i(Menu menu);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        c(menu, menuInflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem menuItem) {
        return h(menuItem);
    }

    @Override
    default void onPrepareMenu(Menu menu) {
        e(menu);
    }

    @Override
    default void onMenuClosed(Menu menu) {
        i(menu);
    }
}
