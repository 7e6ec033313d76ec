/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.GetTokenResult), written for this project;
 * not the real library (firebase-auth is not served and Google's servers cannot be reached).
 * A plain phone sign-in stand-in: see PhoneAuthProvider.java and FirebaseAuth.java for how codes are
 * "sent" and checked, and FirebaseUser.java for the ID token it gives
 * ("firebase-id-token:" + phone number).
 */
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
