/*
 * Forwards menu presenter events to a WindowDelegate. A dismissed menu is closed through the
 * delegate. Opening a submenu is passed to the window callback's onMenuOpened when a callback
 * exists, and the method returns true either way.
 */
package app;

import android.view.Window;

import androidx.appcompat.widget.b2_2;

import menu.MenuModel;
import menu.PresenterCallback;

public final class MenuCallbackBridge
implements b2_2,
PresenterCallback {
    public final WindowDelegate host;

    public MenuCallbackBridge(WindowDelegate delegate) {
        this.host = delegate;
    }

    @Override
    public final void onMenuDismissed(MenuModel menu, boolean bl) {
        this.host.closeMenu(menu);
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        Window.Callback callback = this.host.getWindowCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }
}
