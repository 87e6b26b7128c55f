package properties;

import kotlin.reflect.KProperty;

/**
 * A screen's delegated property as its static property arrays hold it (the view-binding
 * properties, reflection.BindingPropertyReference); the delegates read it as a KProperty.
 */
public interface PropertyRef extends KProperty {
}
