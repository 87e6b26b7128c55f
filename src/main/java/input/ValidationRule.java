package input;

/**
 * The checks a field's text can be put to.
 */
public enum ValidationRule {
    PHONE_NUMBER,
    FIXED_LENGTH;

    public static final ValidationRule[] $VALUES = values();
}
