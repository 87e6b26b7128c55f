package reflection;

/**
 * A screen's view-binding property as its static delegates array holds it (properties.PropertyRef
 * under the name these screens use; runtime.PropertyRefImpl is one).
 */
public interface PropertyRef extends properties.PropertyRef {
}
