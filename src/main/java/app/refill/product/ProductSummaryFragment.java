/*
 * Shows an order summary for the selected product as a single padded recycler item, with an order
 * button below it. The header title and background come from the group argument's content
 * properties. The summary item is built from the product, the bonus-flow flag and the phone's
 * points balance, all read from the arguments. notifyRecyclerReady labels the action button and
 * attaches its click listener after the base class has run.
 */
package app.refill.product;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductSummaryItem;
import app.phone.FormClickListener;
import app.support.ActionHandler;
import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.ActionListBinding;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.topup.TopUpArguments;

import app.extensions.Extensions;

import reflection.BindingPropertyReference;

import fi.cyvalor.refill.android.R;

import kotlin.reflect.KProperty;

import content.ContentType;

import texts.TextStrings;

import runtime.NullChecks;

import java.util.List;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public final class ProductSummaryFragment extends BaseRecyclerFragment {
    public static final KProperty[] delegatedProperties = {new BindingPropertyReference(ProductSummaryFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentProductSummaryBinding;")};
    public final ViewBindingProperty binding;

    public ProductSummaryFragment() {
        super(Integer.valueOf(R.layout.fragment_product_summary));
        this.binding = Extensions.viewBinding(this, new BindingFactory(5));
    }

    @Override // BaseRecyclerFragment
    public final String getTitle() {
        ContentProperties props;
        Group group = TopUpArguments.group(this);
        String title = group == null || (props = group.getProperties()) == null ? null : props.getTitleTextKey();
        return Extensions.localizedOrEmpty(this, title);
    }

    @Override // BaseRecyclerFragment
    public final String getBackgroundUrl() {
        ContentProperties props;
        Group group = TopUpArguments.group(this);
        String bg = group == null || (props = group.getProperties()) == null ? null : props.getBackgroundLargeMediaKey();
        // Both a missing group and missing properties give a null key to getMediaUrl.
        return Extensions.getMediaUrl(bg, this);
    }

    @Override // BaseRecyclerFragment
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override // BaseRecyclerFragment
    public final void setupWindow() {
        // Insets apply to the content layout and the action button.
        BaseRecyclerFragment.applyWindowInsets(this, getBinding().contentLayout, false, getBinding().actionButton, false, 10);
    }

    @Override // BaseRecyclerFragment
    public final RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    /**
     * Always appends exactly one ProductSummaryItem. The balance is null without a phone argument;
     * otherwise it is the phone's points balance, boxed. The small spacing value pads all four
     * sides, so a small spacing of 8 gives 8 on every edge.
     */
    @Override // BaseRecyclerFragment
    public final List processData(ContentType type, List data) {
        NullChecks.checkNotNullParameter("data", data);
        Product selectedProduct = TopUpArguments.product(this);
        boolean isElmeLin = TopUpArguments.isBonusFlow(this);
        Phone phone = TopUpArguments.phone(this);
        Integer balance = phone != null ? Integer.valueOf(phone.getPointsBalance()) : null;
        ProductSummaryItem summaryItem = new ProductSummaryItem(selectedProduct, isElmeLin, balance, new ActionHandler(15, this));
        int spacing = Extensions.spacing(this).small();
        summaryItem.setPadding(spacing, spacing, spacing, spacing);
        data.add(summaryItem);
        return data;
    }

    @Override // BaseRecyclerFragment
    public final void notifyRecyclerReady() {
        // The binding is fetched before super runs, and the button setup follows it.
        ActionListBinding binding = getBinding();
        super.notifyRecyclerReady();
        binding.actionButton.setText(Extensions.localized(TextStrings.SUMMARY, "_4.2_ButtonOrder"));
        // The listener receives both this fragment and the button it is attached to.
        binding.actionButton.setOnClickListener(new FormClickListener(this, 1, binding.actionButton));
    }

    public final ActionListBinding getBinding() {
        KProperty[] properties = delegatedProperties;
        return (ActionListBinding) this.binding.getValue(this, properties[0]);
    }
}
