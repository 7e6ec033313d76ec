/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseUser), written for this
 * project; not the real library (firebase-auth is not served and Google's servers cannot be reached).
 * A user signed in by phone number through the stand-in PhoneAuthProvider/FirebaseAuth.
 * getIdToken returns, instead of a signed JWT, exactly the string
 *     "firebase-id-token:" + phoneNumber
 * where phoneNumber is the number exactly as it was passed to PhoneAuthProvider.verifyPhoneNumber.
 * The project's stand-in backend server accepts a token of exactly that shape for that phone number,
 * so keep the format unchanged.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    /** The prefix of the ID token; the rest is the phone number. */
    private static final String ID_TOKEN_PREFIX = "firebase-id-token:";

    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The number exactly as it was verified. */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** An already completed Task with the token "firebase-id-token:" + phone number. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(ID_TOKEN_PREFIX + phoneNumber));
    }
}
