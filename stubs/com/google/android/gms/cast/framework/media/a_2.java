// Replacement, under the name the code uses, for Google Cast's media options, which no registry
// serves: a parcelable that keeps whether a media session is used; a_3 is its builder, whose c()
// takes the notification options, of which the app sets none.
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;

public class a_2 extends safeparcel.ParcelableBase {

    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel parcel) {
            boolean mediaSessionEnabled = true;
            int end = ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                if (ParcelReader.getFieldId(header) == 2) {
                    mediaSessionEnabled = ParcelReader.readBoolean(parcel, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new a_2(mediaSessionEnabled);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    private final boolean mediaSessionEnabled;

    a_2(boolean mediaSessionEnabled) {
        this.mediaSessionEnabled = mediaSessionEnabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 2, mediaSessionEnabled);
        ParcelWriter.finishObject(parcel, start);
    }

    public static class a_3 {

        private boolean mediaSessionEnabled = true;

        public a_3 b(boolean mediaSessionEnabled) {
            this.mediaSessionEnabled = mediaSessionEnabled;
            return this;
        }

        public a_3 c(Void notificationOptions) {
            return this;
        }

        public a_2 a() {
            return new a_2(mediaSessionEnabled);
        }
    }
}
