/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth), written for this
 * project; not the real library (firebase-auth is not served and Google's servers cannot be reached).
 * A plain phone sign-in: signInWithCredential accepts a PhoneAuthCredential only when its code equals
 * the code the stand-in PhoneAuthProvider "sent" for that verification id; then the user for that
 * phone number becomes the current user and the task succeeds. Otherwise the task fails with
 * FirebaseAuthInvalidCredentialsException. Tasks are already completed (Tasks.forResult /
 * Tasks.forException from play-services-tasks). The signed-in user is kept in memory for the life of
 * the process (until signOut), like the real library keeps it across app starts.
 * The user's ID token is "firebase-id-token:" + phone number (see FirebaseUser.java).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
            String phoneNumber = PhoneAuthProvider.phoneNumberFor(phoneCredential.verificationId, phoneCredential.smsCode);
            if (phoneNumber != null) {
                FirebaseUser user = new FirebaseUser(phoneNumber);
                currentUser = user;
                return Tasks.forResult(new AuthResult(user));
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The sms verification code used to create the phone auth credential is invalid."));
    }

    public void signOut() {
        currentUser = null;
    }
}
