/*
 * Lists the groups of the catalog named "Regular" as clickable cards in a recycler, for the phone
 * passed in the fragment arguments. onCreate gives that phone's number to a GroupsViewModel whose
 * owner is this fragment. processData then reads the view model's catalog data, sorts the Regular
 * catalog's groups and appends one GroupItem per group to the list it is given. Once the recycler
 * is ready, the fragment observes the view model's groups for the view's lifetime and runs any
 * pending navigation when pendingNavigation is set.
 */
package app.refill.product;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GroupItem;
import app.binding.ClickHandler;
import app.loader.FragmentArgs;
import app.support.CallbackDispatcher;
import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.CardListBinding;

import elmelin.summary.ViewModelExtrasProducer;
import elmelin.summary.ViewModelFactoryProducer;
import elmelin.summary.ViewModelStoreProducer;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.topup.TopUpArguments;

import app.extensions.Extensions;

import reflection.BindingPropertyReference;
import kotlin.jvm.internal.Reflection;

import fi.cyvalor.refill.android.R;

import kotlin.reflect.KProperty;

import viewmodels.GroupsViewModel;

import content.ContentType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import texts.TextStrings;

import runtime.NullChecks;

import app.event.LiveEventObserver;

import x.SortOrder;

import java.util.List;

import se.obrotra.refillsdk.modules.product.entity.Catalog;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public final class GroupsFragment extends BaseRecyclerFragment {
    /**
     * Single property reference that getBinding hands to the binding delegate; index 0 is its only
     * entry.
     */
    public static final KProperty[] delegatedProperties = {new BindingPropertyReference(GroupsFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentGroupsBinding;")};
    public final ViewBindingProperty binding;
    /**
     * Read only in notifyRecyclerReady, where true makes the fragment dispatch pending navigation
     * after the observer is attached.
     */
    public boolean pendingNavigation;
    public final ViewModelLazy viewModel;

    public GroupsFragment() {
        super(Integer.valueOf(R.layout.fragment_groups));
        this.binding = Extensions.viewBinding(this, new BindingFactory(3));
        // The view model owner is this fragment itself. LazyThreadSafetyMode.NONE skips locking,
        // so vlm must be read from one thread only.
        Function0 ownerProducer = () -> this;

        Lazy vlm = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        this.viewModel = NullChecks.viewModels(this,
                Reflection.getOrCreateKotlinClass(GroupsViewModel.class),
                new ViewModelStoreProducer(vlm, 6),
                new ViewModelFactoryProducer(vlm, 6),
                new ViewModelExtrasProducer(this, vlm, 6));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getValue() call creates or fetches the view model. A missing phone argument
        // passes null as the number.
        GroupsViewModel vm = (GroupsViewModel) this.viewModel.getValue();
        Phone phone = TopUpArguments.phone(this);
        vm.setPhoneNumber(phone != null ? phone.getPhoneNumber() : null);
    }

    @Override // BaseRecyclerFragment
    public final RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    /**
     * Adds to the given list and returns that same list. Example: with catalogs [Premium, Regular]
     * and three groups in Regular, the loop stops at Regular and three GroupItems follow whatever
     * data already held. A missing Regular catalog, or one with null groups, leaves data
     * unchanged.
     */
    @Override // BaseRecyclerFragment
    public final List processData(ContentType type, List data) {
        NullChecks.checkNotNullParameter("data", data);
        // Only the groups of the "Regular" catalog are listed
        Catalog regularCatalog = null;
        for (Catalog catalog : (Iterable<Catalog>) Extensions.catalogData((GroupsViewModel) this.viewModel.getValue()).getAllCatalogs()) {
            // The match is exact, so a catalog named "regular" is skipped. If several catalogs
            // share the name, the first one wins.
            if (NullChecks.areEqual(catalog.getName(), "Regular")) {
                regularCatalog = catalog;
                break;
            }
        }
        List groups = null;
        if (regularCatalog != null) {
            List<Group> regularGroups = regularCatalog.getGroups();
            if (regularGroups != null) {
                // sortedWith builds a new list, so the catalog's own group list keeps its order.
                groups = CollectionsKt.sortedWith((Iterable) regularGroups, new SortOrder(7));
            }
        }
        if (groups != null) {
            for (Group group : (List<Group>) groups) {
                // Each item gets its own ClickHandler bound to its group, so a tap reports the
                // group that was chosen.
                data.add(new GroupItem(group, new ClickHandler(this, 10, group)));
            }
        }
        return data;
    }

    @Override // BaseRecyclerFragment
    public final String getTitle() {
        return Extensions.localized(TextStrings.GROUPS, "_4.0_Title");
    }

    @Override // BaseRecyclerFragment
    public final void setupWindow() {
        CardListBinding binding = getBinding();
        // Insets go to the content frame and the recycler view.
        applyWindowInsets(binding.contentFrame, binding.recyclerView, true, true);
    }

    /**
     * Runs the base setup first. It then observes vm.groups with the view lifecycle owner, so
     * LiveData drops the observer when the view is destroyed. Events pass through a
     * LiveEventObserver that wraps a CallbackDispatcher pointing back to this fragment.
     */
    @Override // BaseRecyclerFragment
    public final void notifyRecyclerReady() {
        super.notifyRecyclerReady();
        GroupsViewModel vm = (GroupsViewModel) this.viewModel.getValue();
        LifecycleOwner owner = getViewLifecycleOwner();
        CallbackDispatcher callback = new CallbackDispatcher(20, this);
        LiveEventObserver observer = new LiveEventObserver(1, callback);
        vm.groups.observe(owner, observer);
        if (this.pendingNavigation) {
            FragmentArgs.dispatchPendingNavigation(this);
        }
    }

    public final CardListBinding getBinding() {
        KProperty[] properties = delegatedProperties;
        return (CardListBinding) this.binding.getValue(this, properties[0]);
    }
}
