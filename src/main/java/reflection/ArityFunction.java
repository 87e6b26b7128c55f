/*
 * Function type that reports how many parameters it takes through getArity.
 */
package reflection;

public interface ArityFunction extends core.Function {
    int getArity();
}
