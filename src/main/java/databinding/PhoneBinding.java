package databinding;

/**
 * The views of the phone screen (phone.PhoneFragment) that its state picker fills.
 */
public final class PhoneBinding implements viewbinding.Binding {
}
