package app.phone

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.extensions.localized
import app.extensions.launch
import app.navigation.BaseSingleActivity
import app.result.ResultHandler
import fi.cyvalor.refill.android.R
import home.HomeFragment
import language.LanguageConfigs
import se.obrotra.refill.TeliaFinlandApplication
import se.obrotra.refill.presentation.activity.MainActivity
import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.Result
import java.util.Locale

// The settings sheet's language

/** Offers the supported languages, each in its own name; another one than the current is changed to. */
fun SettingsBottomSheet.chooseLanguage() {
    val activity = requireActivity() as MainActivity
    val current = (activity.application as TeliaFinlandApplication).resolveLanguageConfig()
    // Each name is the language shown in its own locale with its first letter title-cased. It
    // keeps the order of supported, so the dialog's index picks the same config.
    val names = LanguageConfigs.supported.map { Locale(it.value).let { locale -> locale.getDisplayLanguage(locale).replaceFirstChar(Char::titlecase) } }
    AlertDialog.Builder(activity)
        .setTitle(localized(null, "_3.1_SettingsLanguage"))
        .setSingleChoiceItems(names.toTypedArray(), LanguageConfigs.supported.indexOf(current)) { dialog, which ->
            dialog.dismiss()
            // This runs before the language check, so it also happens when the current language is
            // picked again.
            SettingsClickListener(this, 4).onClick(null)
            // Picking the language already in use changes nothing.
            if (LanguageConfigs.supported[which] != current) activity.changeLanguage(LanguageConfigs.supported[which], current)
        }
        .show()
}

/**
 * Saves the language and fetches the texts and medias in it; ResultHandler 3 hides the progress,
 * or on a failure saves the previous language back and tells why. On success the screen the
 * settings were opened from (home or my numbers) is shown anew, in the new language.
 */
fun MainActivity.changeLanguage(language: LanguageConfig, previous: LanguageConfig) {
    (application as TeliaFinlandApplication).appPreferences.setSelectedLanguage(language)
    // The screen is read before the request, so the screen shown again is the one that was showing
    // when the change began.
    val screen = supportFragmentManager.findFragmentById(R.id.fragment_container)
    // ResultHandler kind 3 turns this progress off after a success.
    showProgress(true)
    // The texts are fetched for the new language's value, not the previous one.
    launch(lifecycleScope, { RefillSdk.instance.contentModule.service.getAll(language.value, null) }) { result ->
        ResultHandler(this, 3, previous).invoke(result)
        // Only a success rebuilds navigation. Any screen other than HomeFragment comes back as
        // MyNumbersFragment.
        if (result is Result.Success<*>) BaseSingleActivity.setupNavigation(this, if (screen is HomeFragment) HomeFragment() else MyNumbersFragment())
    }
}
