/*
 * Wraps one int so it can cross a Parcel as a safe-parcel object holding only field 2.
 * IntOptionCreator reads it back, and CastOptions uses an instance holding 0 as its default stop
 * option.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntOption extends safeparcel.ParcelableBase {

    public static final Parcelable.Creator<IntOption> CREATOR = new IntOptionCreator();

    private final int value;

    IntOption(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int value = this.value;
        int start = safeparcel.ParcelWriter.beginObject(parcel);
        safeparcel.ParcelWriter.writeInt(parcel, 2, value);
        safeparcel.ParcelWriter.finishObject(parcel, start);
    }
}
