/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification that reopens the
 * app at SplashActivity, with the message's fields packed into a Bundle extra named "data".
 * onMessageReceived hands the message to sendNotification. That method builds the extras and a
 * one-shot PendingIntent, creates a high-importance channel from Android 8 on, posts the
 * notification and then posts NotifyEvent(true) on the default EventBus. onNewToken stores each
 * refreshed token in the "HNUtils" preferences.
 */
package com.lanvebex.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.firebase.ui.auth.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanvebex.main.fragment.NotifyEvent
import com.lanvebex.splash.SplashActivity

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        sendNotification(remoteMessage)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        val intent = Intent(this, SplashActivity::class.java)
        val data = Bundle()
        data.putString("id", remoteMessage.data["_id"])
        data.putString("form", remoteMessage.data["form"])
        try {
            // A missing key makes !! throw and a non-numeric value makes toLong throw, and the
            // exception is swallowed. Because both puts share one try, a bad start-date also drops
            // end-date. For example, start-date "1700" with no end-date gives date_from 1700 and
            // no date_to.
            data.putLong("date_from", remoteMessage.data["start-date"]!!.toLong())
            data.putLong("date_to", remoteMessage.data["end-date"]!!.toLong())
        } catch (e: Exception) {
        }
        data.putString("role_id", remoteMessage.data["role_id"])
        data.putString("company_id", remoteMessage.data["company_id"])
        // A data-only message has no notification part; title and body are then left null.
        data.putString("title", notification?.title)
        data.putString("body", notification?.body)
        try {
            // Same parsing rule as the dates, but a missing or malformed booking_time is logged,
            // and current_day_time is then absent from the Bundle.
            data.putLong("current_day_time", remoteMessage.data["booking_time"]!!.toLong())
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

        intent.putExtra("data", data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // UPDATE_CURRENT puts this message's extras into a still pending intent of an earlier one;
        // IMMUTABLE is required from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel ID is the app_name string, so changing that string registers a separate
        // channel.
        val channelId = getString(R.string.app_name)

        // Channels exist only from API 26. Re-creating an existing ID does not change its
        // importance, lights or vibration, so edits below reach only newly created channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(channelId, "My Notifications", importance)
            notificationChannel.description = "Channel description"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.vibrationPattern = longArrayOf(0, 1000.toLong(), 500.toLong(), 1000.toLong())
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(notification?.title)
            .setContentText(notification?.body)
            .setAutoCancel(true)
            .setSmallIcon(com.smedic365.android.R.mipmap.ic_launcher)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // The fixed ID 0 makes each new message replace the notification still shown from the
        // previous one.
        notificationManager.notify(0, notificationBuilder.build())
        EventBus.getDefault().post(NotifyEvent(true))

    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit().putString("fcmToken", s)
            .apply()

    }

}
