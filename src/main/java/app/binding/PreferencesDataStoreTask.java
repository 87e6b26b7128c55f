/*
 * Wraps two captured values and a taskId in a zero-argument function whose behaviour depends on
 * that id. Ids 7 through 11 make invoke call invokeAction and return Unit, while any other id
 * makes invoke compare the length of an Editable in primary with an Integer in secondary.
 * invokeAction moves the refill flow forward: a phone leads to the groups screen, a group leads to
 * the products screen, and a product leads to the summary screen. Each step carries the top-up
 * data along in the "arg_top_up_data" argument. Other ids mark a number as subscribed and toast a
 * message, or show a loading dialog.
 */
package app.binding;

import android.text.Editable;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

import runtime.NullChecks;

import app.topup.TopUpArguments;

import kotlin.Pair;
import kotlin.Unit;

import dialog.LoadingDialog;

import app.loader.FragmentArgs;

import app.navigation.Navigator;

import app.phone.ElmeLinFragment;
import app.phone.MyNumberDetailFragment;
import app.phone.MyNumbersFragment;

import app.refill.product.GroupsFragment;
import app.refill.product.ProductSummaryFragment;
import app.refill.product.ProductsFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

import app.topup.TopUpData;

// Runs one of several small actions, chosen by taskId, on the two captured values.
public final class PreferencesDataStoreTask extends Lambda implements Function0 {
    /**
     * Picks the branch in both invoke and invokeAction, so the two switches must stay in step.
     */
    public final int taskId;
    /**
     * Its type depends on taskId, for example a fragment, an Editable or a Ref.BooleanRef.
     */
    public final Object primary;
    /**
     * Its type also depends on taskId, for example a Product, Group, Phone, String, Integer or
     * ElmeLinFragment.
     */
    public final Object secondary;


    public PreferencesDataStoreTask(Object primary, int taskId, Object secondary) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.taskId = taskId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int n = this.taskId;
        // This stays null when the Editable is null, and null is what gets compared with
        // secondary.
        Integer length = null;
        switch (n) {
            default: {
                Editable text = (Editable) this.primary;
                if (text != null) {
                    length = text.length();
                }
                return NullChecks.areEqual(length, (Integer) this.secondary);
            }
            case 10: {
                this.invokeAction();
                return unit;
            }
            // Id 11 has no case of its own in invokeAction, so it runs that method's default
            // branch and opens the product summary.
            case 11: {
                this.invokeAction();
                return unit;
            }
            case 9: {
                this.invokeAction();
                return unit;
            }
            case 7: {
                this.invokeAction();
                return unit;
            }
            case 8: {
                this.invokeAction();
                return unit;
            }
        }
    }

    /**
     * Each branch casts primary and secondary to the types its id expects, so a mismatched pair
     * throws ClassCastException.
     */
    public final void invokeAction() {
        int n = this.taskId;
        switch (n) {
            default: {
                ProductsFragment fragment = (ProductsFragment) this.primary;
                ProductSummaryFragment summaryFragment = new ProductSummaryFragment();
                TopUpData current = TopUpArguments.topUpData(fragment);
                // This copies the existing top-up data with the chosen product's id; if the
                // fragment has no data, null is passed as the argument.
                Object topUpData = current != null ? TopUpData.copy(current, null, ((Product) this.secondary).getId(), null, false, null, 123) : null;
                FragmentArgs.putArguments(summaryFragment, new Pair[]{new Pair("arg_top_up_data", topUpData)});
                Navigator.navigate(fragment, summaryFragment);
                return;
            }
            case 10: {
                GroupsFragment fragment = (GroupsFragment) this.primary;
                ProductsFragment productsFragment = new ProductsFragment();
                // This stays null unless the groups fragment already holds top-up data.
                Object topUpData = null;
                TopUpData current = TopUpArguments.topUpData(fragment);
                if (current != null) {
                    Group group = (Group) this.secondary;
                    String id = group.getId();
                    ContentProperties properties = group.getProperties();
                    // A group without properties gives a null layout, which is then compared with
                    // "bonus" to set the copy's flag.
                    Object layout = properties != null ? properties.getLayout() : null;
                    topUpData = TopUpData.copy(current, id, null, null, NullChecks.areEqual(layout, "bonus"), null, 93);
                }
                FragmentArgs.putArguments(productsFragment, new Pair[]{new Pair("arg_top_up_data", topUpData)});
                Navigator.navigate(fragment, productsFragment);
                return;
            }
            case 9: {
                MyNumbersFragment fragment = (MyNumbersFragment) this.primary;
                GroupsFragment groupsFragment = new GroupsFragment();
                // Unlike the other navigation branches, this one starts fresh top-up data from
                // only the phone id and copies nothing.
                Pair[] args = new Pair[]{new Pair("arg_top_up_data", new TopUpData(((Phone) this.secondary).getId()))};
                FragmentArgs.putArguments(groupsFragment, args);
                Navigator.navigate(fragment, groupsFragment);
                return;
            }
            case 8: {
                MyNumberDetailFragment fragment = (MyNumberDetailFragment) this.primary;
                // The flag is set before refresh runs; after the refresh, secondary is shown as a
                // short toast.
                fragment.hasSubscriptions = true;
                FragmentArgs.refresh(fragment);
                Toast.makeText(fragment.requireContext(), (String) this.secondary, Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                // The Ref is read when the task runs, not when it is created, so a later change to
                // element decides whether the dialog appears.
                if (!((Ref.BooleanRef) this.primary).element) return;
                LoadingDialog.showLoading(((ElmeLinFragment) this.secondary).requireActivity(), null);
                return;
            }
        }
    }
}
