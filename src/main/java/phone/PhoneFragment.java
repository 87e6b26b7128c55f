package phone;

import app.navigation.Navigator;

import kotlin.reflect.KProperty;

/**
 * The phone screen whose state is picked in a StateFragment sheet (app.phone.FormClickListener's
 * default case). Nothing opens it.
 */
public final class PhoneFragment extends Navigator {
    /** The screen's delegated properties (none in this plain form). */
    public static final KProperty[] delegatedProperties = new KProperty[0];
}
