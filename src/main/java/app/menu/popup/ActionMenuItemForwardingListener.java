/*
 * Provides a view's menu popup on demand and reports whether invoking the view's item opened it.
 * b() reaches a MenuPopupHelper through the view's invoker and returns the popup that helper
 * builds or has cached; c() asks the view's callback to invoke the item, then calls b() and
 * returns true only if that popup is showing.
 */
package app.menu.popup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.d2_2;

public final class ActionMenuItemForwardingListener extends d2_2 {
    public final ActionMenuItemView itemView;
    @Override
    public final ShowableListMenu b() {
        MenuPopup popup = null;
        ItemInvoker invoker = itemView.C;
        if (invoker != null) {
            MenuPopupHelper popupHelper = ((androidx.appcompat.widget.i_2) invoker).a.J;
            if (popupHelper != null) {
                popup = popupHelper.createPopup();
            }
        }
        return popup;
    }

    @Override
    public final boolean c() {
        boolean started = false;
        PopupCallback callback = itemView.A;
        if (callback != null) {
            boolean showing = false;
            // A failed invoke returns false without touching the popup; a successful one still
            // returns false when b() yields null or a popup that is not showing.
            if (callback.invokeItem(itemView.x)) {
                ShowableListMenu popup = this.b();
                if (popup != null) {
                    showing = popup.isShowing();
                }
                if (showing) {
                    started = true;
                }
            }
        }
        return started;
    }

    public ActionMenuItemForwardingListener(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        itemView = actionMenuItemView;
    }

}
