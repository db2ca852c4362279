// Stand-in for Firebase Remote Config, which no registry serves: it keeps the settings it is given.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns no Task, unlike Firebase's.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }
}
