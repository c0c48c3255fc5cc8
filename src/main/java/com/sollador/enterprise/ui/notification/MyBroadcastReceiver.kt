/*
 * Posts a notification for each broadcast it receives, titled and worded from the intent's "title"
 * and "text" extras. Tapping it opens RemindersActivity. On Android 8 and later it first makes
 * sure the reminder channel exists, because the notification is posted to that channel.
 */
package com.sollador.enterprise.ui.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.sollador.enterprise.ui.activity.RemindersActivity
import com.sollador.solartech.R

import androidx.core.app.NotificationCompat

class MyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val resultIntent = Intent(context, RemindersActivity::class.java)
        // The target intent carries no extras, so using request code 0 for every broadcast is
        // enough to reuse the one PendingIntent.
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
        // Only the low 32 bits of the millisecond clock are kept. Broadcasts a second apart get
        // ids 1000 apart, so each one shows separately instead of replacing the last.
        val notificationId = System.currentTimeMillis().toInt()
        Log.d("alarmmmmm","alarm")

        // On Android 8 and later the notification appears only on a created channel.
        val channelId = context.getString(R.string.notification_channel_reminder)
        // The channel's name is the same as its id. Creating a channel whose id already exists
        // makes no second copy, so this runs on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_app_icon)
            // A missing extra gives null, and the notification is then posted without that title
            // or text.
            setContentTitle(intent.getStringExtra("title"))
            setContentText(intent.getStringExtra("text"))
            setContentIntent(resultPendingIntent)
        }.build()

        with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
            notify(notificationId, builder)
        }
    }




}
