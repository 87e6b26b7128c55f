/*
 * Builds, configures and shows a menu popup for an anchor view. createPopup picks a cascading or a
 * standard popup by comparing the display's smaller side with a dimension resource, applies the
 * helper's settings and caches the result. show positions that cached popup and opens it, and
 * dismiss drops the cache and notifies the outer listener. Icon forcing, the presenter callback
 * and gravity are copied into a popup only when it is built, so later changes reach the popup only
 * after a dismiss.
 */
package app.menu.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import compat.LayoutDirections;

import fi.cyvalor.refill.android.R;

public class MenuPopupHelper {
    public int gravity;
    public boolean forceShowIcon;
    public PopupWindow.OnDismissListener dismissListener;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly) {
        this(R.attr.actionOverflowMenuStyle, 0, context, anchorView, menu, overflowOnly);
    }


    public final MenuBuilder menuBuilder;
    public final boolean hasOverflowAnchor;
    public final Context context;
    public View anchorView;
    public MenuPresenterCallback presenterCallback;
    public MenuPopup popup;
    public final int popupMaxWidth;
    public final int popupStyleRes;

    public MenuPopupHelper(int popupMaxWidth, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        gravity = Gravity.START;
        // One internal listener is created per helper and handed to every popup this helper
        // builds.
        internalDismissListener = new InternalDismissListener(this);
        this.context = context;
        menuBuilder = menu;
        this.anchorView = anchorView;
        this.hasOverflowAnchor = overflowOnly;
        this.popupMaxWidth = popupMaxWidth;
        this.popupStyleRes = popupStyleRes;
    }

    public final InternalDismissListener internalDismissListener;

    public final MenuPopup createPopup() {
        if (this.popup == null) {
            Context context = this.context;
            Display windowDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            DisplayUtils.getSize(windowDisplay, point);
            // Example: a 1080x1920 display has a smaller side of 1080, so it gets the cascading
            // popup whenever the resource resolves to 1080 pixels or less.
            boolean isLargeScreen = Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width) ? true : false;
            MenuPopup standardMenuPopup;

            if (!isLargeScreen) {
                standardMenuPopup = new StandardMenuPopup(this.context, this.anchorView, this.popupMaxWidth, this.popupStyleRes, this.hasOverflowAnchor);
            } else {
                standardMenuPopup = new CascadingMenuPopup(this.popupMaxWidth, this.popupStyleRes, this.context, this.anchorView, this.menuBuilder, this.hasOverflowAnchor);
            }
            standardMenuPopup.setMenu(this.menuBuilder);
            standardMenuPopup.setOnDismissListener(this.internalDismissListener);
            standardMenuPopup.setAnchorView(this.anchorView);
            standardMenuPopup.setPresenterCallback(this.presenterCallback);
            standardMenuPopup.setForceShowIcon(this.forceShowIcon);
            standardMenuPopup.setGravity(this.gravity);
            this.popup = standardMenuPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        MenuPopup menuPopup = this.popup;
        // False until createPopup has run, and false again after dismiss clears the cache.
        return menuPopup != null && menuPopup.isShowing();
    }

    public void dismiss() {
        // Clearing the cache makes the next createPopup build a fresh popup with the current
        // settings.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void show(int posX, int posY, boolean useOffset, boolean overlapAnchor) {
        MenuPopup menuPopup = this.createPopup();
        menuPopup.setOverlapAnchor(overlapAnchor);
        if (useOffset) {
            // Gravity is resolved against the anchor's layout direction, so START becomes RIGHT in
            // right-to-left layouts. In that case posX moves left by the anchor width: 300 with a
            // 200-pixel anchor becomes 100.
            int absoluteGravity = Gravity.getAbsoluteGravity(this.gravity, LayoutDirections.getLayoutDirection(this.anchorView));
            if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                posX -= this.anchorView.getWidth();
            }

            menuPopup.setHorizontalOffset(posX);
            menuPopup.setVerticalOffset(posY);

            // Epicenter is a 48dp square centred on the offset point.
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            menuPopup.epicenterBounds = new Rect(posX - halfSize, posY - halfSize, posX + halfSize, posY + halfSize);
        }
        menuPopup.show();
    }
}
