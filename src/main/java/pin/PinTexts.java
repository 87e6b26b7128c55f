package pin;

/**
 * CMS text section of the PIN screens, and the hint of a PIN field.
 */
public final class PinTexts {
    public static final PinTexts INSTANCE = new PinTexts();

    /** The hint of an empty 4-digit PIN field. */
    public static final String PIN_HINT = "••••";

    /**
     * With the constructor private, INSTANCE stays the only instance.
     */
    private PinTexts() {}
}
