package com.milatra.ultrapushups.ui.settings

import A.a_2
import C.k_2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.collection.ArraySet
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.milatra.ultrapushups.R
import com.milatra.ultrapushups.ui.MainActivity

/**
 * Posts the workout reminder notification each time it runs.
 */
class DailyReminderWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {


    override fun doWork(): Result {

        val notificationManager: NotificationManager =
            applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        // Notification channels exist only from API 26, so the channel is created before any
        // builder is made on those levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            k_2.k()
            notificationManager.createNotificationChannel(
                k_2.c()
            )
        }

        // Nothing is ever added to these lists; entries would not be supported
        val actions: ArrayList<Any> =
            ArrayList()
        val invisibleActions: ArrayList<Any?> = ArrayList()

        
        val notification: Notification = Notification()

        val color : Int = Notification.COLOR_DEFAULT
        val category : String? = null
        val groupKey : String? = null
        val sortKey : String? = null
        val largeIcon : Bitmap? = null
        val priority : Int = 0
        val localOnly : Boolean = false
        val visibility = Notification.VISIBILITY_PRIVATE
        var publicVersion: Notification? = null
        val number: Int = 0

        notification.`when` = System.currentTimeMillis()
        notification.audioStreamType = -1
        var peopleList: MutableList<String>
        peopleList = ArrayList()
        val notificationTitle: CharSequence? =
            applicationContext.getString(
                R.string.time_to_workout_msg
            )
        // Title and text are cut to 5120 characters. A 6000-character string keeps its first 5120.
        val contentTitle : CharSequence? =
            if (notificationTitle != null && notificationTitle.length >
                5120
            ) notificationTitle
                .subSequence(0, 5120) else notificationTitle

        val notificationText: CharSequence? =
            applicationContext.getString(
                R.string.time_to_workout_hint
            )
        val contentText: CharSequence? =
            if (notificationText != null && notificationText.length >
                5120) notificationText
                .subSequence(0, 5120) else notificationText

        notification.icon = R.drawable.ic_release_base

        // This flag is read back into setAutoCancel below, so tapping the reminder dismisses it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one pending intent for every reminder.
        // FLAG_IMMUTABLE is required when targeting API 31 and above.
        val contentIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext,
            100,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val peopleReferences: ArrayList<Any> = ArrayList()
        val extenderExtras: Bundle
        extenderExtras = Bundle()

        val builder: Notification.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) k_2.b(
                applicationContext
            ) else Notification.Builder(
                applicationContext
            )
        // Most values come from a freshly built Notification, so they stay at defaults. Only when,
        // icon and flags were set above.
        builder
            .setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
            .setOnlyAlertOnce(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
            .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentInfo(null)
            .setContentIntent(contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(
                null,
                notification.flags and Notification.FLAG_HIGH_PRIORITY != 0
            )
            .setLargeIcon(largeIcon)
            .setNumber(number)
            .setProgress(0, 0, false)
        builder
            .setSubText(null)
            .setUsesChronometer(false)
            .setPriority(priority)
        for (action in actions) {
            throw ClassCastException()
        }
        builder.setShowWhen(true)
        builder.setLocalOnly(localOnly)
            .setGroup(groupKey)
            .setGroupSummary(false)
            .setSortKey(sortKey)
        builder.setCategory(category)
            .setColor(color)
            .setVisibility(visibility)
            .setPublicVersion(publicVersion)
            .setSound(notification.sound, notification.audioAttributes)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val peopleExtraList = ArrayList<String>(peopleReferences.size)
            for (person in peopleReferences) {
                throw ClassCastException()
            }
            // ArraySet drops duplicate names when merging. Both source lists are empty here, so no
            // person is added.
            val mergedList = ArraySet<String>(
                peopleExtraList.size + peopleList.size
            )
            mergedList.addAll(peopleExtraList)
            mergedList.addAll(peopleList)
            peopleList = ArrayList(mergedList)
        }
        if (!peopleList.isEmpty()) {
            for (person in peopleList) {
                builder.addPerson(person)
            }
        }
        var wearExtras: Bundle? = null
        if (invisibleActions.size > 0) {
            wearExtras = Bundle()
            val actionExtras: Bundle = wearExtras.getBundle(
                "android.car.EXTENSIONS"
            ).let {
                if (it == null)  Bundle() else it
            }

            val actionExtrasCopy = Bundle(actionExtras)
            val allExtras = Bundle()
            for (i in invisibleActions.indices) {
                i.toString()
                if (invisibleActions[i] == null) {
                    Bundle()
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            actionExtras.putBundle(
                "invisible_actions",
                allExtras
            )
            actionExtrasCopy.putBundle(
                "invisible_actions",
                allExtras
            )
            wearExtras.putBundle(
                "android.car.EXTENSIONS",
                actionExtras
            )
            extenderExtras.putBundle(
                "android.car.EXTENSIONS",
                actionExtrasCopy
            )
        }
        // wearExtras stays null unless invisible actions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            A3.i_2.q(builder.setExtras(wearExtras))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            k_2.l(k_2.D(k_2.B(k_2.x(k_2.a(builder)))))
            // The literal is never empty, so on API 26 and above sound, defaults, lights and
            // vibration are always cleared. Alerting then depends on the channel's settings.
            if(!TextUtils.isEmpty(
                    "Daily Reminder",
                )) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (person in peopleReferences) {
                throw ClassCastException()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            a_2.l(builder)
            a_2.x(builder)
        }
        val nn: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nn= builder.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nn = builder.build()
        } else {
            // Below API 24, extenderExtras are attached as the builder's extras before building.
            val carNotification1: Notification
            builder.setExtras(extenderExtras)
            carNotification1 = builder.build()
            nn = carNotification1
        }
        // The fixed id 1000 makes each run replace the previous reminder instead of stacking a new
        // one.
        notificationManager.notify(1000, nn)
        // Always reports success, so WorkManager never retries this run.
        return Result.success()
    }

}
