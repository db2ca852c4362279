/*
 * Wraps one boolean so it can cross a Parcel as a safe-parcel object holding only field 2.
 * BooleanOptionCreator reads it back, and CastOptions uses an instance holding false as its
 * default resume option.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanOption extends safeparcel.ParcelableBase {

    public static final Parcelable.Creator<BooleanOption> CREATOR = new BooleanOptionCreator();

    private final boolean value;

    BooleanOption(boolean value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        boolean value = this.value;
        int start = safeparcel.ParcelWriter.beginObject(parcel);
        // Field id 2 must match the only id that BooleanOptionCreator keeps.
        safeparcel.ParcelWriter.writeBoolean(parcel, 2, value);
        safeparcel.ParcelWriter.finishObject(parcel, start);
    }
}
