/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuthInvalidCredentialsException), written for this project;
 * not the real library (firebase-auth is not served and Google's servers cannot be reached).
 * A plain phone sign-in stand-in: see PhoneAuthProvider.java and FirebaseAuth.java for how codes are
 * "sent" and checked, and FirebaseUser.java for the ID token it gives
 * ("firebase-id-token:" + phone number).
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Thrown (as a failed Task) when a code does not match, or a phone number cannot be used. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
