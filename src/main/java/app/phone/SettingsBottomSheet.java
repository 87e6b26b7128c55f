/*
 * Builds the settings sheet: onCreateView inflates the layout, then onViewCreated labels each
 * button with localized text and attaches a click handler. The receipt, delete account, privacy
 * policy, log out and cancel buttons get a SettingsClickListener with actions 0 to 4. The payment
 * card button gets a FormClickListener with action 0 and itself as target. The language button
 * calls LanguageChangeKt.chooseLanguage directly. The binding is read through a delegate keyed by
 * the static kProperties entry, so onViewCreated relies on the static block having run.
 */
package app.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;


import app.navigation.Navigator;
import app.binding.BindingFactory;
import runtime.NullChecks;
import uibinding.ButtonGridBinding;
import app.extensions.Extensions;
import kotlin.reflect.KProperty;
import reflection.BindingPropertyReference;
import texts.TextStrings;

public final class SettingsBottomSheet extends Navigator
{
	/**
	 * Holds the property reference the binding delegate is read with; it is filled once in the
	 * static block.
	 */
	public static final KProperty[] kProperties;
	public final ViewBindingProperty bindingDelegate;

	public SettingsBottomSheet()
	{
		// Created in the constructor so the delegate exists before onViewCreated reads it.
		this.bindingDelegate = Extensions.viewBinding(this, new BindingFactory(21));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		NullChecks.checkNotNullParameter("inflater", inflater);
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(fi.cyvalor.refill.android.R.layout.fragment_settings_bottom_sheet, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		NullChecks.checkNotNullParameter("view", view);
		super.onViewCreated(view, savedInstanceState);

		// kProperties has a single entry, and it is passed with this sheet to get the
		// ButtonGridBinding.
		ButtonGridBinding binding = (ButtonGridBinding)this.bindingDelegate.getValue(this, kProperties[0]);
		binding.title.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_Title"));

		Button btnViewReceipt = binding.btnReceipt;
		btnViewReceipt.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_SettingsReceipt"));
		btnViewReceipt.setOnClickListener(new SettingsClickListener(this, 0));

		Button btnPaymentCard = binding.btnPaymentCard;
		btnPaymentCard.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_SettingsPaymentCard"));
		btnPaymentCard.setOnClickListener(new FormClickListener(this, 0, btnPaymentCard));

		Button btnDeleteAccount = binding.btnDeleteAccount;
		btnDeleteAccount.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_SettingsDeleteAccount"));
		btnDeleteAccount.setOnClickListener(new SettingsClickListener(this, 1));

		Button btnPrivacyPolicy = binding.btnPrivacyPolicy;
		btnPrivacyPolicy.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_SettingsPrivacyPolicy"));
		btnPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 2));


		// The language button is found with findViewById rather than through the binding, and its
		// lambda calls chooseLanguage instead of using a shared listener.
		Button btnLanguage = view.findViewById(fi.cyvalor.refill.android.R.id.btn_language);
		btnLanguage.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_SettingsLanguage"));
		btnLanguage.setOnClickListener(v -> LanguageChangeKt.chooseLanguage(this));

		Button btnLogout = binding.btnLogOut;
		btnLogout.setText(Extensions.localized(TextStrings.SETTINGS, "_3.1_SettingsLogOut"));
		btnLogout.setOnClickListener(new SettingsClickListener(this, 3));

		Button btnClose = binding.btnCancel;
		btnClose.setText(Extensions.localized(TextStrings.COMMON, "_ButtonCancel"));
		btnClose.setOnClickListener(new SettingsClickListener(this, 4));
	}

	static {
		// The reference names getBinding together with its binding return type.
		BindingPropertyReference reference = new BindingPropertyReference(SettingsBottomSheet.class, "getBinding()Lfi/cyvalor/refill/android/databinding/FragmentSettingsBottomSheetBinding;");
		// Loads the reflection factory before the reference is stored
		kProperties = new KProperty[]{reference};
	}
}
