// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: the account of an email is
// made on its first sign-in and kept in memory; a later sign-in needs the same password.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Signs in, creating the account on first use; returns null for a wrong password.
     */
    public synchronized FirebaseUser signInWithEmailAndPassword(String email, String password) {
        // Answers at once; Firebase Auth gives a Task, failing for unknown emails.
        String known = passwords.putIfAbsent(email, password);
        if (known != null && !known.equals(password)) {
            return null;
        }
        String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        currentUser = new FirebaseUser(uid, email);
        return currentUser;
    }
}
