/*
 * Turns incoming FCM data messages into notifications that open SplashScreenActivity. The
 * payload's "notification_id" goes onto the launch intent and is also used to pick the channel
 * through ActivityContext. When the payload has an "img" key, a picture is downloaded from
 * MEDIA_URL and shown in the expanded view. Every message is posted under id 0, so a new one
 * replaces the one shown before. When a new FCM token is issued, it is handed to UserSession for
 * registration.
 */
package com.sollador.enterprise.utility.notification

import com.sollador.solartech.BuildConfig

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import com.sollador.enterprise.ui.activity.SplashScreenActivity
import com.sollador.solartech.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.presenter.SessionStore
import app.presenter.UserSession
import app.core.common.prefs2.notification.ActivityContext

import java.net.HttpURLConnection
import java.net.URL

class FirebaseMessagingUtil : FirebaseMessagingService() {


     /**
      * This is assigned only in onNewToken, so it stays null until a token arrives.
      */
     var helper: SessionStore<Any>? = null
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("msg", "onMessageReceived: "+remoteMessage.data)


        val intent = Intent(this, SplashScreenActivity::class.java)
        val prefs = ActivityContext(this)


        val kid = remoteMessage.data.get("notification_id")
        // If the payload lacks "notification_id", kid is null and the extra is stored as null.
        intent.putExtra("INTENT_NOTIFICATION_ID",kid)

        // If a splash activity is already in the task, everything above it is cleared. That
        // existing instance then gets the intent instead of a new one being created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this PendingIntent launch only once; request code 0 makes every
        // message share it, so FLAG_UPDATE_CURRENT gives it this message's extras.
        val pendingIntent = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // On Android 8 and later the channel decides the sound, so this setting takes effect only
        // on older versions.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel depends on the message's notification_id; a payload without that key gets
        // the general channel.
        val mChannelId =  prefs.channelIdFor(kid)


        val notificationBuilder = NotificationCompat.Builder(this, mChannelId)
        notificationBuilder.apply {
            setSmallIcon(R.drawable.ic_app_icon)
            setAutoCancel(true)
            setSound(defaultSoundUri)
            setContentTitle(remoteMessage.data.get("title"))
            setContentText(remoteMessage.data.get("body"))
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            // This is the accent colour the system uses to tint the small icon and header.
            setColor(ContextCompat.getColor(this@FirebaseMessagingUtil, R.color.dark_violet))
        }

        val kimgName = remoteMessage.data.get("img")

        // The picture is fetched synchronously inside this callback. If the download fails, the
        // style is still set, but with a null bitmap.
        if (kimgName != null) {
            var style = NotificationCompat.BigPictureStyle()
            style.bigPicture(getBitmapException(remoteMessage.data.get("img")))
            notificationBuilder.setStyle(style)
        }

        val notificationManager  = ContextCompat.getSystemService(this, NotificationManager::class.java)

        // Every channel created here is named "Default channel", whatever mChannelId is. The
        // channel must exist before notify on these versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(
                NotificationChannel(
                    mChannelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // The fixed id 0 means only the latest message stays visible.
        notificationManager?.notify(0,notificationBuilder.build())

    }

    // Downloads the notification image; returns null when it cannot be loaded.
    private fun getBitmapException(imageName: String?): Bitmap? {
        return try {
            // For example, an img value of "banner" requests MEDIA_URL +
            // "/data/content/en_image/banner.png".
            val imageUrl = BuildConfig.MEDIA_URL + "/data/content/en_image/$imageName.png"
            val connection = URL(imageUrl).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // decodeStream returns null when the response is not a decodable image.
            BitmapFactory.decodeStream(connection.inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * FCM calls this when it issues a new registration token, such as on first install.
     */
    override fun onNewToken(token: String) {
        Log.e(logTag, "sendRegistrationToServer: $token")



        helper = UserSession(this)
        // The session object is kept in helper, and registration of the token is delegated to it.
        helper?.registerFcmToken()

    }

   companion object {
       /**
        * This resolves to "FirebaseMessagingUtil" and tags the token log.
        */
       val logTag = FirebaseMessagingUtil::class.java.simpleName
   }

}
