/*
 * Loads a named asset using a selector, returning status and versions.
 */
package app.loader;

import android.content.Context;

public interface ResourceLoader {

    LoadResult load(Context context, String assetName, ResourceSelector resSelector);

}
