// Replacement for the base of Google Play services' safe parcelables, which no registry serves: a
// Parcelable whose subclasses write themselves with ParcelWriter.
package safeparcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
