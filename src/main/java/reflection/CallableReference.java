/*
 * Base for callable references. It stores the owner class, name, signature and bound receiver, and
 * keeps a cache of the reflected member that subclasses fill from compute. getOwner turns the
 * owner class into a declaration container and returns null when there is no owner class.
 */
package reflection;

import java.io.Serializable;

import members.CallableMember;

public abstract class CallableReference implements CallableMember, Serializable {
    /**
     * Transient, so it is not serialized and starts as null after deserialization.
     */
    public transient CallableMember reflected;
    public final Object receiver;
    public final String name;
    public final Class ownerClass;
    public final String signature;
    public final boolean useJavaClass;

    public CallableReference(Object receiver, Class ownerClass, String name, String signature, boolean useJavaClass) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.useJavaClass = useJavaClass;
    }

    public abstract CallableMember compute();

    public final DeclarationContainer getOwner() {
        Class cls = this.ownerClass;
        if (cls == null) {
            return null;
        }
        // With useJavaClass set, the owner is wrapped in a plain ClassReference; otherwise it goes
        // through Reflection.getOrCreateKotlinClass.
        if (this.useJavaClass) {
            Reflection.factory.getClass();
            return new ClassReference(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
