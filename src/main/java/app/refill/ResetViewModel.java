package app.refill;

import androidx.lifecycle.ViewModel;

import app.ui.SingleLiveEvent;

public final class ResetViewModel extends ViewModel {
    /**
     * Receives the reset outcome events posted by ResultCallback with kind 1.
     */
    public final SingleLiveEvent state = new SingleLiveEvent();
}
