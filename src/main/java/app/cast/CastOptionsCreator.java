/*
 * Rebuilds a CastOptions from a Parcel in the layout that CastOptions.writeToParcel produces. It
 * reads the object header to get the end offset, then walks field headers until that offset,
 * storing each known field id (2 to 18) in a local and skipping unknown ids. Absent fields keep
 * their Java defaults (null, false, 0.0, 0). The CastOptions constructor then turns a null or
 * empty application id into "", a null provider list into an empty list, and null launch options
 * into a new default instance.
 */
package app.cast;

import android.os.Parcel;

import java.util.ArrayList;

public final class CastOptionsCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String applicationId = null;
        ArrayList sessionProviders = null;
        castmodel.LaunchOptions launchOptions = null;
        com.google.android.gms.cast.framework.media.CastMediaOptions mediaOptions = null;
        // Null when field 13 is absent; the constructor stores this list as given, unlike
        // sessionProviders, which it copies.
        ArrayList supportedNamespaces = null;
        // Null when fields 17 or 18 are absent; the constructor stores these as given, with no
        // default put in their place.
        BooleanOption resumeOption = null;
        IntOption stopOption = null;
        double volumeDelta = 0.0d;
        boolean stopOnExit = false;
        boolean relaunchIfRunning = false;
        boolean castingEnabled = false;
        boolean resumeSavedSession = false;
        boolean autoJoin = false;
        boolean screenMirroringEnabled = false;
        boolean locationEnabled = false;
        // Read from field 15 and passed to the constructor's unused int parameter; writeToParcel
        // always writes 0 for this field.
        int reserved = 0;
        boolean notificationEnabled = false;
        int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
        // Each pass consumes one header and its payload, so the loop ends once the position
        // reaches end.
        while (parcel.dataPosition() < end) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            // Builder.build always passes false for autoJoin, screenMirroringEnabled and
            // stopOnExit, but a parcel can still carry true in fields 10, 11 and 16, and these
            // cases restore it.
            switch (safeparcel.ParcelReader.getFieldId(header)) {
                case 2:
                    applicationId = safeparcel.ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    sessionProviders = safeparcel.ParcelReader.createStringList(parcel, header);
                    break;
                case 4:
                    resumeSavedSession = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    // Nested parcelables are rebuilt through their own CREATOR, which reads that
                    // object's own header and fields.
                    launchOptions = (castmodel.LaunchOptions)safeparcel.ParcelReader.createParcelable(parcel, header, castmodel.LaunchOptions.CREATOR);
                    break;
                case 6:
                    relaunchIfRunning = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    mediaOptions = (com.google.android.gms.cast.framework.media.CastMediaOptions)safeparcel.ParcelReader.createParcelable(parcel, header, com.google.android.gms.cast.framework.media.CastMediaOptions.CREATOR);
                    break;
                case 8:
                    castingEnabled = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    volumeDelta = safeparcel.ParcelReader.readDouble(parcel, header);
                    break;
                case 10:
                    autoJoin = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    screenMirroringEnabled = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    locationEnabled = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    supportedNamespaces = safeparcel.ParcelReader.createStringList(parcel, header);
                    break;
                case 14:
                    notificationEnabled = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    reserved = safeparcel.ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    stopOnExit = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 17:
                    resumeOption = (BooleanOption)safeparcel.ParcelReader.createParcelable(parcel, header, BooleanOption.CREATOR);
                    break;
                case 18:
                    stopOption = (IntOption)safeparcel.ParcelReader.createParcelable(parcel, header, IntOption.CREATOR);
                    break;
                default:
                    // Ids outside 2 to 18 are skipped rather than rejected, so a parcel that
                    // carries extra fields still parses.
                    safeparcel.ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        safeparcel.ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 2 through 18 in order, which is also the constructor's
        // parameter order.
        return new CastOptions(applicationId, sessionProviders, resumeSavedSession, launchOptions, relaunchIfRunning, mediaOptions, castingEnabled, volumeDelta, autoJoin, screenMirroringEnabled, locationEnabled, supportedNamespaces, notificationEnabled, reserved, stopOnExit, resumeOption, stopOption);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed CastOptions array of the requested length.
        return new CastOptions[i];
    }
}
