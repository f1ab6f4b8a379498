/*
 * Shows a month calendar and, for a chosen day, five analytics cards with that day's push-up
 * totals. onCreateView finds each view in the inflated layout and stores each card in its own
 * field. It also inflates the calendar from a stub and registers the fragment as the day-click and
 * page-change listener. startLoading runs on creation and on every page change; it waits for
 * loadCalendar, then calls updateSummary for the view model's current calendar. updateSummary
 * reads the day's totals through Room and either fills the cards or hides them, while day clicks
 * go through applySelection and only the newest click's job is kept.
 */
package com.milatra.ultrapushups.ui.calendar

import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.viewbinding.ViewBindings
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.google.android.material.textview.MaterialTextView
import com.milatra.ultrapushups.R
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl
import bindings.FragmentCalendarBinding
import cardbinding.AnalyticsCardBinding
import app.analytics.bridge.DbQueryCallable
import model.StatsRow
import app.calendar.applySelection
import app.calendar.loadCalendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class CalendarFragment : Fragment(), OnDayClickListener,
    OnCalendarPageChangeListener {

    /**
     * The view model is scoped to this fragment by viewModels but built with the host activity's
     * default factory, so requireActivity needs the fragment to be attached when the view model is
     * first read.
     */
    val viewModel: CalendarViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Holds the views of one view hierarchy; it is set in onCreateView and set back to null in
     * onDestroyView.
     */
    private var binding: FragmentCalendarBinding? = null
    private lateinit var emptyStateText: MaterialTextView
    private lateinit var calendarViewStub: ViewStub
    lateinit var calendarView: CalendarView
    lateinit var calendarHintView: View
    private lateinit var cardsLayout: LinearLayout
    private lateinit var totalPushUpsCardView: AnalyticsCardBinding
    private lateinit var caloriesBurnedCardView: AnalyticsCardBinding
    private lateinit var highestCountCardView: AnalyticsCardBinding
    private lateinit var averageCountCardView: AnalyticsCardBinding
    private lateinit var durationCardView: AnalyticsCardBinding
    private lateinit var pushUpsSummary: StatsRow
    /**
     * The coroutine started by the latest day click, kept so the next click can cancel it.
     */
    private var selectionJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container, and its root must be a
        // ScrollView because it is cast to one below and returned as the fragment's view.
        val root = inflater.inflate(R.layout.fragment_calendar, container, false)

        // Looks up a child of the inflated layout and fails with the name of a missing one
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // Every required view is looked up before any field is assigned, so a missing ID throws
        // before the fragment holds partly built state.
        val averageCountCard = AnalyticsCardBinding.bind(requireChild(R.id.averageCountCardView))
        val caloriesBurnedCard = AnalyticsCardBinding.bind(requireChild(R.id.caloriesBurnedCardView))
        val cardsLayoutView = requireChild(R.id.cardsLayout) as LinearLayout
        val durationCard = AnalyticsCardBinding.bind(requireChild(R.id.durationCardView))
        val emptyStateView = requireChild(R.id.emptyStateText) as MaterialTextView
        val highestCountCard = AnalyticsCardBinding.bind(requireChild(R.id.highestCountCardView))
        val totalPushUpsCard = AnalyticsCardBinding.bind(requireChild(R.id.totalPushUpsCardView))
        val stub = requireChild(R.id.calendarViewStub) as ViewStub

        binding = FragmentCalendarBinding(
            scrollView = root as ScrollView,
            averageCountCardView = averageCountCard,
            caloriesBurnedCardView = caloriesBurnedCard,
            cardsLayout = cardsLayoutView,
            durationCardView = durationCard,
            highestCountCardView = highestCountCard,
            totalPushUpsCardView = totalPushUpsCard,
        )
        emptyStateText = emptyStateView
        calendarViewStub = stub
        calendarHintView = requireChild(R.id.calendarHintView)
        // Later code reaches these views through the fields, not through binding, which
        // onDestroyView clears.
        cardsLayout = binding!!.cardsLayout
        totalPushUpsCardView = binding!!.totalPushUpsCardView
        caloriesBurnedCardView = binding!!.caloriesBurnedCardView
        highestCountCardView = binding!!.highestCountCardView
        averageCountCardView = binding!!.averageCountCardView
        durationCardView = binding!!.durationCardView

        // ViewStub.inflate swaps the stub for the CalendarView and works only once per stub, which
        // holds because each onCreateView inflates a fresh layout.
        calendarView = calendarViewStub.inflate() as CalendarView
        // The !! throws at once if either arrow drawable cannot be loaded.
        calendarView.setForwardButtonImage(
            requireContext().getDrawable(R.drawable.ic_right_arrow)!!
        )
        calendarView.setPreviousButtonImage(
            requireContext().getDrawable(R.drawable.ic_left_arrow)!!
        )

        // Both page directions report to the same onChange, which reloads through startLoading.
        calendarView.setOnPreviousPageChangeListener(this)
        calendarView.setOnForwardPageChangeListener(this)
        calendarView.setOnDayClickListener(this)

        totalPushUpsCardView.animation.setAnimation(R.raw.shake_animation)
        caloriesBurnedCardView.animation.setAnimation(R.raw.calories_burnt)
        highestCountCardView.animation.setAnimation(R.raw.highest_crow)
        averageCountCardView.animation.setAnimation(R.raw.average_meter)
        durationCardView.animation.setAnimation(R.raw.stopwatch)

        startLoading()

        return binding!!.scrollView
    }

    /**
     * The card and layout fields still point at the old views after this and are only replaced the
     * next time onCreateView runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * loadCalendar finishes before updateSummary starts, and updateSummary reads
     * viewModel.calendar.value with !!, so that value must be non-null by then or the coroutine
     * throws.
     */
    fun startLoading() {
        lifecycleScope.launch {
            loadCalendar()
            updateSummary(viewModel.calendar.value!!)
        }
    }

    /**
     * The view model gets the clicked day before the earlier job is cancelled and the new one is
     * launched.
     */
    override fun onDayClick(eventDay: EventDay) {
        viewModel.updateCalendar(eventDay.calendar)
        // A load for an earlier click is cancelled so it can't set the cards after this one.
        selectionJob?.cancel()
        selectionJob = lifecycleScope.launch { applySelection(eventDay) }
    }

    override fun onChange() {
        startLoading()
    }

    /**
     * It suspends while Room runs the query and then sets view text, so it must be called from a
     * coroutine on the main thread, as lifecycleScope provides.
     */
    suspend fun updateSummary(calendar: Calendar) {
        // Locale.ENGLISH keeps the yyyy-MM-dd text in ASCII digits that SQLite's datetime() can
        // parse, whatever the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val formattedDate: String = dateFormat.format(calendar.time)
        val pushUpsDao = viewModel.dataManager.localDataSource.database.pushUpsDao()
        // Both placeholders get the same day D, so datetime(D,'start of day') gives D 00:00:00 and
        // adding 23 hours, 59 minutes and 59 seconds gives D 23:59:59, covering exactly that day.
        // The 2 is the argument count and matches the two placeholders.
        val query = RoomSQLiteQuery.acquire(
            "SELECT SUM(totalCount) as totalPushUps, SUM(caloriesBurned) as totalCaloriesBurned,SUM(totalCount)/SUM(setCount) as avgCount, Max(totalCount) as topCount, SUM(setCount) as totalSets, SUM(duration) as totalDuration from PushUps WHERE createdAt BETWEEN datetime(?,'start of day') AND datetime(?,'start of day','+23 hours','+59 minutes','+59 seconds')",
            2
        )
        query.bindString(1, formattedDate)
        query.bindString(2, formattedDate)
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled, so
        // cancelling a load also stops its query.
        val cancellationSignal = CancellationSignal()
        // The false runs the query outside a transaction. A null row becomes an all-zero StatsRow,
        // and its total of 0 sends the code to the branch that hides the cards.
        val summary: StatsRow? = CoroutinesRoom.execute(
            pushUpsDao.dependency as AppDatabase_Impl,
            false,
            cancellationSignal,
            DbQueryCallable(pushUpsDao, query, 5)
        ) as StatsRow?
        pushUpsSummary = summary ?: StatsRow(0, 0, 0, 0, 0, 0)

        // The cards show English month abbreviations regardless of the device locale.
        val cardDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val dateText = cardDateFormat.format(calendar.time)
        pushUpsSummary.apply {
            // Cards show only when the day has push-ups; a total of 0 hides them.
            if (totalCount > 0) {
                cardsLayout.visibility = View.VISIBLE
                totalPushUpsCardView.title.text = getString(R.string.text_total_push_up_count)
                totalPushUpsCardView.value.text =
                    getString(R.string.text_total_push_up_count_value, totalCount.toString())
                totalPushUpsCardView.date.text = dateText

                caloriesBurnedCardView.title.text = getString(R.string.calories_burned)
                caloriesBurnedCardView.value.text =
                    getString(R.string.calories_burned_value, caloriesBurned.toString())
                caloriesBurnedCardView.date.text = dateText

                highestCountCardView.title.text = getString(R.string.text_highest_set_count)
                highestCountCardView.value.text =
                    getString(R.string.text_highest_set_count_value, highestCount.toString())
                highestCountCardView.date.text = dateText

                averageCountCardView.title.text = getString(R.string.text_average_push_ups)
                averageCountCardView.value.text =
                    getString(
                        R.string.text_average_push_ups_value,
                        averageCount.toString()
                    )
                averageCountCardView.date.text = dateText

                durationCardView.title.text = getString(R.string.text_duration)
                // toMinutes truncates. 150000 ms gives 2 and shows minutes; 45000 ms gives 0 and
                // falls through to 45 seconds; anything under one second shows 0 seconds.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis.toLong())
                if (minutes > 0) {
                    durationCardView.value.text = String.format(
                        getString(R.string.text_duration_value_minutes),
                        minutes.toString()
                    )
                } else {
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis.toLong())
                    durationCardView.value.text = String.format(
                        getString(R.string.text_duration_value_seconds),
                        seconds.toString()
                    )
                }
                durationCardView.date.text = dateText
            } else {
                cardsLayout.visibility = View.GONE

            }
        }
    }
}
