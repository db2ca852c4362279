package app.cast;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Options for the Cast receiver application.
 *
 * @see #getReceiverApplicationId()
 */
public class CastOptions extends safeparcel.ParcelableBase {

    /**
     * Parcels are read back through CastOptionsCreator, which must accept every field id written
     * by writeToParcel.
     */
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();

    private String receiverApplicationId;
    private final List sessionProviders;
    private castmodel.LaunchOptions launchOptions;
    private final com.google.android.gms.cast.framework.media.CastMediaOptions mediaOptions;
    private final boolean resumeSavedSession;
    private final boolean relaunchIfRunning;
    private final boolean castingEnabled;
    private final double volumeDelta;
    private final boolean autoJoin;
    private final boolean screenMirroringEnabled;
    private final boolean locationEnabled;
    private final List supportedNamespaces;
    private final boolean notificationEnabled;
    private final boolean stopOnExit;
    private final BooleanOption resumeOption;
    private IntOption stopOption;

    static final BooleanOption DEFAULT_BOOLEAN_OPTION = new BooleanOption(false);
    static final IntOption DEFAULT_INT_OPTION = new IntOption(0);
    static final com.google.android.gms.cast.framework.media.CastMediaOptions DEFAULT_MEDIA_OPTIONS;

    static {
        com.google.android.gms.cast.framework.media.CastMediaOptions.Builder builder = new com.google.android.gms.cast.framework.media.CastMediaOptions.Builder();
        builder.setMediaSessionEnabled(false);
        builder.setNotificationOptions(null);
        DEFAULT_MEDIA_OPTIONS = builder.build();
    }

    /**
     * The unused int stands for wire field 15; it is accepted so the creator can pass what it
     * read, but nothing keeps it.
     */
    CastOptions(String receiverApplicationId, List sessionProviders, boolean resumeSavedSession,
                 castmodel.LaunchOptions launchOptions, boolean relaunchIfRunning, com.google.android.gms.cast.framework.media.CastMediaOptions mediaOptions,
                 boolean castingEnabled, double volumeDelta, boolean autoJoin, boolean screenMirroringEnabled,
                 boolean locationEnabled, List supportedNamespaces, boolean notificationEnabled, int unused,
                 boolean stopOnExit, BooleanOption resumeOption, IntOption stopOption) {
        // A null or empty id is stored as "", so getReceiverApplicationId never returns null.
        this.receiverApplicationId = true == TextUtils.isEmpty(receiverApplicationId) ? "" : receiverApplicationId;
        // A null provider list becomes an empty one; the entries are copied, so later changes to
        // the caller's list do not show here.
        int size = sessionProviders == null ? 0 : sessionProviders.size();
        this.sessionProviders = new ArrayList(size);
        if (size > 0) {
            this.sessionProviders.addAll(sessionProviders);
        }
        this.resumeSavedSession = resumeSavedSession;
        // A null launch options value is replaced by a fresh default instance, so getLaunchOptions
        // never returns null.
        this.launchOptions = launchOptions == null ? new castmodel.LaunchOptions() : launchOptions;
        this.relaunchIfRunning = relaunchIfRunning;
        // Unlike the fields above, media options, namespaces and the two option wrappers are kept
        // as given, including null.
        this.mediaOptions = mediaOptions;
        this.castingEnabled = castingEnabled;
        this.volumeDelta = volumeDelta;
        this.autoJoin = autoJoin;
        this.screenMirroringEnabled = screenMirroringEnabled;
        this.locationEnabled = locationEnabled;
        this.supportedNamespaces = supportedNamespaces;
        this.notificationEnabled = notificationEnabled;
        this.stopOnExit = stopOnExit;
        this.resumeOption = resumeOption;
        this.stopOption = stopOption;
    }

    /**
     * Returns the media options.
     *
     * @return the media options.
     */
    public com.google.android.gms.cast.framework.media.CastMediaOptions getMediaOptions() {
        return this.mediaOptions;
    }

    /**
     * Returns whether casting is enabled.
     *
     * @return true if casting is enabled; false otherwise.
     */
    public boolean isCastingEnabled() {
        return this.castingEnabled;
    }

    /**
     * Returns the options that will be used when launching the receiver app on the device. A default instance is used if none was
     * given.
     */
    public castmodel.LaunchOptions getLaunchOptions() {
        return this.launchOptions;
    }

    /**
     * Returns the app id for the receiver application.
     *
     * @return the app id for the receiver application.
     */
    public String getReceiverApplicationId() {
        return this.receiverApplicationId;
    }

    /**
     * Returns whether the receiver app is relaunched if it is already running.
     *
     * @return true if the receiver app is relaunched if it is already running.
     */
    public boolean isRelaunchIfRunning() {
        return this.relaunchIfRunning;
    }

    /**
     * Returns whether resuming a saved session is enabled.
     *
     * @return true if resuming a saved session is enabled; false otherwise.
     */
    public boolean isResumeSavedSession() {
        return this.resumeSavedSession;
    }

    /**
     * Returns an unmodifiable view of the session providers.
     */
    public List getSessionProviders() {
        // The view is read-only but backed by the internal list copied in the constructor.
        return Collections.unmodifiableList(this.sessionProviders);
    }

    /**
     * Returns the step by which the receiver's volume level is raised or lowered when the volume is adjusted.
     *
     * @return the step by which the receiver's volume level is raised or lowered when the volume is adjusted.
     */
    public double getVolumeDelta() {
        return this.volumeDelta;
    }

    /**
     * Gets the supported namespaces.
     */
    public final List getSupportedNamespaces() {
        // Throws NullPointerException if the namespaces list passed in was null, which
        // writeToParcel also hits.
        return Collections.unmodifiableList(this.supportedNamespaces);
    }

    /**
     * This is the only setter; it makes stopOption the one field that can change after
     * construction.
     */
    public final void setStopOption(IntOption stopOption) {
        this.stopOption = stopOption;
    }

    public final boolean isScreenMirroringEnabled() {
        return this.screenMirroringEnabled;
    }

    public final boolean isLocationEnabled() {
        return this.locationEnabled;
    }

    public final boolean isStopOnExit() {
        return this.stopOnExit;
    }

    public final boolean isNotificationEnabled() {
        return this.notificationEnabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 18 must stay in step with the switch in CastOptionsCreator; changing an
        // id breaks reading of parcels written by the other side.
        int start = safeparcel.ParcelWriter.beginObject(parcel);
        safeparcel.ParcelWriter.writeString(parcel, 2, this.getReceiverApplicationId(), false);
        // Written through the getter, so the list is never null here.
        safeparcel.ParcelWriter.writeStringList(parcel, 3, this.getSessionProviders(), false);
        safeparcel.ParcelWriter.writeBoolean(parcel, 4, this.isResumeSavedSession());
        safeparcel.ParcelWriter.writeParcelable(parcel, 5, this.getLaunchOptions(), flags, false);
        safeparcel.ParcelWriter.writeBoolean(parcel, 6, this.isRelaunchIfRunning());
        safeparcel.ParcelWriter.writeParcelable(parcel, 7, this.getMediaOptions(), flags, false);
        safeparcel.ParcelWriter.writeBoolean(parcel, 8, this.isCastingEnabled());
        safeparcel.ParcelWriter.writeDouble(parcel, 9, this.getVolumeDelta());
        safeparcel.ParcelWriter.writeBoolean(parcel, 10, this.autoJoin);
        safeparcel.ParcelWriter.writeBoolean(parcel, 11, this.screenMirroringEnabled);
        safeparcel.ParcelWriter.writeBoolean(parcel, 12, this.locationEnabled);
        safeparcel.ParcelWriter.writeStringList(parcel, 13, Collections.unmodifiableList(this.supportedNamespaces), false);
        safeparcel.ParcelWriter.writeBoolean(parcel, 14, this.notificationEnabled);
        // Field 15 is always written as 0.
        safeparcel.ParcelWriter.writeInt(parcel, 15, 0);
        safeparcel.ParcelWriter.writeBoolean(parcel, 16, this.stopOnExit);
        safeparcel.ParcelWriter.writeParcelable(parcel, 17, this.resumeOption, flags, false);
        safeparcel.ParcelWriter.writeParcelable(parcel, 18, this.stopOption, flags, false);
        safeparcel.ParcelWriter.finishObject(parcel, start);
    }

    /**
     * The builder for {@link CastOptions}.
     */
    public static final class Builder {
        private String applicationId;
        private boolean resumeSavedSession;
        private List sessionProviders;
        private castmodel.LaunchOptions launchOptions;
        private boolean relaunchIfRunning;
        private com.google.android.gms.internal.cast.j1_2 mediaOptionsOptional;
        private boolean castingEnabled;
        private double volumeDelta;
        private boolean locationEnabled;
        private final List supportedNamespaces;
        private boolean notificationEnabled;
        private final com.google.android.gms.internal.cast.j1_2 mediaOptionsFallback;
        private final com.google.android.gms.internal.cast.j1_2 launchOptionsFallback;

        /**
         * Defaults: relaunch if running, casting on, notifications on, location off, volume step
         * of about 0.05.
         */
        public Builder() {
            this.sessionProviders = new ArrayList();
            this.launchOptions = new castmodel.LaunchOptions();
            this.relaunchIfRunning = true;
            this.mediaOptionsOptional = com.google.android.gms.internal.cast.j1_2.b();
            this.castingEnabled = true;
            // This is the float 0.05f widened to double, hence the trailing digits.
            this.volumeDelta = 0.05000000074505806;
            this.locationEnabled = false;
            this.supportedNamespaces = new ArrayList();
            this.notificationEnabled = true;
            this.mediaOptionsFallback = com.google.android.gms.internal.cast.j1_2.b();
            this.launchOptionsFallback = com.google.android.gms.internal.cast.j1_2.b();
        }

        /**
         * Sets the application ID. If the provided application ID is {@code null}, an empty string "" will be used.
         */
        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Sets the resume saved session flag.
         */
        public Builder setResumeSavedSession(boolean resumeSavedSession) {
            this.resumeSavedSession = resumeSavedSession;
            return this;
        }

        public CastOptions build() {
            // Falls back to DEFAULT_MEDIA_OPTIONS, whose builder turns the media session off and
            // sets no notification options.
            Object mediaOptions = this.mediaOptionsOptional.a(CastOptions.DEFAULT_MEDIA_OPTIONS);
            BooleanOption resumeOption = CastOptions.DEFAULT_BOOLEAN_OPTION;
            com.google.android.gms.internal.cast.n1_2.c(resumeOption, "use Optional.orNull() instead of Optional.or(null)");
            IntOption stopOption = CastOptions.DEFAULT_INT_OPTION;
            com.google.android.gms.internal.cast.n1_2.c(stopOption, "use Optional.orNull() instead of Optional.or(null)");
            // autoJoin, screen mirroring and stop on exit are always false from the builder, and
            // field 15 is passed as 0.
            return new CastOptions(this.applicationId, this.sessionProviders, this.resumeSavedSession, this.launchOptions, this.relaunchIfRunning,
                    (com.google.android.gms.cast.framework.media.CastMediaOptions) mediaOptions, this.castingEnabled, this.volumeDelta, false, false,
                    this.locationEnabled, this.supportedNamespaces, this.notificationEnabled, 0, false, resumeOption, stopOption);
        }
    }
}
