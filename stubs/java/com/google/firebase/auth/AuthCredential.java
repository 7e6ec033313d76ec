/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.AuthCredential), written for this project;
 * not the real library (firebase-auth is not served and Google's servers cannot be reached).
 * A plain phone sign-in stand-in: see PhoneAuthProvider.java and FirebaseAuth.java for how codes are
 * "sent" and checked, and FirebaseUser.java for the ID token it gives
 * ("firebase-id-token:" + phone number).
 */
package com.google.firebase.auth;

/** A proof of identity that FirebaseAuth.signInWithCredential checks. */
public abstract class AuthCredential {
    AuthCredential() {
    }
}
