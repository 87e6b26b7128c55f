/*
 * Starts the two order requests for the UI and reports their progress through one SingleLiveEvent.
 * Each public method first emits LoadingState, then launches a coroutine in the view model's scope
 * together with a result handler that later replaces that state. For placeOrder the handler is
 * ResultCallback kind 2, which runs CompleteOrder on success and emits FailureState or
 * CancelledEvent on failure.
 */
package app.refill;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;

import java.util.Date;

import app.result.ResultHandler;
import app.ui.SingleLiveEvent;

import app.extensions.Extensions;

import runtime.NullChecks;

import uistate.LoadingState;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public class OrderViewModel extends AndroidViewModel {
    /**
     * Shared by both flows: the LoadingState set here is later replaced by whatever the handler
     * emits when the launched work finishes.
     */
    public final SingleLiveEvent state = new SingleLiveEvent();

    public OrderViewModel(Application application) {
        super(application);
        // The null check can only run after super(application), because the superclass constructor
        // call must come first.
        NullChecks.checkNotNullParameter("application", application);
    }

    public final void scheduleOrder(FragmentActivity activity, Product product, Phone phone, Date orderDate) {
        this.state.setEvent(LoadingState.INSTANCE);
        // Unlike placeOrder, the result goes to ResultHandler, which is also given the phone.
        Extensions.launch(NullChecks.getViewModelScope(this), new PerformSubscription(this, activity, phone, product, orderDate, null), new ResultHandler(this, 7, phone));
    }

    public final void placeOrder(FragmentActivity activity, Product product, Phone phone, boolean subscribe) {
        this.state.setEvent(LoadingState.INSTANCE);
        OrderRequest orderRequest;
        // subscribe decides whether points are attached. Both branches turn a missing phone, phone
        // number, product or reference into an empty string rather than null.
        if (subscribe) {
            String phoneNumber;
            if (phone == null || (phoneNumber = phone.getPhoneNumber()) == null) {
                phoneNumber = "";
            }
            String reference;
            if (product == null || (reference = product.getReference()) == null) {
                reference = "";
            }
            // Points example: a balance of 120 and a product amount of 50 give 50, and a balance
            // of 30 with an amount of 50 gives 30. If either value, or the object that holds it,
            // is null, 0 is sent.
            Integer pointsBalance;
            if (phone != null) {
                pointsBalance = phone.getPointsBalance();
            } else {
                pointsBalance = null;
            }
            ContentProperties properties;
            Integer pointsAmount;
            if (product != null && (properties = product.getProperties()) != null) {
                pointsAmount = properties.getPointsAmount();
            } else {
                pointsAmount = null;
            }
            // Spend no more points than the phone holds or the product allows.
            Integer pointsToSpend = (pointsBalance == null || pointsAmount == null) ? 0 : Math.min(pointsBalance.intValue(), pointsAmount.intValue());
            orderRequest = new OrderRequest(phoneNumber, reference, null, pointsToSpend);
        } else {
            String phoneNumber;
            if (phone == null || (phoneNumber = phone.getPhoneNumber()) == null) {
                phoneNumber = "";
            }
            String reference;
            if (product == null || (reference = product.getReference()) == null) {
                reference = "";
            }
            // Without a subscription the points field is null rather than 0.
            orderRequest = new OrderRequest(phoneNumber, reference, null, null);
        }
        // ResultCallback kind 2 casts its target to OrderViewModel, so the kind passed here must
        // stay in step with that class.
        Extensions.launch(NullChecks.getViewModelScope(this), new PlaceOrder(this, activity, orderRequest, null), new ResultCallback(2, this));
    }
}
