package serialization.unsigned;

/** The element names of a descriptor LazyInitializer's kind 0 builds the element descriptors of. */
public final class DescriptorInfo {
    /**
     * Null until assigned; nothing is set at construction.
     */
    public String[] elementNames;
}
