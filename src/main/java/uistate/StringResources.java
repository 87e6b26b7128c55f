package uistate;

/**
 * The CMS text section of the payment screens (texts are looked up by key).
 */
public final class StringResources {
    public static final Object paymentTexts = new Object();

    /**
     * Not instantiated; paymentTexts is a plain Object, told apart by reference.
     */
    private StringResources() {}
}
