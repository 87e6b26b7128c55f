/*
 * Lookup key pairing a type with a qualifier class. ofType uses Qualifier itself as the default
 * qualifier, so equality and hashing cover both fields.
 */
package inject;

public final class Key {
    public final Class qualifier;
    public final Class type;

    public Key(Class qualifier, Class type) {
        super();
        this.qualifier = qualifier;
        this.type = type;
    }

    public static Key ofType(Class type) {
        return new Key(Qualifier.class, type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        else if (other == null) return false;
        else if (Key.class != other.getClass()) return false;

        Key that = (Key) other;
        if (!this.type.equals(that.type)) return false;

        return this.qualifier.equals(that.qualifier);
    }

    @Override
    public final int hashCode() {
        int result = this.type.hashCode();
        result *= 31;
        // Example: a type hash of 7 and a qualifier hash of 3 give 7 * 31 + 3 = 220.
        return result + this.qualifier.hashCode();
    }

    @Override
    public final String toString() {
        Class type = this.type;
        Class qualifier = this.qualifier;

        // The default qualifier prints as the type name alone; any other qualifier prints as "@Q
        // T".
        if (qualifier == Qualifier.class) {
            return type.getName();
        }
        return "@" + qualifier.getName() + " " + type.getName();
    }
}
