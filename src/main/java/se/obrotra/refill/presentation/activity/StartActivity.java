package se.obrotra.refill.presentation.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import appcompat.CompatActivity;

import binding.ActivityExtrasProducer;

import fi.cyvalor.refill.android.R;

import reflect.ReflectionSupport;

import screens.StartActivityLaunch;
import screens.StartViewModelProducer;

import splash.SplashScreenApi31;
import splash.SplashScreenCompat;

import startup.StartViewModel;

import tasks.Launcher;

import util.NullChecks;

public final class StartActivity extends CompatActivity {

    public final ViewModelLazy viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new SplashScreenApi31(this) : new SplashScreenCompat(this)).install();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);
        Launcher.launch(NullChecks.scopeOf(this), null, new StartActivityLaunch(this, null), 3);
    }

    public StartActivity() {

        // The producer flag 0 is used for the factory and 1 for the store; the view model is
        // created lazily on first access, not here.
        StartViewModelProducer factoryProducer = new StartViewModelProducer(this, 0);
        this.viewModel = new ViewModelLazy(ReflectionSupport.classOf(StartViewModel.class), new StartViewModelProducer(this, 1), factoryProducer, new ActivityExtrasProducer(null, 6, this));
    }

}
