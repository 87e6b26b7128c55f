/*
 * Passed to ResourceLoader.load to supply an asset's resolved and local version numbers.
 */
package app.loader;

import android.content.Context;

public interface ResourceSelector {

    int resolveVersion(Context context, String assetName, boolean allowNegative);

    int resolveLocalVersion(Context context, String assetName);

}
