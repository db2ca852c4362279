// Stand-in for Firebase Cloud Messaging's message, which no registry serves: made from the bundle
// the host delivers; "from" is the sender, every other entry is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Keeps google.* keys, which Firebase's getData drops.
            if (!key.equals("from")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }
}
