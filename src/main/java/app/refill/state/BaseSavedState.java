/*
 * Base for saved view state that wraps the parent's saved state and writes it first into the
 * parcel. EMPTY_STATE marks a parent with no state. The Parcelable constructor turns it into null,
 * and the Parcel constructor turns a null read back into it.
 */
package app.refill.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o3_2;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new o3_2(3);
    public final Parcelable superState;

    public BaseSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public BaseSavedState() {
        this.superState = null;
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A missing super state is replaced by the empty marker
        this.superState = superState == null ? EMPTY_STATE : superState;
    }

    @Override
    public final int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
