// Replacement for Google Cast's media options, which no registry serves: a parcelable that keeps
// whether a media session is used; its builder takes the notification options, of which the app
// sets none.
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;

public class CastMediaOptions extends safeparcel.ParcelableBase {

    public static final Parcelable.Creator<CastMediaOptions> CREATOR = new Parcelable.Creator<CastMediaOptions>() {
        @Override
        public CastMediaOptions createFromParcel(Parcel parcel) {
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
            return new CastMediaOptions(mediaSessionEnabled);
        }

        @Override
        public CastMediaOptions[] newArray(int size) {
            return new CastMediaOptions[size];
        }
    };

    private final boolean mediaSessionEnabled;

    CastMediaOptions(boolean mediaSessionEnabled) {
        this.mediaSessionEnabled = mediaSessionEnabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBoolean(parcel, 2, mediaSessionEnabled);
        ParcelWriter.finishObject(parcel, start);
    }

    public static class Builder {

        private boolean mediaSessionEnabled = true;

        public Builder setMediaSessionEnabled(boolean mediaSessionEnabled) {
            this.mediaSessionEnabled = mediaSessionEnabled;
            return this;
        }

        /**
         * The argument is ignored, so built options never hold notification settings; Google
         * Cast's builder takes NotificationOptions and keeps them.
         */
        public Builder setNotificationOptions(Void notificationOptions) {
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(mediaSessionEnabled);
        }
    }
}
