/*
 * Converts the intent returned by a multiple-permission request into a map from permission name to
 * granted flag. A result code other than OK, a missing intent, or either missing extra yields the
 * shared empty map. Otherwise the name and grant-code arrays are paired in order.
 */
package app.permission.contract;

import android.content.Intent;

import collections.IterableUtils;
import collections.MapUtils;
import collections.NoEntriesMap;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import resultcontract.ResultContract;

/**
 * Turns the result of a runtime permission request into a map from each permission to whether it was granted.
 */
public final class PermissionsResultContract extends ResultContract {
    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        Map emptyMap = NoEntriesMap.INSTANCE;
        // -1 is Activity.RESULT_OK, so a cancelled request reports no permissions at all rather
        // than all of them denied.
        if (resultCode != -1 || intent == null) {
            return emptyMap;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return emptyMap;
        }
        ArrayList grantedFlags = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // 0 is PackageManager.PERMISSION_GRANTED, so every other code, such as -1 for denied,
            // becomes false.
            grantedFlags.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList permissions = new ArrayList();
        for (String permission : stringArrayExtra) {
            if (permission != null) {
                permissions.add(permission);
            }
        }
        Iterator permissionIterator = permissions.iterator();
        Iterator grantedIterator = grantedFlags.iterator();
        ArrayList pairs = new ArrayList(Math.min(IterableUtils.collectionSizeOrDefault(permissions, 10), IterableUtils.collectionSizeOrDefault(grantedFlags, 10)));
        // Pairs entries by position and stops at the shorter list, so any extra names or codes are
        // dropped: names [A, B] with codes [0, -1] give {A=true, B=false}.
        while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
            pairs.add(new Pair(permissionIterator.next(), grantedIterator.next()));
        }
        return MapUtils.toMap(pairs);
    }

    protected PermissionsResultContract() {
        super((int) 0);
    }
}
