package reflection;

/**
 * Anything that can report the Java class it stands for.
 */
public interface DeclarationContainer {
    Class getJavaClass();
}
