/*
 * Hosts the app's main screens. It forwards its launch intent to the refill SDK, sets up a toolbar
 * from a lazily resolved view binding, and picks the first screen from the "startup_result" intent
 * extra. bindingDelegate resolves the binding on the first getBinding() call, using the property
 * held in bindingProperties. That call comes after setContentView, so the toolbar views exist.
 * After navigation setup, a coroutine on the IO dispatcher is started in the activity's lifecycle
 * scope.
 */
package se.obrotra.refill.presentation.activity;

import androidx.appcompat.app.ActionBar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import app.ui.base.BaseRecyclerFragment;

import app.binding.BindingFactory;

import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.google.android.material.appbar.MaterialToolbar;
import app.support.ButtonClickListener;

import app.ui.binding.ToolbarBinding;

import kotlinx.coroutines.Dispatchers;

import fi.cyvalor.refill.android.R;

import home.HomeFragment;

import agreement.loader.LoginFragment;

import app.navigation.BaseSingleActivity;

import app.phone.MyNumbersFragment;

import kotlin.reflect.KProperty;

import reflection.BindingPropertyReference;

import screens.BaseActivity;
import screens.MainActivityLaunch;

import se.obrotra.refillsdk.RefillSdk;

import signup.SignupFragment;

import tasks.Launcher;

import runtime.NullChecks;

public final class MainActivity extends BaseActivity {

    public final ViewBindingProperty bindingDelegate;

    public int actionBarSizePx;
    public Integer pendingCount;
    public String pendingTitle;

    /**
     * Filled once in the static block; index 0 is the property that getBinding hands to the
     * delegate.
     */
    public static final KProperty[] bindingProperties;


    /**
     * Only stores the delegate; nothing is bound until getBinding is first called.
     */
    public MainActivity() {

        BindingFactory factory = new BindingFactory(14);
        this.bindingDelegate = new LazyViewBindingProperty(factory);

    }

    public final ToolbarBinding getBinding() {
        KProperty property = MainActivity.bindingProperties[0];
        return (ToolbarBinding) bindingDelegate.getValue(this, property);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A payment-portal return can also arrive as the intent that starts the activity.
        RefillSdk.Companion.getInstance().onNewIntent(this.getIntent());
        this.setContentView(R.layout.activity_main);

        MaterialToolbar toolbar = this.getBinding().toolbar;

        // Installs the toolbar as the support action bar
        this.setSupportActionBar(toolbar);

        // Non-null once the toolbar has been installed. Title display is enabled so the toolbar
        // shows the screen title.
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
        }

        this.getBinding().toolbar.setNavigationOnClickListener(new ButtonClickListener(4, this));

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        // If the theme does not resolve the attribute, actionBarSizePx keeps its default of 0.
        if (theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            actionBarSizePx = TypedValue.complexToDimensionPixelSize(typedValue.data, this.getResources().getDisplayMetrics());
        }

        // A missing extra defaults to 3, which opens HomeFragment. 1 opens login, 2 signup and 4
        // the numbers list.
        int startupResult = this.getIntent().getIntExtra("startup_result", 3);

        BaseRecyclerFragment fragment;
        switch (startupResult) {
            case 1:
                fragment = new LoginFragment();
                BaseSingleActivity.setupNavigation(this, fragment);
                break;

            case 2:
                fragment = new SignupFragment();
                BaseSingleActivity.setupNavigation(this, fragment);
                break;

            case 3:
                fragment = new HomeFragment();
                BaseSingleActivity.setupNavigation(this, fragment);
                break;

            case 4:
                fragment = new MyNumbersFragment();
                BaseSingleActivity.setupNavigation(this, fragment);
                break;

            // Any other value closes the activity, though the coroutine below is still launched.
            default:
                this.finish();
                break;
        }

        Launcher.launch(NullChecks.getLifecycleScope(this), Dispatchers.getIO(), new MainActivityLaunch(this, null), 2);

    }

    static {
        BindingPropertyReference bindingProperty = new BindingPropertyReference(MainActivity.class, "getBinding()Lfi/cyvalor/refill/android/databinding/ActivityMainBinding;");
        bindingProperties = new KProperty[]{bindingProperty};
    }

}
