package t1;

import viewbinding.Binding;

/**
 * The view binding type the binding classes implement (their views are public final fields).
 */
public interface a_2 extends Binding {
}
