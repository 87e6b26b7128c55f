package se.obrotra.refill.presentation.activity;

import actionbar.ActionBarBase;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import appcompat.CompatDelegate;
import appcompat.DecorActionBar;
import appcompat.ToolbarBackedActionBar;

import base.BaseFragment;

import app.binding.BindingFactory;

import by.kirich1409.viewbindingdelegate.a_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.datepicker.m_2;

import app.ui.binding.ToolbarBinding;

import dispatch.GetPhoneContinuation;

import fi.cyvalor.refill.android.R;

import home.HomeFragment;

import login.LoginFragment;

import navigation.FragmentNavigation;

import app.phone.MyNumbersFragment;

import property.PropertyHandle;

import reflect.PropertyRef;
import reflect.ReflectionSupport;

import screens.BaseActivity;
import screens.MainActivityLaunch;

import signup.SignupFragment;

import tasks.Launcher;

import util.NullChecks;

public final class MainActivity extends BaseActivity {

    public final a_2 bindingDelegate;

    public int actionBarSizePx;
    public Integer pendingCount;
    public String pendingTitle;

    public static final PropertyHandle[] bindingProperties;


    public MainActivity() {

        BindingFactory factory = new BindingFactory(14);
        this.bindingDelegate = new a_2(factory);

    }

    public final ToolbarBinding getBinding() {
        PropertyHandle property = MainActivity.bindingProperties[0];
        // The binding delegate is looked up by the single property handle built in the static
        // block.
        return (ToolbarBinding) bindingDelegate.d_4(this, property);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        MaterialToolbar toolbar = this.getBinding().toolbar;

        // Installs the toolbar as the support action bar
        CompatDelegate delegate = (CompatDelegate) this.getCompatDelegate();
        // Installing a toolbar is done only when the delegate's host is an Activity; otherwise the
        // existing bar is left untouched.
        if (delegate.host instanceof Activity) {
            delegate.initActionBar();
            ActionBarBase previousBar = delegate.actionBar;
            if (previousBar instanceof DecorActionBar) {
                // A window-decor action bar cannot be replaced by a toolbar, so the theme must not
                // supply one.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.menuInflater = null;
            if (previousBar != null) {
                // The previous bar is released before the reference is cleared so its resources
                // and callbacks are dropped.
                previousBar.release();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarBackedActionBar toolbarBar = new ToolbarBackedActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                // Routes window menu callbacks to the toolbar bar; with no toolbar the callback is
                // cleared so a stale bar gets no events.
                delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            // Menus are rebuilt so they attach to the newly installed bar.
            delegate.invalidateMenu();
        }

        ActionBarBase supportActionBar = this.getSupportBar();
        if (supportActionBar != null) {
            supportActionBar.setupDisplay();
        }

        this.getBinding().toolbar.setNavigationOnClickListener(new m_2(4, this));

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        if (theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            // Only set when the theme resolves actionBarSize; otherwise it stays 0.
            actionBarSizePx = TypedValue.complexToDimensionPixelSize(typedValue.data, this.getResources().getDisplayMetrics());
        }

        // With no extra the home screen (3) is shown; an unknown value finishes the activity
        // without showing a fragment.
        int startupResult = this.getIntent().getIntExtra("startup_result", 3);

        BaseFragment fragment;
        switch (startupResult) {
            case 1:
                fragment = new LoginFragment();
                FragmentNavigation.show(this, fragment);
                break;

            case 2:
                fragment = new SignupFragment();
                FragmentNavigation.show(this, fragment);
                break;

            case 3:
                fragment = new HomeFragment();
                FragmentNavigation.show(this, fragment);
                break;

            case 4:
                fragment = new MyNumbersFragment();
                FragmentNavigation.show(this, fragment);
                break;

            default:
                this.finish();
                break;
        }

        Launcher.launch(NullChecks.scopeOf(this), GetPhoneContinuation.background, new MainActivityLaunch(this, null), 2);

    }

    static {
        // The signature string must match the getBinding accessor that the delegate resolves.
        PropertyRef bindingProperty = new PropertyRef(MainActivity.class, "getBinding()Lfi/cyvalor/refill/android/databinding/ActivityMainBinding;");
        ReflectionSupport.factory.getClass();
        bindingProperties = new PropertyHandle[]{bindingProperty};
    }

}
