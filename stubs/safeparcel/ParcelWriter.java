// Replacement for Google Play services' safe-parcel writer, which no registry serves. An object is
// a marker and its size in bytes, then its fields; a field is its id, its size in bytes, then its
// value, so that a reader can skip the fields it does not know. ParcelReader reads this back.
package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {

    static final int OBJECT_MARKER = 0x53504F42;

    private ParcelWriter() {
    }

    /** Writes the object header; returns where its fields start, for finishObject. */
    public static int beginObject(Parcel parcel) {
        parcel.writeInt(OBJECT_MARKER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObject(Parcel parcel, int start) {
        writeSize(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        writeSize(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value);
        writeSize(parcel, start);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        int start = beginField(parcel, id);
        parcel.writeDouble(value);
        writeSize(parcel, start);
    }

    /** A null value is left out, or written as an empty field with writeNull. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                parcel.writeString(value);
            }
            writeSize(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                parcel.writeStringList(value);
            }
            writeSize(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value != null || writeNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                value.writeToParcel(parcel, flags);
            }
            writeSize(parcel, start);
        }
    }

    /**
     * Play services packs a small size into the id's int; here the size always has its own int.
     */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Goes back to the size slot before start and fills in the bytes written since. */
    private static void writeSize(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
