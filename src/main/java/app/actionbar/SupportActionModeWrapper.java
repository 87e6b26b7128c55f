/*
 * Adapts an ActionBarContextView and an ActionModeCallback to ActionModeBase. Title, subtitle and
 * custom view are forwarded to the view. The wrapper registers itself as the callback of its own
 * MenuBuilder, so item selection reaches onActionItemClicked and menu mode changes re-run
 * onPrepareActionMode. finish notifies the callback at most once.
 */
package app.actionbar;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import app.menu.popup.MenuBuilder;
import app.menu.popup.MenuCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SupportActionModeWrapper extends ActionModeBase implements MenuCallback {
    public final ActionBarContextView actionBarView;
    public final ActionModeCallback callback;
    public final Context context;
    /**
     * A weak reference, so this mode does not keep a removed custom view alive; getCustomView may
     * therefore return null later.
     */
    public WeakReference customViewRef;
    public boolean finished;
    public final MenuBuilder menu;

    public SupportActionModeWrapper(Context context, ActionBarContextView actionBarView, ActionModeCallback callback) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarView.getContext());
        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, the default for items added to this
        // menu.
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Without this registration, menu selections and mode changes would never reach the action
        // mode callback.
        menuBuilder.callback = this;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback re-prepares the menu first; after that the view's presenter, if one exists,
        // is told to refresh.
        this.invalidate();
        androidx.appcompat.widget.m_2 presenter = this.actionBarView.t;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public void finish() {
        // The flag makes repeated finish calls harmless, so onDestroyActionMode runs only on the
        // first one.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        Reference viewRef = this.customViewRef;
        return viewRef != null ? (View) viewRef.get() : null;
    }

    @Override
    public MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Each call builds a new inflater on the context view's context, so inflated items take
        // that view's theme.
        return new SupportMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        MenuBuilder menuBuilder = this.menu;
        this.callback.onPrepareActionMode(this, menuBuilder);
    }

    @Override
    public boolean isTitleOptional() {
        // Reads the view's own flag rather than the titleOptional field.
        return this.actionBarView.I;
    }

    @Override
    public void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        WeakReference viewRef;
        // Passing null clears both the view and the stored reference.
        if (view != null) {
            viewRef = new WeakReference(view);
        } else {
            viewRef = null;
        }

        this.customViewRef = viewRef;
    }

    @Override
    public void setSubtitle(int resId) {
        // The resource id is resolved with the stored context and then passed to the CharSequence
        // overload.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean optional) {
        this.titleOptional = optional;
        this.actionBarView.setTitleOptional(optional);
    }
}
