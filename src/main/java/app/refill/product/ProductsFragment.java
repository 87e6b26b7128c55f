/*
 * Lists the products of the group passed in the fragment arguments as tappable ProductItems,
 * sorted, under a header with the group's icon and description. In the bonus flow, the list starts
 * with a full-width points balance item. In that flow the fragment also registers itself as a
 * MenuProvider, adding a bonus info entry that opens ProductInfoFragment with the current top-up
 * data. The title and background come from the group's content properties. Once the recycler is
 * ready, the group icon loads asynchronously through Coil, the description text is set and pending
 * navigation is dispatched.
 */
package app.refill.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageLoadListener;
import app.adapter.PointsBalanceItem;
import app.adapter.ProductItem;
import app.binding.ClickHandler;
import app.loader.FragmentArgs;
import app.ui.base.BaseRecyclerFragment;
import app.ui.binding.FeedBinding;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import app.topup.TopUpArguments;

import app.extensions.Extensions;

import reflection.BindingPropertyReference;

import coil.request.ImageRequest;

import fi.cyvalor.refill.android.R;

import topup.TextResources;

import kotlin.reflect.KProperty;

import androidx.core.view.MenuProvider;

import content.ContentType;
import recycler.ViewItemDelegate;

import app.navigation.Navigator;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import app.topup.TopUpData;

import runtime.NullChecks;

import coil.ImageLoader;

import x.SortOrder;

import java.util.List;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public final class ProductsFragment extends BaseRecyclerFragment implements MenuProvider {
    public static final KProperty[] delegatedProperties = {new BindingPropertyReference(ProductsFragment.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentProductsBinding;")};
    public final ViewBindingProperty binding;

    public ProductsFragment() {
        super(Integer.valueOf(R.layout.fragment_products));
        this.binding = Extensions.viewBinding(this, new BindingFactory(6));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        // The menu is added only in the bonus flow. It is tied to the view lifecycle owner, so the
        // provider is removed when the view is destroyed.
        if (TopUpArguments.isBonusFlow(this)) {
            ComponentActivity host = requireActivity();
            LifecycleOwner owner = getViewLifecycleOwner();
            host.addMenuProvider(this, owner);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override // MenuProvider
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        NullChecks.checkNotNullParameter("menu", menu);
        NullChecks.checkNotNullParameter("inflater", menuInflater);
        menuInflater.inflate(R.menu.menu_bonus_info, menu);
    }

    @Override // MenuProvider
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        NullChecks.checkNotNullParameter("item", menuItem);
        // Returning true consumes the bonus info click. Any other item id returns false, leaving
        // it to other menu handlers.
        if (menuItem.getItemId() == R.id.action_bonus_info) {
            ProductInfoFragment productInfoFragment = new ProductInfoFragment();
            TopUpData selectedTopUpData = TopUpArguments.topUpData(this);
            // The top-up data travels under "arg_top_up_data" in the new fragment's arguments. It
            // may be null if this fragment has none.
            FragmentArgs.putArguments(productInfoFragment, new Pair[]{new Pair("arg_top_up_data", selectedTopUpData)});
            Navigator.navigate(this, productInfoFragment);
            return true;
        }
        return false;
    }

    /**
     * No menu state changes before display or on close, so both callbacks are left empty.
     */
    @Override // MenuProvider
    public final void onPrepareMenu(Menu menu) {
    }

    @Override // MenuProvider
    public final void onMenuClosed(Menu menu) {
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
        return Extensions.getMediaUrl(bg, this);
    }

    @Override // BaseRecyclerFragment
    public final boolean isTransparentHeader() {
        return true;
    }

    @Override // BaseRecyclerFragment
    public final void setupWindow() {
        FeedBinding feed = getBinding();
        BaseRecyclerFragment.applyWindowInsets(this, feed.container, false, feed.recyclerView, true, 2);
    }

    @Override // BaseRecyclerFragment
    public final RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    /**
     * Builds the feed in this order: an optional balance item, then the sorted products. Example:
     * bonus flow, 120 points, three products with orders 0, 1 and 2. The balance item comes first.
     * The order-0 product gets top spacing 0, and the others get large top spacing. Outside the
     * bonus flow, the order-0 product gets small top spacing instead. Every product gets large
     * bottom spacing.
     */
    @Override // BaseRecyclerFragment
    public final List processData(ContentType type, List data) {
        NullChecks.checkNotNullParameter("data", data);
        if (TopUpArguments.isBonusFlow(this)) {
            Phone phone = TopUpArguments.phone(this);
            // Without a phone argument the balance item shows a null balance.
            PointsBalanceItem balanceItem = new PointsBalanceItem(phone != null ? Integer.valueOf(phone.getPointsBalance()) : null);
            balanceItem.fullWidth = true;
            data.add(balanceItem);
        }
        Group group = TopUpArguments.group(this);
        if (group != null) {
            List<Product> products = group.getProducts();
            if (products != null) {
                // sortedWith returns a new list and leaves the group's product list unchanged.
                List<Product> sortedProducts = (List<Product>) CollectionsKt.sortedWith((Iterable) products, new SortOrder(8));
                for (Product product : sortedProducts) {
                    boolean isElmeLin = TopUpArguments.isBonusFlow(this);
                    Phone phone = TopUpArguments.phone(this);
                    ProductItem productItem = new ProductItem(product, isElmeLin, phone != null ? Integer.valueOf(phone.getPointsBalance()) : null, new ClickHandler(this, 11, product));
                    Integer order = product.getOrder();
                    // The first product is identified by order == 0, not by its position after
                    // sorting, and a null order counts as not first.
                    boolean notFirst = order == null || order.intValue() != 0;
                    // The first product gets less top spacing, none below the points balance item
                    int top = notFirst ? Extensions.spacing(this).large() : TopUpArguments.isBonusFlow(this) ? 0 : Extensions.spacing(this).small();
                    int bottom = Extensions.spacing(this).large();
                    ViewItemDelegate.configure(productItem, top, bottom, 5);
                    data.add(productItem);
                }
            }
        }
        return data;
    }

    @Override // BaseRecyclerFragment
    public final void notifyRecyclerReady() {
        // Loads the header icon, sets the description and then dispatches pending navigation,
        // whatever the state.
        super.notifyRecyclerReady();
        FeedBinding binding = getBinding();
        ImageView imageView = binding.avatar;
        NullChecks.checkNotNullExpressionValue("ivIcon", imageView);
        Group group = TopUpArguments.group(this);
        ContentProperties groupProperties = group != null ? group.getProperties() : null;
        String iconMediaKey = groupProperties != null ? groupProperties.getIconMediaKey() : null;
        // A group without an icon key still sends null to getMediaUrl, and whatever it returns is
        // used as the request data.
        String mediaUrl = Extensions.getMediaUrl(iconMediaKey, binding);
        ImageLoader imageLoader = TextResources.imageLoader(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(mediaUrl);
        imageRequestBuilder.target(imageView);
        // With crossfade off, the icon appears at once instead of fading in.
        imageRequestBuilder.crossfade(false);
        imageRequestBuilder.listener(new ImageLoadListener(binding, this, 1));
        // enqueue does not block. The description text below is set before the image arrives, and
        // ImageLoadListener receives the load result.
        imageLoader.enqueue(imageRequestBuilder.build());
        ContentProperties properties = group != null ? group.getProperties() : null;
        String descTextKey = properties != null ? properties.getDescriptionTextKey() : null;
        String descText = Extensions.localizedOrEmpty(binding, descTextKey);
        binding.titleText.setText(descText);
        FragmentArgs.dispatchPendingNavigation(this);
    }

    public final FeedBinding getBinding() {
        KProperty[] properties = delegatedProperties;
        return (FeedBinding) this.binding.getValue(this, properties[0]);
    }
}
