/*
 * Posts a workout reminder notification each time WorkManager runs this worker. doWork makes sure
 * the notification channel exists on Android 8 and later, builds a tap target that opens
 * MainActivity, posts the notification under a fixed id and then reports success.
 */
package com.milatra.ultrapushups.ui.settings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.milatra.ultrapushups.R
import com.milatra.ultrapushups.ui.MainActivity

class DailyReminderWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {


    override fun doWork(): Result {

        val notificationManager: NotificationManager =
            applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        // Channels are required from API 26; creating a channel whose id already exists does not
        // add a second one, so every run can make this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel("Daily Reminder", "Daily Reminder", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs.
        val contentIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext,
            100,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Tapping the reminder dismisses it.
        val reminder = NotificationCompat.Builder(applicationContext, "Daily Reminder")
            .setSmallIcon(R.drawable.ic_release_base)
            .setContentTitle(applicationContext.getString(R.string.time_to_workout_msg))
            .setContentText(applicationContext.getString(R.string.time_to_workout_hint))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        // The fixed id 1000 makes a new reminder replace one that is still showing.
        notificationManager.notify(1000, reminder)
        // Success is returned on every run, so WorkManager never retries this work.
        return Result.success()
    }

}
