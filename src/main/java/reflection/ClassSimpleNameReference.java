/*
 * Property reference to classSimpleName, bound to a receiver and callable with no arguments.
 * invoke returns the receiver's simple class name. Flags 1 set useJavaClass, so the owner is a
 * ClassReference of ClassNames.
 */
package reflection;

import kotlin.jvm.functions.Function0;

import members.CallableMember;

import naming.ClassNames;

import runtime.ClassSimpleNameProperty;

public abstract class ClassSimpleNameReference extends PropertyReference implements Function0 {
    public ClassSimpleNameReference(Object receiver) {
        super(receiver, ClassNames.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final CallableMember compute() {
        Reflection.factory.getClass();
        // Returns itself, so getReflected yields this reference.
        return this;
    }

    @Override
    public final Object invoke() {
        return ((ClassSimpleNameProperty) this).receiver.getClass().getSimpleName();
    }
}
