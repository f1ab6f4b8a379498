/*
 * Keeps the selected day as LiveData and turns one month of push-up totals into calendar markers.
 * loadMonthIcons binds a yyyy-MM-dd form of the given calendar to a raw Room query that sums
 * totalCount per day, runs it through CoroutinesRoom.execute, and turns each row into an EventDay
 * whose icon is a 48-pixel bitmap with that day's count drawn in bold. updateCalendar only swaps
 * the LiveData value and starts no loading.
 */
package com.milatra.ultrapushups.ui.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.CancellationSignal

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.milatra.ultrapushups.R
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl

import app.analytics.bridge.DbQueryCallable
import com.applandeo.materialcalendarview.EventDay
import model.CountLabelRow
import data.DataManager

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarViewModel constructor(val dataManager: DataManager) :
    ViewModel() {

    // The day whose statistics the cards show; today until a day is tapped
    val calendar = MutableLiveData(Calendar.getInstance())

    fun updateCalendar(calendar: Calendar) {
        // Uses setValue, so callers must be on the main thread; observers are notified
        // synchronously.
        this.calendar.value = calendar
    }

    // Returns one calendar entry for every day of the selected month that has push-ups
    suspend fun loadMonthIcons(
        context: Context,
        forCalendar: Calendar
    ): List<EventDay> {
        val events = ArrayList<EventDay>()

        // Only the date is sent; the SQL moves it back to the first of the month, so passing the
        // 17th or the 1st selects the same rows.
        val date =
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(forCalendar.time)

        val pushUpDao = dataManager.localDataSource.database.pushUpsDao()
        // The range runs from the first of the month up to and including the midnight that starts
        // the next month; HAVING drops days whose sum is zero, and 2 is the number of
        // placeholders.
        val query = RoomSQLiteQuery.acquire(
            "SELECT SUM(totalCount) as count, strftime('%Y-%m-%d',createdAt) as interval from PushUps WHERE DATETIME(createdAt) >= DATETIME(?, 'start of day','start of month') AND  DATETIME(createdAt) <= DATETIME(?,'start of month','+1 month') GROUP BY strftime('%Y-%m-%d',createdAt) HAVING count > 0 ORDER BY interval", 2
        )
        query.bindString(1, date)
        query.bindString(2, date)
        val signal = CancellationSignal()
        // A null result is iterated as an empty list, giving no markers.
        val res = CoroutinesRoom.execute(
            pushUpDao.dependency as AppDatabase_Impl,
            false,
            signal,
            DbQueryCallable(pushUpDao, query, 4)
        ) as List<CountLabelRow>?

        for (row in res ?: emptyList()) {
            val calendar = Calendar.getInstance()
            // If parsing yields null, the marker falls on the current day.
            val dateForCal =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(row.label)
                    ?: Date()
            calendar.time = dateForCal

            val textBuilder = StringBuilder()
            textBuilder.append(
                row.count
            )
            val text = textBuilder.toString()
            val iconSize = 48

            val icon = Bitmap.createBitmap(iconSize, iconSize,
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(icon)

            val metrics = context.resources.displayMetrics
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            paint.color = ContextCompat.getColor(context, R.color.text_secondary)

            val fontSize = 10
            // Text size scales with screen density but the bitmap stays 48 pixels, so at density 3
            // the text size is 30 px inside a 48 px square.
            val px = (fontSize * metrics.density).toInt()
            paint.textSize = px.toFloat()

            val textBound = Rect()
            paint.getTextBounds(text, 0, text.length, textBound)

            // y is the text baseline: a bound height of 22 gives (22 + 48) / 2 = 35, and a width
            // of 20 gives x = (48 - 20) / 2 = 14, both by integer division.
            val y = (textBound.height() + icon.height) / 2
            val x = (icon.width - textBound.width()) / 2

            canvas.drawText(text, x.toFloat(), y.toFloat(), paint)

            val layers = arrayOfNulls<Drawable>(1)

            val bitmapDrawable = BitmapDrawable(context.resources, icon)
            layers[0] = bitmapDrawable

            val layerDrawable = LayerDrawable(layers)
            events.add(EventDay(calendar, layerDrawable))
        }
        return events
    }

}
