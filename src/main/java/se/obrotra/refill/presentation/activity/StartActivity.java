/*
 * Launch activity that shows the splash screen, inflates its layout and starts a coroutine in its
 * lifecycle scope. Its StartViewModel is declared lazily and created only when first read.
 */
package se.obrotra.refill.presentation.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import androidx.appcompat.app.AppCompatActivity;

import binding.ActivityExtrasProducer;

import fi.cyvalor.refill.android.R;

import kotlin.jvm.internal.Reflection;

import screens.StartActivityLaunch;
import screens.StartViewModelProducer;

import androidx.core.splashscreen.SplashScreen;

import startup.StartViewModel;

import tasks.Launcher;

import runtime.NullChecks;

public final class StartActivity extends AppCompatActivity {

    public final ViewModelLazy viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the splash screen is in place before the activity's
        // theme and content are set up.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);
        Launcher.launch(NullChecks.getLifecycleScope(this), null, new StartActivityLaunch(this, null), 3);
    }

    public StartActivity() {

        StartViewModelProducer factoryProducer = new StartViewModelProducer(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StartViewModel.class), new StartViewModelProducer(this, 1), factoryProducer, new ActivityExtrasProducer(null, 6, this));
    }

}
