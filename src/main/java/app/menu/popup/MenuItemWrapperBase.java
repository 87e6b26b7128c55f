/*
 * Maps framework menu items to wrapper items, caching one wrapper per support item so repeated
 * lookups return the same instance; subclasses add six lifecycle and event callbacks.
 */
package app.menu.popup;

import android.content.Context;
import android.view.MenuItem;

import collection.ArrayMap;

import events.Event;

import menu.SupportMenuItem;

public abstract class MenuItemWrapperBase {
    public Object context;
    public Object wrapperCache;
    public int[] tempValues;

    public MenuItemWrapperBase() {
        this.wrapperCache = new float[2];
        this.tempValues = new int[1];
    }

    /**
     * This constructor leaves the cache unset, and getMenuItemWrapper creates it on first use.
     */
    public MenuItemWrapperBase(Context context) {
        this.context = context;
    }

    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if ((ArrayMap) wrapperCache == null) {
                wrapperCache = new ArrayMap();
            }

            // Wrappers are keyed by the support item and live as long as the cache, so two lookups
            // for one item build only one wrapper; an item that is not a SupportMenuItem passes
            // through unwrapped.
            MenuItem wrapper = (MenuItem) ((ArrayMap) wrapperCache).getOrDefault(supportMenuItem, null);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper((Context) context, supportMenuItem);
                ((ArrayMap) wrapperCache).put(supportMenuItem, wrapper);
            }
            return wrapper;
        } else {
            return menuItem;
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onEvent(Event event);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onReset();
}
