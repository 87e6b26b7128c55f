/*
 * Holds only a SingleLiveEvent; ResultCallback kind 0 pushes login outcomes into it.
 */
package app.refill;

import androidx.lifecycle.ViewModel;

import app.ui.SingleLiveEvent;

public final class LoginViewModel extends ViewModel {
    public final SingleLiveEvent state = new SingleLiveEvent();
}
