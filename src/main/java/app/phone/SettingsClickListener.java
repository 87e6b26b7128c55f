/*
 * Handles the settings sheet's buttons other than payment card and language. The action number
 * picks one of these: navigating to CustomerEditor or CustomerViewModel, opening the localized
 * privacy policy URL in a custom tab, launching LogoutSuspend in the sheet's lifecycle scope, or
 * only dismissing the activity's single fragment. The privacy branch and the default branch share
 * the same dismissal guard. The only state is the sheet and action fixed at construction.
 */
package app.phone;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.browser.customtabs.CustomTabsIntent;
import texts.TextStrings;

import app.navigation.BaseSingleActivity;
import app.navigation.BaseSingleFragment;
import app.navigation.Navigator;
import runtime.NullChecks;
import customer.actions.CustomerEditor;
import customer.actions.CustomerViewModel;
import app.support.CallbackDispatcher;
import app.extensions.Extensions;

public final class SettingsClickListener implements View.OnClickListener
{
	/**
	 * 0 opens CustomerEditor, 1 opens CustomerViewModel, 2 opens the privacy policy, 3 starts
	 * logout, and any other value only dismisses.
	 */
	public final int action;
	public final SettingsBottomSheet sheet;

	public SettingsClickListener(SettingsBottomSheet sheet, int action)
	{
		this.action = action;
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.action) {
			case 0: {
				NullChecks.checkNotNullParameter("this$0", this.sheet);
				Navigator.navigate(this.sheet, new CustomerEditor());
				return;
			}

			case 1: {
				NullChecks.checkNotNullParameter("this$0", this.sheet);
				Navigator.navigate(this.sheet, new CustomerViewModel());
				return;
			}

			case 2: {
				NullChecks.checkNotNullParameter("this$0", this.sheet);
				// Dismiss the open bottom sheet when its state allows it
				BaseSingleActivity activity = this.sheet.getBaseActivity();
				if (activity != null) {
					BaseSingleFragment bottomSheet = activity.getSingleFragment();
					// The sheet is dismissed only when it is resumed and either it has no manager
					// or the manager's isStateSaved() returns false.
					if (bottomSheet != null && bottomSheet.isResumed()) {
						FragmentManager manager = bottomSheet.getParentFragmentManager();
						// isStateSaved() is checked because the AndroidX fragment library raises
						// an IllegalStateException for transactions committed after the state is
						// saved.
						if (manager == null || !manager.isStateSaved()) {
							bottomSheet.dismiss();
						}
					}
				}
				// The privacy policy opens in a custom tab with the title shown, URL bar hiding
				// off and the light color scheme.
				String url = Extensions.localized(TextStrings.SETTINGS, "PrivacyPolicyUrl");
				CustomTabsIntent customTab = new CustomTabsIntent.Builder().build();
				Intent intent = customTab.intent;
				intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);
				intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
				intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", CustomTabsIntent.COLOR_SCHEME_LIGHT);
				// Dismissal runs before the launch, so the sheet closes even when the URL fails to
				// open. A launch failure is caught; the stack trace is always printed, and the log
				// entry is written only when NullChecks.debugLogging is set.
				try {
					customTab.launchUrl(this.sheet.requireContext(), Uri.parse(url));
				} catch (Exception e) {
					e.printStackTrace();
					String message = "Could not load url: " + url + " with customTab";
					if (NullChecks.debugLogging) {
						Log.e("LogError", message, e);
					}
				}
				return;
			}

			case 3: {
				NullChecks.checkNotNullParameter("this$0", this.sheet);
				// CallbackDispatcher(18, this.sheet) is passed as the callback for LogoutSuspend.
				Extensions.launch(NullChecks.getLifecycleScope(this.sheet), new LogoutSuspend(this.sheet, null), new CallbackDispatcher(18, this.sheet));
				return;
			}

			// Reached by action 4, the cancel button, and by any other unlisted value.
			default: {
				NullChecks.checkNotNullParameter("this$0", this.sheet);
				// Dismiss the open bottom sheet when its state allows it
				BaseSingleActivity activity = this.sheet.getBaseActivity();
				if (activity != null) {
					BaseSingleFragment bottomSheet = activity.getSingleFragment();
					if (bottomSheet != null && bottomSheet.isResumed()) {
						FragmentManager manager = bottomSheet.getParentFragmentManager();
						// Uses the same guard as the privacy branch, so a click after the state is
						// saved leaves the sheet open.
						if (manager == null || !manager.isStateSaved()) {
							bottomSheet.dismiss();
						}
					}
				}
				return;
			}
		}
	}
}
