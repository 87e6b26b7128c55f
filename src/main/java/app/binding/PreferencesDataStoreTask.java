package app.binding;

import android.content.Context;
import android.text.Editable;
import android.widget.Toast;

import androidx.activity.m_2;

import callbacks.ItemActionListener;

import checks.NullChecks;

import collections.EmptyMap;

import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o0_2;

import core.BundleArg;
import core.Unit;

import descriptors.EnumKind;
import descriptors.SerialDescriptor;
import descriptors.SerialKinds;

import dialog.AppConstants;

import helpers.TextBuilderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import json.JsonFormat;
import json.JsonNames;

import lifecycle.ViewModelExtras;

import app.loader.FragmentArgs;

import app.navigation.Navigator;

import app.phone.ElmeLinFragment;
import app.phone.MyNumberDetailFragment;
import app.phone.MyNumbersFragment;

import app.refill.product.GroupsFragment;
import app.refill.product.ProductSummaryFragment;
import app.refill.product.ProductsFragment;

import reflection.BooleanRef;
import reflection.Lambda;

import se.obrotra.refillsdk.modules.product.entity.ContentProperties;
import se.obrotra.refillsdk.modules.product.entity.Group;
import se.obrotra.refillsdk.modules.product.entity.Product;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;

import serialization.KSerializer;

import serializers.EnumDescriptor;
import serializers.EnumSerializer;
import serializers.SerializerCache;
import serializers.SerializerHolder;

import app.support.CallbackDispatcher;

import app.topup.TopUpData;

import types.ClassRef;

// Runs one of several small actions, chosen by taskId, on the two captured values.
public final class PreferencesDataStoreTask extends Lambda implements ItemActionListener {
    public final int taskId;
    public final Object primary;
    public final Object secondary;


    public PreferencesDataStoreTask(Object obj, int i5, Object obj2) {
        super(0);
        this.taskId = i5;
        this.primary = obj;
        this.secondary = obj2;
    }

    public final SerialDescriptor buildDescriptor() {
        int n = this.taskId;
        switch (n) {
            case 2: {
                EnumSerializer serializer = (EnumSerializer) this.primary;
                SerialDescriptor descriptor = (SerialDescriptor) serializer.descriptor;
                if (descriptor == null) {
                    Enum[] values = (Enum[]) serializer.values;
                    EnumDescriptor enumDescriptor = new EnumDescriptor((String) this.secondary, values.length);
                    descriptor = enumDescriptor;
                    for (Enum value : values) {
                        enumDescriptor.addElement(value.name(), false);
                    }
                }
                return descriptor;
            }
            default:
                return n4_2.p((String) this.primary, SerialKinds.ENUM, new SerialDescriptor[0], new CallbackDispatcher(12, (EnumSerializer) this.secondary));
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int n = this.taskId;
        Integer length = null;
        switch (n) {
            default: {
                Editable text = (Editable) this.primary;
                if (text != null) {
                    length = text.length();
                }
                return NullChecks.areEqual(length, (Integer) this.secondary);
            }
            case 10: {
                this.invokeAction();
                return unit;
            }
            case 11: {
                this.invokeAction();
                return unit;
            }
            case 9: {
                this.invokeAction();
                return unit;
            }
            case 7: {
                this.invokeAction();
                return unit;
            }
            case 8: {
                this.invokeAction();
                return unit;
            }
            case 1: {
                return new SerializerHolder((KSerializer) ((SerializerCache) this.primary).factory.invoke((ClassRef) this.secondary));
            }
            case 0: {
                Context context = (Context) this.primary;
                NullChecks.checkNotNullExpression("applicationContext", context);
                String name = ((SessionSettingsDelegate) this.secondary).fileName;
                NullChecks.checkNotNullParameter("name", name);
                String fileName = NullChecks.concat(name, ".preferences_pb");
                NullChecks.checkNotNullParameter("fileName", fileName);
                return new File(context.getApplicationContext().getFilesDir(), NullChecks.concat("datastore/", fileName));
            }
            case 3:
            case 2: {
                return this.buildDescriptor();
            }
            case 4: {
                SerialDescriptor descriptor = (SerialDescriptor) this.primary;
                JsonFormat format = (JsonFormat) this.secondary;
                LinkedHashMap map = new LinkedHashMap<>();
                boolean caseInsensitive = format.configuration.caseInsensitiveEnums && NullChecks.areEqual(descriptor.getKind(), EnumKind.INSTANCE);
                n4_2.e0(descriptor, format);
                int count = descriptor.getElementsCount();
                for (int index = 0; index < count; index++) {
                    Iterable annotations = (Iterable) descriptor.getElementAnnotations(index);
                    ArrayList<Object> matches = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            matches.add(annotation);
                        }
                    }
                    JsonNames jsonNames = (JsonNames) (matches.size() == 1 ? matches.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String alias : names) {
                                if (caseInsensitive) {
                                    alias = alias.toLowerCase(Locale.ROOT);
                                    NullChecks.checkNotNullExpression("this as java.lang.String).toLowerCase(Locale.ROOT)", alias);
                                }
                                n4_2.n(map, descriptor, alias, index);
                            }
                        }
                    }
                    // The element's own name is only registered for case-insensitive lookups.
                    String elementName;
                    if (caseInsensitive) {
                        elementName = descriptor.getElementName(index).toLowerCase(Locale.ROOT);
                        NullChecks.checkNotNullExpression("this as java.lang.String).toLowerCase(Locale.ROOT)", elementName);
                    } else {
                        elementName = null;
                    }
                    if (elementName != null) {
                        n4_2.n(map, descriptor, elementName, index);
                    }
                }
                return map.isEmpty() ? EmptyMap.INSTANCE : map;
            }
            case 5: {
                SerialDescriptor descriptor = (SerialDescriptor) this.primary;
                int count = descriptor.getElementsCount();
                String[] names = new String[count];
                if (count > 0) {
                    descriptor.getElementName(0);
                    TextBuilderHelper.fail(this.secondary);
                    throw null;
                }
                return names;
            }
            case 6: {
                ItemActionListener extrasProducer = (ItemActionListener) this.primary;
                ViewModelExtras extras;
                if (extrasProducer != null) {
                    extras = (ViewModelExtras) extrasProducer.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                return ((m_2) this.secondary).a();
            }
        }
    }

    public final void invokeAction() {
        int n = this.taskId;
        switch (n) {
            default: {
                ProductsFragment fragment = (ProductsFragment) this.primary;
                ProductSummaryFragment summaryFragment = new ProductSummaryFragment();
                TopUpData current = n4_2.W(fragment);
                Object topUpData = current != null ? TopUpData.copy(current, null, ((Product) this.secondary).getId(), null, false, null, 123) : null;
                FragmentArgs.putArguments(summaryFragment, new BundleArg[]{new BundleArg("arg_top_up_data", topUpData)});
                Navigator.navigate(fragment, summaryFragment);
                return;
            }
            case 10: {
                GroupsFragment fragment = (GroupsFragment) this.primary;
                ProductsFragment productsFragment = new ProductsFragment();
                Object topUpData = null;
                TopUpData current = n4_2.W(fragment);
                if (current != null) {
                    Group group = (Group) this.secondary;
                    String id = group.getId();
                    ContentProperties properties = group.getProperties();
                    Object layout = properties != null ? properties.getLayout() : null;
                    topUpData = TopUpData.copy(current, id, null, null, NullChecks.areEqual(layout, "bonus"), null, 93);
                }
                FragmentArgs.putArguments(productsFragment, new BundleArg[]{new BundleArg("arg_top_up_data", topUpData)});
                Navigator.navigate(fragment, productsFragment);
                return;
            }
            case 9: {
                MyNumbersFragment fragment = (MyNumbersFragment) this.primary;
                GroupsFragment groupsFragment = new GroupsFragment();
                BundleArg[] args = new BundleArg[]{new BundleArg("arg_top_up_data", new TopUpData(((Phone) this.secondary).getId()))};
                FragmentArgs.putArguments(groupsFragment, args);
                Navigator.navigate(fragment, groupsFragment);
                return;
            }
            case 8: {
                MyNumberDetailFragment fragment = (MyNumberDetailFragment) this.primary;
                fragment.hasSubscriptions = true;
                FragmentArgs.refresh(fragment);
                Toast.makeText(fragment.requireContext(), (String) this.secondary, 0).show();
                return;
            }
            case 7: {
                if (!((BooleanRef) this.primary).value) return;
                AppConstants appConstants = AppConstants.instance;
                o0_2.o(((ElmeLinFragment) this.secondary).requireActivity(), null);
                return;
            }
        }
    }
}
