/*
 * Declares the contract of a contextual action mode: title, subtitle, custom view, menu, inflater,
 * invalidation and finishing. It also carries an untyped tag and a titleOptional flag shared by
 * subclasses.
 */
package app.actionbar;

import android.view.MenuInflater;
import android.view.View;

import app.menu.popup.MenuBuilder;

public abstract class ActionModeBase {
    public Object tag;
    /**
     * SupportActionModeWrapper writes this in setTitleOptional, but its isTitleOptional reads the
     * view's flag instead.
     */
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptional(boolean optional);
}
