/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.PhoneAuthProvider), written for
 * this project; not the real library (firebase-auth is not served, and no SMS can be sent here).
 * A plain phone sign-in stand-in:
 * - verifyPhoneNumber "sends" a code: it makes a random 6-digit code and a new verification id,
 *   remembers them for that phone number, and calls callbacks.onCodeSent(verificationId, token) on
 *   the main thread (posted to the Activity's main looper). A blank phone number gets
 *   onVerificationFailed(FirebaseAuthInvalidCredentialsException) instead. Automatic verification
 *   (onVerificationCompleted) never happens. A resend (with a ForceResendingToken) sends a new code
 *   under a new verification id.
 * - Test hook: PhoneAuthProvider.lastSentCode(phoneNumber) returns the code last "sent" to that
 *   number (null if none); that is what the user would read from the SMS.
 * - getCredential(verificationId, code) pairs the two; FirebaseAuth.signInWithCredential accepts it
 *   only if the code equals the one sent for that verification id.
 * - The signed-in user's ID token is "firebase-id-token:" + phone number, with the number exactly as
 *   passed to verifyPhoneNumber (see FirebaseUser.java).
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    /** Told what happened to a verifyPhoneNumber request. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /** Given with onCodeSent; passing it back to verifyPhoneNumber asks for the code again. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    private static final class SentCode {
        final String phoneNumber;
        final String code;

        SentCode(String phoneNumber, String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, SentCode> CODES_BY_VERIFICATION_ID = new ConcurrentHashMap<>();
    private static final Map<String, String> LAST_CODE_BY_PHONE_NUMBER = new ConcurrentHashMap<>();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        Handler mainThread = new Handler(activity.getMainLooper());
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            mainThread.post(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        CODES_BY_VERIFICATION_ID.put(verificationId, new SentCode(phoneNumber, code));
        LAST_CODE_BY_PHONE_NUMBER.put(phoneNumber, code);
        ForceResendingToken token = new ForceResendingToken();
        mainThread.post(() -> callbacks.onCodeSent(verificationId, token));
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks,
                                  ForceResendingToken forceResendingToken) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Test hook: the code last "sent" to phoneNumber, or null if none was sent. */
    public static String lastSentCode(String phoneNumber) {
        return LAST_CODE_BY_PHONE_NUMBER.get(phoneNumber);
    }

    /** The phone number the code was sent to, if smsCode is the code sent for verificationId; else null. */
    static String phoneNumberFor(String verificationId, String smsCode) {
        if (verificationId == null) {
            return null;
        }
        SentCode sent = CODES_BY_VERIFICATION_ID.get(verificationId);
        if (sent == null || !sent.code.equals(smsCode)) {
            return null;
        }
        return sent.phoneNumber;
    }
}
