// Replacement for Google Cast's launch options, which no registry serves: a parcelable that keeps
// whether a running receiver is relaunched (on by default).
package castmodel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;

public class LaunchOptions extends safeparcel.ParcelableBase {

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new Parcelable.Creator<LaunchOptions>() {
        @Override
        public LaunchOptions createFromParcel(Parcel parcel) {
            LaunchOptions options = new LaunchOptions();
            int end = ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                if (ParcelReader.getFieldId(header) == 2) {
                    options.relaunchIfRunning = ParcelReader.readBoolean(parcel, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return options;
        }

        @Override
        public LaunchOptions[] newArray(int size) {
            return new LaunchOptions[size];
        }
    };

    /**
     * Only this flag is kept; Google Cast's LaunchOptions also carries a language, which this stub
     * never writes.
     */
    private boolean relaunchIfRunning = true;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 2, relaunchIfRunning);
        ParcelWriter.finishObject(parcel, start);
    }
}
