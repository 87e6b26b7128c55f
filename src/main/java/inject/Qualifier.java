/*
 * Annotation that Key uses as its default, unqualified marker.
 */
package inject;

public @interface Qualifier {
}
