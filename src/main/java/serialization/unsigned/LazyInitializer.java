/*
 * Zero-argument function with two behaviours, chosen by kind, which is set by whichever
 * constructor built it. Kind 0 builds child serial descriptors for an owner name, and kind 1 opens
 * the phone detail screen from the my-numbers list. source and target hold different types for
 * each kind, and invoke casts them back, so the fields must match the constructor that set kind.
 */
package serialization.unsigned;


import app.navigation.Navigator;
import app.phone.MyNumberDetailFragment;
import app.phone.MyNumbersFragment;
import app.loader.FragmentArgs;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

public final class LazyInitializer extends Lambda implements Function0 {
    public final int kind;
    public final int count;
    public final Object source;
    public final Object target;

    public LazyInitializer(int count, String source, DescriptorInfo info) {
        super(0);
        this.kind = 0;
        this.count = count;
        this.source = source;
        this.target = info;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        Object source = this.source;
        int count = this.count;
        switch (kind) {
            case 0:
                String ownerName = (String) source;
                DescriptorInfo descriptorInfo = (DescriptorInfo) target;
                String[] names = descriptorInfo.elementNames;
                SerialDescriptor[] elementDescriptors = new SerialDescriptor[count];
                // Needs at least count entries in elementNames. Each child is an OBJECT descriptor
                // with no elements, named owner.name; for example, owner Status with name Active
                // gives Status.Active.
                for (int i = 0; i < count; i++) {
                    elementDescriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(ownerName + '.' + names[i], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return elementDescriptors;
            default:
                // Passes the phone id and count as the detail fragment's arguments, then navigates
                // from the list fragment.
                MyNumbersFragment context = (MyNumbersFragment) source;
                Phone phone = (Phone) target;
                MyNumberDetailFragment dialogFragment = new MyNumberDetailFragment();
                Pair[] arguments = {new Pair("arg_selected_phone", phone.getId()), new Pair("arg_selected_pebble", Integer.valueOf(count))};
                FragmentArgs.putArguments(dialogFragment, arguments);
                Navigator.navigate(context, dialogFragment);
                return Unit.INSTANCE;
        }
    }

    public LazyInitializer(MyNumbersFragment context, Phone phone, int intValue) {
        super(0);
        this.kind = 1;
        this.source = context;
        this.target = phone;
        this.count = intValue;
    }
}
