/*
 * Starts a login for the given id: it emits LoadingState, then launches LoginCoroutine in the view
 * model's scope, with a CallbackDispatcher built from 29 and this view model handling the result.
 */
package app.refill;

import androidx.lifecycle.ViewModel;

import app.support.CallbackDispatcher;
import app.ui.SingleLiveEvent;

import app.extensions.Extensions;

import runtime.NullChecks;

import uistate.LoadingState;

public final class SessionViewModel extends ViewModel {
    public final SingleLiveEvent state = new SingleLiveEvent();

    public final void login(String id) {
        this.state.setEvent(LoadingState.INSTANCE);
        Extensions.launch(NullChecks.getViewModelScope(this), new LoginCoroutine(this, id, null), new CallbackDispatcher(29, this));
    }
}
