package members;

/**
 * A screen's view-binding property as its static properties array holds it (properties.PropertyRef
 * under the name these screens use; reflection.BindingPropertyReference is one).
 */
public interface Property extends properties.PropertyRef {
}
