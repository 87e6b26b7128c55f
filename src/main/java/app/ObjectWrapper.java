/*
 * Packs many unrelated adapters into one class. An integer kind, chosen at construction, decides
 * what target holds, and each method casts target to the type it needs. The roles are menu and
 * toolbar callback forwarding, cascading-popup hover delays, window-insets listeners, protobuf
 * field writing into a CodedOutputStream, big-endian ByteBuffer reads, consent-source maps that
 * round-trip through fromString and toString, content-provider value loading, scheduler config
 * building and service-broker connection handling. Only the constructors, onMenuClosed,
 * onItemSelected, onApplyWindowInsets and toString look at kind. Every other method assumes the
 * caller built the matching role.
 */
package app;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o2_2;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.b_2;
import androidx.datastore.preferences.protobuf.h0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.m4;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import accessibility.NodeInfo;
import accessibility.ProviderApi19;
import accessibility.ProviderApi26;
import clock.Clock;
import collection.CompactMap;
import connection.ConnectionResult;
import connection.Feature;
import connection.ServiceVersion;
import diagnostics.ProfileDiagnostics;
import entries.Entry;
import inject.Provider;
import measurement.ConnectionListener;
import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.LogLevelMapping;
import measurement.LogWriter;
import measurement.Logger;
import measurement.MeasurementHost;
import measurement.ResponseListener;
import measurement.ServiceClient;
import measurement.UploadHandler;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;
import menu.PresenterCallback;
import menu.SubMenuModel;
import node.IdentifiedNode;
import node.Node;
import payload.Payload;
import profile.InstallCallback;
import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import service.ConnectionFailure;
import service.ServiceBroker;
import service.ServiceCallbacks;
import service.ServiceRequest;
import sheet.InsetsSheetCallback;
import sheet.SheetDialog;
import styles.EntryReader;
import supply.Supplier;
import transport.Priority;
import util.ObjectUtils;
import viewcompat.ContentBuilderApi31;
import viewcompat.ContentBuilderCompat;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerBase;
import viewcompat.InsetsListener;
import viewcompat.MenuProvider;
import viewcompat.ViewHelper;
import viewcompat.ViewHelperApi16;
import viewcompat.WindowInsetsCompat;

public class ObjectWrapper implements MenuCallback, o2_2, PresenterCallback, MenuItemHoverListener, EntryReader, InstallCallback, Provider, ResponseListener, InsetsListener {
    // Selects which role this instance plays; target is interpreted accordingly.
    public final int kind;
    /**
     * Held object whose type depends on the constructor and kind. Methods cast it without checking
     * kind, so calling a method that belongs to a different role fails with ClassCastException.
     */
    public Object target;

    /**
     * Stores the given object as is, without copying it or checking it against kind.
     */
    public ObjectWrapper(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Kind 11 gets an accessibility provider picked by SDK level, kind 23 an empty consent map,
     * and every other kind except 18 an empty ArrayDeque.
     */
    public ObjectWrapper(int n) {
        this.kind = n;
        if (n != 11) {
            if (n != 18) {
                if (n != 23) {
                    this.target = new ArrayDeque<>();
                    return;
                }
                this.target = new EnumMap<>(ConsentType.class);
                return;
            }
            // Kind 18 leaves target null, which toString turns into an empty string.
            return;
        }
        // The provider gets this wrapper before the constructor returns, but kind is already
        // assigned by then.
        this.target = Build.VERSION.SDK_INT >= 26 ? new ProviderApi26(this) : new ProviderApi19(this);
    }

    /**
     * Kind 17 holds the view's overlay. Any other kind gets an insets controller, using the API 30
     * class on SDK 30 and above.
     */
    public ObjectWrapper(View view, int n) {
        this.kind = n;
        switch (n) {
            default: {
                if (Build.VERSION.SDK_INT >= 30) {
                    this.target = new InsetsControllerApi30(view);
                    return;
                }
                this.target = new InsetsControllerBase(view);
                return;
            }
            case 17: 
        }
        this.target = view.getOverlay();
    }

    /**
     * Parses the form written by the kind 23 toString: a leading '1', then one code character per
     * ConsentType in enum order. Any characters after those are ignored.
     */
    public static ObjectWrapper fromString(String string2) {
        EnumMap map = new EnumMap<>(ConsentType.class);
        // The length check counts the leading '1' as well as one character per type.
        if (string2.length() >= ConsentType.values().length + 1 && string2.charAt(0) == '1') {
            ConsentType[] types = ConsentType.values();
            int index = 1;
            for (ConsentType type : types) {
                char code = string2.charAt(index);
                index++;
                ConsentSource source = ConsentSource.UNSET;
                for (ConsentSource candidate : ConsentSource.values()) {
                    // A character that matches no ConsentSource code leaves that type as UNSET
                    // instead of failing.
                    if (candidate.code == code) {
                        source = candidate;
                        break;
                    }
                }
                map.put(type, source);
            }
            return new ObjectWrapper(map);
        }
        // A string that is too short or lacks the leading '1' yields an empty map. Encoding it
        // again gives "1" followed by the UNSET code for each type.
        return new ObjectWrapper(23);
    }

    /**
     * Cancels only the hover runnables that onItemHoverEnter posted with this menu as their token.
     */
    @Override
    public final void onItemHoverExit(MenuModel o2, MenuItem menuItem2) {
        ((CascadingPopup)this.target).hoverHandler.removeCallbacksAndMessages(o2);
    }

    @Override
    public final void flush() {
        // Ignores target and forwards to the shared diagnostics delegate.
        ProfileDiagnostics.delegate.flush();
    }

    /**
     * Default with no fallback node. Like findFocus and handleCommand, it reports nothing found or
     * handled.
     */
    public NodeInfo getFallbackHelper(int n10) {
        return null;
    }

    /**
     * Reads the group id from the entry passed in. target plays no part here or in isItemChecked.
     */
    @Override
    public final int getGroupId(Object object) {
        return ((Entry)object).groupId;
    }

    public boolean handleCommand(int n10, int n11, Bundle bundle) {
        return false;
    }

    @Override
    public final boolean isItemChecked(Object object) {
        return ((Entry)object).checked;
    }

    /**
     * Maps the one-based level n through LogLevelMapping.INDEX to a writer on the host's logger,
     * then logs the message with its arguments.
     */
    public final void logEvent(int n, String string2, List list, boolean primary, boolean secondary) {
        int[] mapping = LogLevelMapping.INDEX;
        if (n == 0) {
            // Levels are one-based, so zero throws a NullPointerException before the mapping is
            // indexed.
            throw null;
        }
        LogWriter writer;
        switch (mapping[n - 1]) {
            case 1: {
                writer = ((MeasurementHost)this.target).getLogger().debug;
                break;
            }
            case 2: {
                // For the error and warning slots, primary takes precedence over secondary. For
                // example, slot 2 with primary false and secondary true selects errorSecondary.
                Logger logger = ((MeasurementHost)this.target).getLogger();
                if (primary) {
                    writer = logger.errorPrimary;
                    break;
                }
                if (!secondary) {
                    writer = logger.error;
                    break;
                }
                writer = logger.errorSecondary;
                break;
            }
            case 3: {
                Logger logger = ((MeasurementHost)this.target).getLogger();
                if (primary) {
                    writer = logger.warningPrimary;
                    break;
                }
                if (!secondary) {
                    writer = logger.warning;
                    break;
                }
                writer = logger.warningSecondary;
                break;
            }
            case 4: {
                writer = ((MeasurementHost)this.target).getLogger().info;
                break;
            }
            default: {
                writer = ((MeasurementHost)this.target).getLogger().verbose;
                break;
            }
        }
        // Only one to three arguments are forwarded; any other count logs the message alone.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    writer.log(string2);
                    return;
                }
                writer.log(string2, list.get(0), list.get(1), list.get(2));
                return;
            }
            writer.log(string2, list.get(0), list.get(1));
            return;
        }
        writer.log(string2, list.get(0));
    }

    /**
     * Despite its name, the kind 1 branch may reopen the panel. What it does depends on whether
     * the toolbar's presenter reports j() true.
     */
    @Override
    public final void onMenuClosed(MenuModel menu) {
        switch (this.kind) {
            case 1: {
                ActionMenuView menuView = ((ToolbarActionBarImpl)this.target).decorToolbar.a.q;
                boolean overflowShowing = false;
                if (menuView != null) {
                    ActionMenuPresenter presenter = menuView.J;
                    overflowShowing = presenter != null && presenter.j();
                }
                // If j() is true the panel-closed callback fires. Otherwise onMenuOpened fires
                // only when onPreparePanel accepts the menu.
                if (overflowShowing) {
                    ((ToolbarActionBarImpl)this.target).windowCallback.onPanelClosed(108, menu);
                } else if (((ToolbarActionBarImpl)this.target).windowCallback.onPreparePanel(0, null, menu)) {
                    ((ToolbarActionBarImpl)this.target).windowCallback.onMenuOpened(108, menu);
                }
                return;
            }
            default: {
                // When the presenter is missing or j() is false, each registered MenuProvider may
                // prepare the menu. The toolbar's own callback is told afterwards in both cases.
                ActionMenuPresenter presenter = ((Toolbar)this.target).q.J;
                if (!(presenter != null && presenter.j())) {
                    for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) ((Toolbar)this.target).W.menuProviders) {
                        provider.onPrepareMenu(menu);
                    }
                }
                MenuCallback callback = ((Toolbar)this.target).h0;
                if (callback != null) {
                    callback.onMenuClosed(menu);
                }
                return;
            }
        }
    }

    @Override
    public final void onMenuDismissed(MenuModel menu, boolean closeAll) {
        if (menu instanceof SubMenuModel) {
            // Closing a submenu closes its whole root menu, so nested levels go away together.
            menu.getRootMenu().close(false);
        }
        // The presenter's callback is optional. With none set, the dismissal ends here.
        PresenterCallback callback = ((ActionMenuPresenter)this.target).u;
        if (callback != null) {
            callback.onMenuDismissed(menu, closeAll);
        }
    }

    @Override
    public final boolean onItemSelected(MenuModel o2, MenuItem menuItem2) {
        // Kind 1 never handles the selection. Other kinds report true only if the toolbar's
        // callback exists and handles the item.
        switch (this.kind) {
            case 1:
                return false;
            default: {
                MenuCallback callback = ((Toolbar)this.target).h0;
                return callback != null && callback.onItemSelected(o2, menuItem2);
            }
        }
    }

    /**
     * No-op, like j below.
     */
    @Override
    public void c(int n) {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            // Kind 26 keeps insets on the AppBarLayout only while it fits system windows, and
            // stores null otherwise.
            case 26: {
                AppBarLayout layout = (AppBarLayout)this.target;
                WeakHashMap animators = ViewHelper.animatorMap;
                WindowInsetsCompat newInsets;
                if (ViewHelperApi16.fitsSystemWindows(layout)) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                // Only an actual change triggers the redraw flag and relayout, so repeated equal
                // insets cost nothing.
                if (!ObjectUtils.equals(layout.w, newInsets)) {
                    layout.w = newInsets;
                    // The layout draws only when K is set and the top inset is positive. For
                    // example, a top inset of 0 keeps willNotDraw true.
                    layout.setWillNotDraw(!(layout.K != null && layout.getTopInset() > 0));
                    layout.requestLayout();
                }
                // Insets are returned unconsumed in both branches, so other listeners still see
                // them.
                return insets;
            }
            default: {
                SheetDialog dialog = (SheetDialog)this.target;
                // Each call swaps in a fresh callback built from the new insets. The old one is
                // removed first so the behavior never keeps stale ones.
                InsetsSheetCallback previous = dialog.insetsCallback;
                if (previous != null) {
                    dialog.behavior.W.remove(previous);
                }
                dialog.insetsCallback = new InsetsSheetCallback(dialog.bottomSheet, insets);
                dialog.insetsCallback.setWindow(dialog.getWindow());
                BottomSheetBehavior behavior = dialog.behavior;
                InsetsSheetCallback current = dialog.insetsCallback;
                ArrayList callbacks = behavior.W;
                // The contains check stops the same callback from being registered twice.
                if (!callbacks.contains(current)) {
                    callbacks.add(current);
                }
                return insets;
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel o2) {
        ActionMenuPresenter presenter;
        // Returns false when the submenu is the presenter's own s menu. Otherwise the presenter's
        // callback decides, and false is returned if there is none.
        if (o2 == (presenter = (ActionMenuPresenter)this.target).s) {
            return false;
        }
        presenter = (ActionMenuPresenter)this.target;
        ((SubMenuModel)o2).item.getClass();
        presenter.getClass();
        PresenterCallback callback = ((ActionMenuPresenter)this.target).u;
        if (callback == null) return false;
        boolean bl2 = callback.onOpenSubMenu(o2);
        return bl2;
    }

    @Override
    public void j(int n) {
    }

    /**
     * Schedules the next cascading level for the hovered entry after a delay.
     */
    @Override
    public final void onItemHoverEnter(MenuModel o2, MenuEntry entry) {
        Handler handler = ((CascadingPopup)this.target).hoverHandler;
        // Clears every pending hover runnable, not only this menu's, so at most one delayed action
        // is pending.
        handler.removeCallbacksAndMessages(null);
        int size = ((CascadingPopup)this.target).showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (o2 == ((PopupInfo)((CascadingPopup)this.target).showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu that is not among the showing popups gets nothing scheduled, though pending
        // runnables are already cleared.
        if (index == -1) {
            return;
        }
        // The popup after the hovered menu's position, if any, is handed to the runnable. For
        // menus showing at indices 0 and 1, hovering menu 0 passes popup 1.
        index++;
        PopupInfo next;
        if (index < ((CascadingPopup)this.target).showingMenus.size()) {
            next = (PopupInfo)((CascadingPopup)this.target).showingMenus.get(index);
        } else {
            next = null;
        }
        HoverRunnable runnable = new HoverRunnable(this, next, entry, o2, 0);
        // Posts 200 ms later with the menu as token, so onItemHoverExit can cancel it by that
        // token.
        long when = SystemClock.uptimeMillis() + 200L;
        ((CascadingPopup)this.target).hoverHandler.postAtTime(runnable, o2, when);
    }

    /**
     * Masking makes the signed int unsigned. Bytes FF FF FF FF read as -1 and come back as
     * 4294967295. Byte order is big-endian, set by the ByteBuffer constructor.
     */
    public final long readUInt32() {
        return ((ByteBuffer)this.target).getInt() & 0xFFFFFFFFL;
    }

    /**
     * Moves the position by n bytes. A negative n moves it back, and moving past the limit makes
     * Buffer.position throw IllegalArgumentException.
     */
    public final void skipBytes(int n) {
        ByteBuffer buffer = (ByteBuffer)this.target;
        ((Buffer)buffer).position(buffer.position() + n);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 18: {
                Node node = (IdentifiedNode)this.target;
                // Kind 18 formats the node's name and id as a tag-like string, or returns an empty
                // string when target is null.
                return node != null ? String.format("<%s id=\"%s\">", node.getName(), ((IdentifiedNode)this.target).id) : "";
            }
            case 23: {
                // The inverse of fromString: "1" followed by one code character per ConsentType in
                // enum order, with types missing from the map written as UNSET.
                StringBuilder stringBuilder = new StringBuilder("1");
                ConsentType[] types = ConsentType.values();
                int n = types.length;
                for (int i10 = 0; i10 < n; ++i10) {
                    ConsentType type = types[i10];
                    ConsentSource source = (ConsentSource)((EnumMap)this.target).get(type);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    stringBuilder.append(source.code);
                }
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Writes the float's raw bit pattern as a 32-bit fixed field, through the same K call as
     * writeFixed32. NaN bits are kept as they are.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream output = (CodedOutputStream)this.target;
        output.K(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Group encoding: a start tag with wire type 3, the message body written by the schema, then
     * an end tag with wire type 4 on the same field number.
     */
    public final void writeGroup(int fieldNumber, Schema schema, Object value) throws IOException {
        CodedOutputStream output = (CodedOutputStream)this.target;
        b_2 message = (b_2)value;
        output.U(fieldNumber, 3);
        // output.c is this wrapper, registered by the CodedOutputStream constructor, so nested
        // fields come back through these write methods.
        schema.c(message, output.c);
        output.U(fieldNumber, 4);
    }

    /**
     * writeEnum uses the same O call, so enums and int32 share one encoding.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)this.target).O(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)this.target).X(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object value) throws IOException {
        ((CodedOutputStream)this.target).Q(fieldNumber, (b_2)value, schema);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)this.target).K(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)this.target).M(fieldNumber, value);
    }

    // ZigZag encoding keeps small negative numbers short on the wire.
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)this.target).V(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * ZigZag on 64 bits, for example -1 becomes 1, 1 becomes 2 and -2 becomes 3. Like the signed
     * int64 and uint64 writers, it goes through X.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)this.target).X(fieldNumber, value >> 63 ^ value << 1);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)this.target).V(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)this.target).X(fieldNumber, value);
    }

    /**
     * Queries through the loader's q using r and the shared projection y. Column 0 of each row
     * becomes a key and column 1 its value.
     */
    public final Object loadValues() {
        i4_2 loader = (i4_2)this.target;
        Cursor cursor = loader.q.query(loader.r, i4_2.y, null, null, null);
        // A null cursor or zero rows gives an immutable empty map.
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map values;
            // Up to 256 rows use a CompactMap sized exactly to the row count.
            if (count <= 256) {
                values = new CompactMap(count);
            } else {
                // For larger results, a load factor of 1.0 with capacity count means the HashMap
                // never resizes while it is filled.
                values = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                // A key that appears twice keeps the value from its later row.
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        } finally {
            // The finally block closes the cursor even on the early empty return and when a read
            // throws.
            cursor.close();
        }
    }

    /**
     * Translates an integer code into a source. For example, -20 and 0 give API, -10 gives
     * MANIFEST, 30 gives INITIALIZATION, and any other code gives UNSET. The result overwrites any
     * earlier entry for the type.
     */
    public final void setFromCode(ConsentType type, int code) {
        ConsentSource source = ConsentSource.UNSET;
        if (code != -20) {
            if (code == -10) {
                source = ConsentSource.MANIFEST;
            } else if (code != 0) {
                if (code == 30) {
                    source = ConsentSource.INITIALIZATION;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.API;
        }
        ((EnumMap)this.target).put(type, source);
    }

    public final void set(ConsentType type, ConsentSource source) {
        ((EnumMap)this.target).put(type, source);
    }

    /**
     * Builds a fresh SchedulerConfig on each call. The clock is fetched from the supplier, and one
     * ConfigValue each is set for DEFAULT, HIGHEST and VERY_LOW.
     */
    @Override
    public final Object get() {
        Clock clock = (Clock)((Supplier)this.target).get();
        m4 builder = new m4(15);
        Priority defaultPriority = Priority.DEFAULT;
        c_2 defaultBuilder = new c_2(10);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.t = defaultFlags;
        defaultBuilder.r = 30000L;
        defaultBuilder.s = 86400000L;
        ConfigValue defaultValue = defaultBuilder.o();
        ((Map)builder.s).put(defaultPriority, defaultValue);
        Priority highestPriority = Priority.HIGHEST;
        c_2 highestBuilder = new c_2(10);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.t = highestFlags;
        highestBuilder.r = 1000L;
        highestBuilder.s = 86400000L;
        ConfigValue highestValue = highestBuilder.o();
        ((Map)builder.s).put(highestPriority, highestValue);
        Priority lowPriority = Priority.VERY_LOW;
        c_2 lowBuilder = new c_2(10);
        Set lowFlags = Collections.emptySet();
        if (lowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        lowBuilder.t = lowFlags;
        lowBuilder.r = 86400000L;
        lowBuilder.s = 86400000L;
        // VERY_LOW's empty flag set is replaced with one containing DEVICE_IDLE, so only that
        // priority carries a flag.
        Flag[] idleFlags = {Flag.DEVICE_IDLE};
        Set idleSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (idleSet == null) {
            throw new NullPointerException("Null flags");
        }
        lowBuilder.t = idleSet;
        ConfigValue lowValue = lowBuilder.o();
        ((Map)builder.s).put(lowPriority, lowValue);
        builder.r = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority value must have an entry. Three are added here, so this throws if
        // Priority has more than three values.
        if (((Map)builder.s).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map values = (Map)builder.s;
        // The builder gets a new map after the configured one is taken, so later use of the
        // builder cannot alter the returned config.
        builder.s = new HashMap<>();
        Clock configuredClock = (Clock)builder.r;
        return new SchedulerConfig(configuredClock, values);
    }

    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] body, Map headers) {
        ((UploadHandler)this.target).handleResponse(name, status, error, body, headers);
    }

    /**
     * Reports to the diagnostics delegate first, then sets the receiver's result code.
     */
    @Override
    public final void onResult(int code, Object data) {
        ProfileDiagnostics.delegate.onResult(code, data);
        ((ProfileInstallReceiver)this.target).setResultCode(code);
    }

    public NodeInfo findFocus(int n10) {
        return null;
    }

    /**
     * An errorCode of 0 sends a service request to the broker. Any other code goes only to the
     * connection listener, if one is set.
     */
    public final void onConnectionResult(ConnectionResult result) {
        if (result.errorCode == 0) {
            ServiceClient client = (ServiceClient)this.target;
            Collection collection = Collections.emptySet();
            Bundle extras = new Bundle();
            int serviceId = client.serviceId;
            int versionCode = ServiceVersion.VERSION_CODE;
            Scope[] scopes = ServiceRequest.EMPTY_SCOPES;
            Bundle bundle = new Bundle();
            Feature[] features = ServiceRequest.EMPTY_FEATURES;
            ServiceRequest request = new ServiceRequest(6, serviceId, versionCode, null, null, scopes, bundle, null, features, features, true, 0, false, null);
            // The request carries this app's package name, empty extras and scopes, and the
            // client's required features in both feature fields.
            request.callingPackage = client.context.getPackageName();
            request.extras = extras;
            if (collection != null) {
                request.scopes = (Scope[]) collection.toArray(new Scope[0]);
            }
            request.apiFeatures = request.defaultFeatures = ServiceClient.REQUIRED_FEATURES;
            Exception error;
            try {
                // Broker access is serialized on serviceBrokerLock. A null broker just logs and
                // returns.
                synchronized (client.serviceBrokerLock) {
                    ServiceBroker broker = client.serviceBroker;
                    if (broker != null) {
                        // The callbacks are tagged with the current session counter, so results
                        // can be matched to this session.
                        int session = client.sessionCounter.get();
                        broker.getService(new ServiceCallbacks(client, session), request);
                    } else {
                        Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                    }
                    return;
                }
            } catch (DeadObjectException e) {
                // A dead broker is not treated as a request failure. A message carrying the
                // session and code 3 goes to the client's handler instead.
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
                Handler handler = client.handler;
                handler.sendMessage(handler.obtainMessage(6, client.sessionCounter.get(), 3));
                return;
            } catch (SecurityException e) {
                // This catch must stay ahead of the RuntimeException catch. Otherwise a
                // SecurityException would be logged and swallowed instead of propagating.
                throw e;
            } catch (RemoteException e) {
                error = e;
            } catch (RuntimeException e) {
                error = e;
            }
            // Remote and runtime failures are logged, then a ConnectionFailure with code 8 is
            // posted for the current session.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", error);
            int session = client.sessionCounter.get();
            ConnectionFailure failure = new ConnectionFailure(client, 8, null, null);
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(1, session, -1, failure));
            return;
        }
        ConnectionListener listener = ((ServiceClient)this.target).connectionListener;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream)this.target).G(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream)this.target).I(fieldNumber, value);
    }

    /**
     * Writes the double's raw bits as a 64-bit fixed field, through the same M call as
     * writeFixed64.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream output = (CodedOutputStream)this.target;
        output.M(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)this.target).O(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)this.target).K(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)this.target).M(fieldNumber, value);
    }

    /**
     * Kind 9 picks the content builder by SDK level, using the API 31 class on 31 and above.
     */
    public ObjectWrapper(ClipData clip, int source) {
        this.kind = 9;
        this.target = Build.VERSION.SDK_INT >= 31 ? new ContentBuilderApi31(clip, source) : new ContentBuilderCompat(clip, source);
    }

    public ObjectWrapper(WindowInsetsController controller) {
        this.kind = 10;
        this.target = new InsetsControllerApi30(controller);
    }

    /**
     * Rejects a null stream and links both ways. The stream's c field points back to this wrapper,
     * which writeGroup relies on.
     */
    public ObjectWrapper(CodedOutputStream output) {
        this.kind = 12;
        Charset charset = h0_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.c = this;
    }

    public ObjectWrapper(Payload payload) {
        this.kind = 7;
        this.target = payload;
    }

    public ObjectWrapper(ByteBuffer buffer) {
        this.kind = 15;
        this.target = buffer;
        // Sets the caller's buffer to big-endian order, which readUInt32 depends on. This changes
        // the buffer the caller holds.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Copies the given map, so later set and setFromCode calls leave the caller's map untouched.
     * Kind 23 makes toString encode it.
     */
    public ObjectWrapper(EnumMap sources) {
        this.kind = 23;
        EnumMap copy = new EnumMap<>(ConsentType.class);
        this.target = copy;
        copy.putAll(sources);
    }
}
