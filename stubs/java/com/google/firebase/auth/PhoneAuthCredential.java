/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.PhoneAuthCredential), written for this project;
 * not the real library (firebase-auth is not served and Google's servers cannot be reached).
 * A plain phone sign-in stand-in: see PhoneAuthProvider.java and FirebaseAuth.java for how codes are
 * "sent" and checked, and FirebaseUser.java for the ID token it gives
 * ("firebase-id-token:" + phone number).
 */
package com.google.firebase.auth;

/** The verification id of a sent code paired with the code the user typed. */
public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
