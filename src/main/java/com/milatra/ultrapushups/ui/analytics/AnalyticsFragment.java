/*
 * Shows push-up statistics as a bar chart and five cards. The data comes from LiveData fields of
 * AnalyticsViewModel, and a segmented radio control switches between day, week, month, year and
 * all-time views. onCreateView binds the required views into fields, registers nine observers on
 * the view lifecycle, draws the chart once and installs the segment listener. updateChart reads
 * the checked segment, turns that period's count rows into bars at fixed x positions, sets axis
 * labels and calls the matching card method. It then styles, labels and animates the chart. Each
 * card method fills all five cards from one StatsRow value.
 */
package com.milatra.ultrapushups.ui.analytics;

import analyticsui.ChartDataObserver;
import analyticsui.CountValueFormatter;
import analyticsui.FragmentValueProducer;

import callbacks.SegmentChangeCallback;

import cardbinding.AnalyticsCardBinding;

import chartanimation.EasingCurve;
import chartanimation.EasingCurves;
import chartanimation.PhaseAnimator;

import chartbase.BaseChart;

import chartcomponents.ChartAxis;
import chartcomponents.ChartComponent;
import chartcomponents.ChartDescription;
import chartcomponents.ChartXAxis;

import chartdata.ChartBarData;
import chartdata.ChartBarDataSet;
import chartdata.ChartBarEntry;
import chartdata.ChartEntry;

import chartformat.IndexLabelFormatter;

import chartutils.OffsetPoint;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import databinding.FragmentAnalyticsBinding;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.calletro.segmentedbutton.SegmentedButton;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelLazy;

import segments.SegmentCheckListener;

import model.CountLabelRow;
import model.StatsRow;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds its views in plain fields rather than reaching through the binding. Every update method
 * reads these fields and throws Kotlin's uninitialized-property exception when one is null. So
 * onCreateView must have run before updateChart, onResume or any card method. The names in those
 * exceptions differ from some field names: barChart is reported as barChartView and
 * durationSegments as analyticsDurationSegments, which matters when matching a crash message to a
 * field.
 */
public final class AnalyticsFragment extends Fragment {

    /**
     * Built and filled by hand in onCreateView, read only there to copy out the five card bindings
     * and return the root, and set back to null by onDestroyView.
     */
    public FragmentAnalyticsBinding cardsBinding;
    /**
     * The control whose checked radio button id selects the period in updateChart and in each card
     * method. Each of those methods reads the id separately, so they all agree as long as the
     * selection does not change between calls.
     */
    public SegmentedButton durationSegments;
    /**
     * The single chart every period draws into. The all-time case hides it with View.GONE and
     * showChart makes it visible again for the other periods, so visibility always follows the
     * last updateChart call.
     */
    public BarChart barChart;
    /**
     * The five card bindings are copied out of cardsBinding in onCreateView. Each exposes
     * titleText, valueText, periodText and animationView. onResume writes the animation and the
     * card methods write the three texts, always all five cards together.
     */
    public AnalyticsCardBinding totalPushUpsCardView;
    public AnalyticsCardBinding caloriesBurnedCardView;
    public AnalyticsCardBinding highestCountCardView;
    public AnalyticsCardBinding averageCountCardView;
    public AnalyticsCardBinding durationCardView;

    /**
     * Resolved lazily, so no ViewModel exists until the first getViewModel call. After that the
     * same instance is returned, so the chart code, the card methods and the nine observers all
     * read the same LiveData objects.
     */
    public final ViewModelLazy<AnalyticsViewModel> viewModel;

    public AnalyticsFragment() {
        // The Kotlin class handed to ViewModelLazy decides which ViewModel type is created.
        // AnalyticsViewModel.class is wrapped because ViewModelLazy expects a KClass, not a
        // java.lang.Class.
        KClass<AnalyticsViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(AnalyticsViewModel.class);

        FragmentValueProducer ownerProducer = new FragmentValueProducer(this, 0);

        FragmentValueProducer extrasProducer = new FragmentValueProducer(this, 1);

        FragmentValueProducer factoryProducer = new FragmentValueProducer(this, 2);

        // ViewModelLazy's constructor takes the store, factory and extras producers in that order.
        // So the producer built with 0 supplies the store, the one built with 2 the factory and
        // the one built with 1 the extras. Nothing is resolved here; each producer is only
        // consulted when the value is first requested.
        this.viewModel = new ViewModelLazy<>(viewModelClass, ownerProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast with the parameter name if a null inflater is passed, before any view work
        // starts.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated with attachToRoot false, so the fragment framework attaches the returned view
        // to container itself. Attaching here as well would try to add the same view twice.
        View rootView = inflater.inflate(2131492919, container, false);

        // id always holds the resource id of the child about to be checked. When a lookup returns
        // null, control falls out of the nested ifs to the exception at the end, which names
        // exactly that id. Each required view must therefore be tested in this order, with id
        // updated first.
        int id = 2131296345;
        // Several radio buttons are looked up only to check that they exist; they are not kept. A
        // layout missing any of them still aborts with the missing-view exception, even though
        // nothing later uses the reference.
        if (((RadioButton) ViewBindings.findChildViewById(rootView, 2131296345)) != null) {
            id = 2131296347;
            BarChart analyticsBarChartView = (BarChart) ViewBindings.findChildViewById(rootView, 2131296347);
            if (analyticsBarChartView != null) {
                id = 2131296348;
                SegmentedButton analyticsDurationSegments = (SegmentedButton) ViewBindings.findChildViewById(rootView, 2131296348);
                if (analyticsDurationSegments != null) {
                    id = 2131296365;
                    View averageCountCardView = ViewBindings.findChildViewById(rootView, 2131296365);
                    if (averageCountCardView != null) {
                        AnalyticsCardBinding averageBinding = AnalyticsCardBinding.bind(averageCountCardView);
                        // This lookup does not update id first. The matching else branch near the
                        // end assigns the same id the lookup used, so a missing calories card is
                        // still the view named in the exception.
                        View caloriesBurnedCardView = ViewBindings.findChildViewById(rootView, 2131296403);
                        if (caloriesBurnedCardView != null) {
                            AnalyticsCardBinding caloriesBinding = AnalyticsCardBinding.bind(caloriesBurnedCardView);
                            id = 2131296453;
                            if (((RadioButton) ViewBindings.findChildViewById(rootView, 2131296453)) != null) {
                                id = 2131296486;
                                View durationCardView = ViewBindings.findChildViewById(rootView, 2131296486);
                                if (durationCardView != null) {
                                    AnalyticsCardBinding durationBinding = AnalyticsCardBinding.bind(durationCardView);
                                    id = 2131296611;
                                    if (((RadioButton) ViewBindings.findChildViewById(rootView, 2131296611)) != null) {
                                        id = 2131296868;
                                        View highestCountCardView = ViewBindings.findChildViewById(rootView, 2131296868);
                                        if (highestCountCardView != null) {
                                            AnalyticsCardBinding highestBinding = AnalyticsCardBinding.bind(highestCountCardView);
                                            // As with the calories card, id is set only in the
                                            // else branch further down, with the same id the
                                            // lookup used, so the exception still names the total
                                            // card when it is absent.
                                            View totalPushUpsCardView = ViewBindings.findChildViewById(rootView, 2131296871);
                                            if (totalPushUpsCardView != null) {
                                                AnalyticsCardBinding totalBinding = AnalyticsCardBinding.bind(totalPushUpsCardView);
                                                id = 2131296903;
                                                if (((RadioButton) ViewBindings.findChildViewById(rootView, 2131296903)) != null) {
                                                    id = 2131296915;
                                                    if (((RadioButton) ViewBindings.findChildViewById(rootView, 2131296915)) != null) {
                                                        // Assumes the inflated root is itself a ScrollView.
                                                        // Any other root type fails here with
                                                        // ClassCastException rather than with the
                                                        // missing-view message.
                                                        ScrollView scrollView = (ScrollView) rootView;

                                                        // The binding object is filled field by field
                                                        // instead of through a generated inflate method. Its
                                                        // root is the same ScrollView returned at the end of
                                                        // this method.
                                                        FragmentAnalyticsBinding binding = new FragmentAnalyticsBinding();
                                                        binding.root = scrollView;
                                                        binding.averageCountCard = averageBinding;
                                                        binding.caloriesBurnedCard = caloriesBinding;
                                                        binding.durationCard = durationBinding;
                                                        binding.highestCountCard = highestBinding;
                                                        binding.totalPushUpsCard = totalBinding;
                                                        this.cardsBinding = binding;
                                                        this.durationSegments = analyticsDurationSegments;
                                                        this.barChart = analyticsBarChartView;

                                                        // The card bindings are copied into fields. onDestroyView()
                                                        // clears cardsBinding but leaves these fields set.
                                                        FragmentAnalyticsBinding currentBinding = this.cardsBinding;
                                                        Intrinsics.checkNotNull(currentBinding);
                                                        this.totalPushUpsCardView = (AnalyticsCardBinding) currentBinding.totalPushUpsCard;

                                                        currentBinding = this.cardsBinding;
                                                        Intrinsics.checkNotNull(currentBinding);
                                                        this.caloriesBurnedCardView = (AnalyticsCardBinding) currentBinding.caloriesBurnedCard;

                                                        currentBinding = this.cardsBinding;
                                                        Intrinsics.checkNotNull(currentBinding);
                                                        this.highestCountCardView = (AnalyticsCardBinding) currentBinding.highestCountCard;

                                                        currentBinding = this.cardsBinding;
                                                        Intrinsics.checkNotNull(currentBinding);
                                                        this.averageCountCardView = (AnalyticsCardBinding) currentBinding.averageCountCard;

                                                        currentBinding = this.cardsBinding;
                                                        Intrinsics.checkNotNull(currentBinding);
                                                        this.durationCardView = (AnalyticsCardBinding) currentBinding.durationCard;

                                                        // Each of the nine LiveData fields gets its own
                                                        // ChartDataObserver, told apart by the integer from
                                                        // 0 to 8. Observing with getViewLifecycleOwner ties
                                                        // every observation to this view, so they are
                                                        // removed when the view is destroyed and registered
                                                        // again on the next onCreateView.
                                                        getViewModel().hourlyCounts.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 0));

                                                        getViewModel().weeklyCounts.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 1));

                                                        getViewModel().monthlyCounts.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 2));


                                                        getViewModel().yearlyCounts.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 3));


                                                        getViewModel().todayTotals.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 4));


                                                        getViewModel().weekTotals.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 5));


                                                        getViewModel().monthTotals.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 6));

                                                        getViewModel().yearTotals.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 7));


                                                        getViewModel().allTimeTotals.observe(getViewLifecycleOwner(), new ChartDataObserver(this, 8));


                                                        // This first draw happens before the segment
                                                        // listener is installed. So it uses whichever button
                                                        // is checked in the freshly inflated layout, and the
                                                        // cards for that period are filled as part of it.
                                                        updateChart();

                                                        SegmentedButton segmentedButton = this.durationSegments;
                                                        if (segmentedButton != null) {
                                                            // The callback is given this fragment and the
                                                            // handler pairs it with the button. Storing the
                                                            // handler in the button's listener field replaces
                                                            // any handler left there.
                                                            SegmentChangeCallback listener = new SegmentChangeCallback(this);

                                                            SegmentCheckListener handler = new SegmentCheckListener(segmentedButton, listener);

                                                            segmentedButton.listener = handler;

                                                            // updateDayCards acts only when the day segment is
                                                            // checked. In that case the cards are filled twice
                                                            // on creation, once through updateChart and once
                                                            // here, with the same values.
                                                            updateDayCards();
                                                            currentBinding = this.cardsBinding;
                                                            Intrinsics.checkNotNull(currentBinding);
                                                            // Returns the same ScrollView inflated above, read
                                                            // back through the binding, which is non-null at
                                                            // this point because it was assigned a few lines
                                                            // earlier.
                                                            return (ScrollView) currentBinding.root;
                                                        }
                                                        // Only reached if durationSegments is null, which
                                                        // the assignment from a non-null lookup above rules
                                                        // out on this path.
                                                        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                id = 2131296871;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            id = 2131296403;
                        }
                    }
                }
            }
        }

        // Turns the id of the first missing child into its resource name for the message.
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only cardsBinding is cleared. The card fields, barChart and durationSegments keep their
     * references until onCreateView() runs again.
     */
    @Override
    public final void onDestroyView() {
        // The superclass call runs before the binding is dropped, keeping the framework's own
        // teardown ahead of this fragment's.
        super.onDestroyView();
        this.cardsBinding = null;
    }

    /**
     * Assigns each card its Lottie animation, in the order total, calories, average, highest,
     * duration. All five card fields must have been set by onCreateView(). At the first unset field,
     * Intrinsics.throwUninitializedPropertyAccessException gets its name and the method ends in a
     * throw, and cards earlier in the order
     * have already been given their animation.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so each card's animation resource is set again every time the
        // fragment returns to the foreground, not only once after the view is created.
        AnalyticsCardBinding cardBinding = this.totalPushUpsCardView;
        if (cardBinding != null) {

            cardBinding.animationView.setAnimation(R.raw.shake_animation);

            cardBinding = this.caloriesBurnedCardView;
            if (cardBinding != null) {
                cardBinding.animationView.setAnimation(R.raw.calories_burnt);

                cardBinding = this.averageCountCardView;
                if (cardBinding != null) {

                    cardBinding.animationView.setAnimation(R.raw.average_meter);

                    cardBinding = this.highestCountCardView;
                    if (cardBinding != null) {

                        cardBinding.animationView.setAnimation(R.raw.highest_crow);

                        cardBinding = this.durationCardView;
                        if (cardBinding != null) {

                            cardBinding.animationView.setAnimation(R.raw.stopwatch);

                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
        throw null;
    }

    public final AnalyticsViewModel getViewModel() {
        // getValue resolves the ViewModel on the first call through the producers given in the
        // constructor and caches it. Later calls return the cached instance, so calling this
        // repeatedly in the update methods does not create new ViewModels.
        return (AnalyticsViewModel) this.viewModel.getValue();
    }

    /**
     * Fills the five cards from allTimeTotals only when allTimeButton is checked, the segment for which
     * updateChart hides the chart. Any other id returns without touching the cards. Every card
     * gets the same fixed period text.
     */
    public final void updateAllTimeCards() {
        if (this.durationSegments != null) {

            // durationValueBinding is shared by the two duration branches below. emptyText is the
            // argument passed to the value format strings while allTimeTotals has no value yet.
            AnalyticsCardBinding durationValueBinding = null;
            String emptyText = "";

            if (durationSegments.getCheckedRadioButtonId() == R.id.allTimeButton) {
                // Each card field is read again before every write. If one turns out null, the
                // method throws naming it, and the cards already written in this call keep their
                // new text.
                AnalyticsCardBinding totalBinding2 = this.totalPushUpsCardView;
                if (totalBinding2 != null) {
                    ((MaterialTextView) totalBinding2.titleText).setText(getString(R.string.text_total_push_up_count));

                    AnalyticsCardBinding totalBinding3 = this.totalPushUpsCardView;
                    if (totalBinding3 != null) {
                        // The LiveData value is read again for each card instead of once. When it
                        // is null, the format string receives the empty string in place of the
                        // number, so the title and period still show.
                        StatsRow row = (StatsRow) getViewModel().allTimeTotals.getValue();
                        ((MaterialTextView) totalBinding3.valueText).setText(getString(R.string.text_total_push_up_count_value, row != null ? row.totalCount : emptyText));

                        AnalyticsCardBinding totalBinding4 = this.totalPushUpsCardView;
                        if (totalBinding4 != null) {
                            ((MaterialTextView) totalBinding4.periodText).setText(getString(R.string.all_time));

                            AnalyticsCardBinding caloriesBinding = this.caloriesBurnedCardView;
                            if (caloriesBinding != null) {
                                ((MaterialTextView) caloriesBinding.titleText).setText(getString(R.string.calories_burned));

                                AnalyticsCardBinding caloriesBinding2 = this.caloriesBurnedCardView;
                                if (caloriesBinding2 != null) {
                                    StatsRow row2 = (StatsRow) getViewModel().allTimeTotals.getValue();
                                    ((MaterialTextView) caloriesBinding2.valueText).setText(getString(R.string.calories_burned_value, row2 != null ? row2.caloriesBurned : emptyText));

                                    AnalyticsCardBinding caloriesBinding3 = this.caloriesBurnedCardView;
                                    if (caloriesBinding3 != null) {
                                        ((MaterialTextView) caloriesBinding3.periodText).setText(getString(R.string.all_time));

                                        AnalyticsCardBinding highestBinding = this.highestCountCardView;
                                        if (highestBinding != null) {
                                            ((MaterialTextView) highestBinding.titleText).setText(getString(R.string.text_highest_set_count));

                                            AnalyticsCardBinding highestBinding2 = this.highestCountCardView;
                                            if (highestBinding2 != null) {
                                                StatsRow row3 = (StatsRow) getViewModel().allTimeTotals.getValue();
                                                ((MaterialTextView) highestBinding2.valueText).setText(getString(R.string.text_highest_set_count_value, row3 != null ? row3.highestCount : emptyText));

                                                AnalyticsCardBinding highestBinding3 = this.highestCountCardView;
                                                if (highestBinding3 != null) {
                                                    ((MaterialTextView) highestBinding3.periodText).setText(getString(R.string.all_time));

                                                    AnalyticsCardBinding averageBinding = this.averageCountCardView;
                                                    if (averageBinding != null) {
                                                        ((MaterialTextView) averageBinding.titleText).setText(getString(R.string.text_average_push_ups));

                                                        AnalyticsCardBinding averageBinding2 = this.averageCountCardView;
                                                        if (averageBinding2 != null) {
                                                            StatsRow row4 = (StatsRow) getViewModel().allTimeTotals.getValue();
                                                            ((MaterialTextView) averageBinding2.valueText).setText(getString(R.string.text_average_push_ups_value, row4 != null ? row4.averageCount : emptyText));

                                                            AnalyticsCardBinding averageBinding3 = this.averageCountCardView;
                                                            if (averageBinding3 != null) {
                                                                ((MaterialTextView) averageBinding3.periodText).setText(getString(R.string.all_time));

                                                                AnalyticsCardBinding durationBinding = this.durationCardView;
                                                                if (durationBinding != null) {
                                                                    ((MaterialTextView) durationBinding.titleText).setText(getString(R.string.text_duration));

                                                                    // With no StatsRow the duration value text is not
                                                                    // touched at all, so it keeps what the previous
                                                                    // period wrote. The other four cards show the empty
                                                                    // argument instead.
                                                                    StatsRow row5 = (StatsRow) getViewModel().allTimeTotals.getValue();
                                                                    if (row5 != null) {
                                                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                                        // toMinutes truncates toward zero. For example
                                                                        // 150000 ms gives 2, so the minutes text is shown;
                                                                        // 45000 ms gives 0 and goes to the seconds branch as
                                                                        // 45. Anything under one whole minute, even 59999
                                                                        // ms, is shown in seconds.
                                                                        long minutes = timeUnit.toMinutes(row5.durationMillis);

                                                                        if (minutes > 0) {
                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {
                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_minutes, String.valueOf(minutes)), Arrays.copyOf(new Object[0], 0)));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            // Reached only when whole minutes are 0 or less. A
                                                                            // non-negative duration therefore shows fewer than
                                                                            // 60 seconds here, and a negative duration also
                                                                            // lands here with a negative seconds value.
                                                                            long seconds = timeUnit.toSeconds(row5.durationMillis);

                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {
                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_seconds, String.valueOf(seconds)), Arrays.copyOf(new Object[0], 0)));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }

                                                                    AnalyticsCardBinding durationBinding2 = this.durationCardView;
                                                                    if (durationBinding2 != null) {
                                                                        ((MaterialTextView) durationBinding2.periodText).setText(getString(R.string.all_time));
                                                                        return;
                                                                    }

                                                                    Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                throw null;
            }
            // Any segment other than all-time returns here without touching a single card, so
            // calling this method from elsewhere is harmless.
            return;
        }

        // Thrown when durationSegments is null, which means onCreateView has not completed for
        // this fragment.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
        throw null;
    }

    /**
     * Builds one bar data set for the checked segment, sets that segment's x-axis labels and
     * refreshes its cards, then styles and animates the chart. durationSegments and barChart must
     * already be set by onCreateView(). If either is unset,
     * Intrinsics.throwUninitializedPropertyAccessException gets its name and the method ends in
     * a throw.
     */
    public final void updateChart() {
        // entries starts empty and stays empty for the all-time case and for an unrecognised id,
        // so the data set built later then has no bars. label receives the chart description
        // chosen near the end.
        List<ChartBarEntry> entries = new ArrayList<>();
        String label = "";

        if (this.durationSegments != null) {

            // The checked id decides which LiveData list is read, how row labels become x
            // positions, which axis labels and step apply, and which card method runs. An id
            // outside the five cases skips all of that and only the shared styling below runs.
            switch (durationSegments.getCheckedRadioButtonId()) {
                case R.id.allTimeButton:
                    View allTimeChartView = this.barChart;
                    if (allTimeChartView != null) {
                        // 8 is View.GONE. The chart then takes no layout space, and only the cards
                        // show the all-time totals. The data set is still built and handed to the
                        // hidden chart afterwards.
                        allTimeChartView.setVisibility(8);
                        updateAllTimeCards();
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                    throw null;
                case R.id.dayButton:
                    // Makes the chart visible again in case an earlier all-time selection hid it.
                    // Each non-all-time case starts with this call.
                    showChart();

                    List<CountLabelRow> hourlyCounts = (List<CountLabelRow>) getViewModel().hourlyCounts.getValue();

                    entries = new ArrayList<>();

                    // Hour labels go straight to x. A row labelled "14" becomes a bar at x 14,
                    // which sits under position 14 of the hour label list below. A label that is
                    // not numeric makes Float.parseFloat throw NumberFormatException and the whole
                    // update stops.
                    if (hourlyCounts != null && !hourlyCounts.isEmpty()) {
                        for (CountLabelRow row : hourlyCounts) {
                            float entryX = Float.parseFloat(row.label);

                            entries.add(new ChartBarEntry(entryX, row.count));
                        }
                    } else {
                        // With no rows, zero-height bars at x 0 and x 23 still stretch the axis
                        // across the full day, so an empty day draws an empty chart of the usual
                        // width.
                        entries.add(new ChartBarEntry(0f, 0f));
                        entries.add(new ChartBarEntry(23f, 0f));
                    }

                    // For a non-empty list whose first row is not hour 0, a zero bar at x 0 keeps
                    // the axis starting at midnight. For example rows for hours 7 and 18 gain bars
                    // at 0 and 23, and the real bars keep their heights.
                    if (hourlyCounts == null || hourlyCounts.isEmpty() || Float.parseFloat(((CountLabelRow) CollectionsKt.first(hourlyCounts)).label) != 0f) {
                        entries.add(new ChartBarEntry(0f, 0f));
                    }
                    // The end test looks at the last row. A single-row list, or one whose last row
                    // is not hour 23, gets a zero bar at x 23. First and last mean the order the
                    // ViewModel supplied; the rows are not sorted here.
                    if (hourlyCounts == null || hourlyCounts.isEmpty() ||
                            hourlyCounts.size() < 2 ||
                                Float.parseFloat(((CountLabelRow) CollectionsKt.last(hourlyCounts)).label) != 23f) {
                            entries.add(new ChartBarEntry(23f, 0f));
                    }

                    // Twenty-four strings for x positions 0 to 23, starting at midnight, so index
                    // 0 matches the bar placed at x 0 above.
                    List<String> labels = CollectionsKt.listOf(new String[]{getString(R.string.hour_12am), getString(R.string.hour_1am), getString(R.string.hour_2am), getString(R.string.hour_3am), getString(R.string.hour_4am), getString(R.string.hour_5am), getString(R.string.hour_6am), getString(R.string.hour_7am), getString(R.string.hour_8am), getString(R.string.hour_9am), getString(R.string.hour_10am), getString(R.string.hour_11am), getString(R.string.hour_12pm), getString(R.string.hour_1pm), getString(R.string.hour_2pm), getString(R.string.hour_3pm), getString(R.string.hour_4pm), getString(R.string.hour_5pm), getString(R.string.hour_6pm), getString(R.string.hour_7pm), getString(R.string.hour_8pm), getString(R.string.hour_9pm), getString(R.string.hour_10pm), getString(R.string.hour_11pm)});

                    BaseChart barChartView = this.barChart;
                    if (barChartView != null) {
                        ChartAxis xAxis = barChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(xAxis, "xAxis");
                        // The formatter receives the hour list. The x values built above line up
                        // with positions in it: x 0 with the first hour string and x 23 with the
                        // last.
                        xAxis.valueFormatter = new IndexLabelFormatter(labels);

                        ChartAxis xAxis2 = barChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(xAxis2, "xAxis");

                        xAxis2.granularityEnabled = true;

                        // Day and month use a step of 5, year uses 3, and week turns granularity
                        // off. The flag is set to true both before and after the step, with the
                        // same result.
                        xAxis2.granularity = 5f;
                        xAxis2.granularityEnabled = true;

                        ChartXAxis xAxis3 = barChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(xAxis3, "xAxis");

                        // Every period sets the same position value 2 on the x axis, so switching
                        // segments never changes where the labels sit.
                        xAxis3.position = 2;

                        // Filled inside the case, so the cards always describe the same period the
                        // chart shows. The card method itself checks the segment again.
                        updateDayCards();
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                    throw null;
                case R.id.monthButton:
                    showChart();

                    List<CountLabelRow> monthlyCounts = (List<CountLabelRow>) getViewModel().monthlyCounts.getValue();

                    entries = new ArrayList<>();

                    if (monthlyCounts != null && !monthlyCounts.isEmpty()) {
                        for (CountLabelRow row : monthlyCounts) {
                            // Day-of-month labels are 1-based, so subtracting 1 puts day 1 at x 0
                            // and day 15 at x 14. That matches the zero-based monthDays list,
                            // where position 14 holds "15".
                            entries.add(new ChartBarEntry(Float.parseFloat(row.label) - 1f, row.count));
                        }
                    } else {
                        // With no rows, zero bars at x 0 and x 28 give the axis its month width
                        // even though nothing was recorded.
                        entries.add(new ChartBarEntry(0f, 0f));
                        entries.add(new ChartBarEntry(28f, 0f));
                    }

                    // A first row later than day 1 adds a zero bar at x 0. For example rows for
                    // days 3 and 10 become bars at x 2 and x 9, plus zero bars at x 0 and x 28.
                    if (monthlyCounts == null || monthlyCounts.isEmpty() || Float.parseFloat(((CountLabelRow) CollectionsKt.first(monthlyCounts)).label) != 1f) {
                        entries.add(new ChartBarEntry(0f, 0f));
                    }
                    // This test uses less than 28, where the other periods compare for inequality.
                    // A last row for day 28 or later adds nothing, while a last row for day 20, or
                    // a single row, adds a zero bar at x 28.
                    if (monthlyCounts == null || monthlyCounts.isEmpty() ||
                            monthlyCounts.size() < 2 ||
                                Float.parseFloat(((CountLabelRow) CollectionsKt.last(monthlyCounts)).label) < 28f) {
                            entries.add(new ChartBarEntry(28f, 0f));
                    }

                    // The first 28 day labels exist in every month; days 29 to 31 are appended
                    // below according to the current calendar month.
                    String[] daysArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
                    List<String> dayOfMonth = Arrays.asList(daysArray);
                    // Copied into an ArrayList because Arrays.asList returns a fixed-size list
                    // whose add would throw UnsupportedOperationException.
                    List<String> monthDays = new ArrayList<>(dayOfMonth);

                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "calendar");

                    instance.setTime(new Date());

                    // Field 5 is Calendar.DAY_OF_MONTH, and getActualMaximum gives the length of
                    // the month containing today. A 30-day month adds "29" and "30", and a 28-day
                    // month takes the default and keeps 28 labels. The labels follow today's
                    // month, not the month the rows belong to.
                    switch (instance.getActualMaximum(5)) {
                        case 29:
                            monthDays.add("29");
                            break;
                        case 30:
                            monthDays.add("29");
                            monthDays.add("30");
                            break;
                        case 31:
                            monthDays.add("29");
                            monthDays.add("30");
                            monthDays.add("31");
                            break;
                        default:
                            break;
                    }

                    BaseChart monthChartView = this.barChart;
                    if (monthChartView != null) {

                        ChartAxis monthXAxis = monthChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(monthXAxis, "xAxis");

                        // Same formatter as the other periods, built over the day list just sized
                        // for the current month, so its length can be 28 to 31.
                        monthXAxis.valueFormatter = new IndexLabelFormatter(monthDays);

                        ChartAxis monthXAxisProps = monthChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(monthXAxisProps, "xAxis");

                        monthXAxisProps.granularityEnabled = true;

                        monthXAxisProps.granularity = 5f;
                        monthXAxisProps.granularityEnabled = true;

                        ChartXAxis monthXAxisForm = monthChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(monthXAxisForm, "xAxis");

                        monthXAxisForm.position = 2;

                        // Fills the cards from the month totals only while the month segment is
                        // checked, so the cards match the chart drawn here.
                        updateMonthCards();
                        break;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                    throw null;
                case R.id.weekButton:

                    showChart();

                    // Read after showChart and before any mapping. If the list is null or empty,
                    // the mapping loop below runs over an empty list.
                    List<CountLabelRow> weeklyCounts = (List<CountLabelRow>) getViewModel().weeklyCounts.getValue();

                    entries = new ArrayList<>();

                    // The rows are renamed in place, so the CountLabelRow objects held by weeklyCounts
                    // keep the day names after this method returns. On a later call the rows
                    // already read "Sun".."Sat". Those match no numeric case and stay as they are,
                    // so repeated calls give the same entries. A label outside "0".."6" is left
                    // unchanged, matches no case in the entry loop below, and gets no bar.
                    List<CountLabelRow> mappedWeeklyCounts = (weeklyCounts != null && !weeklyCounts.isEmpty()) ?
                            weeklyCounts : Collections.<CountLabelRow>emptyList();

                    // Map day-of-week numbers (0 = Sunday) to short day names
                    for (CountLabelRow row : mappedWeeklyCounts) {
                        switch (row.label) {
                            case "0":
                                row.label = "Sun";
                                break;
                            case "1":
                                row.label = "Mon";
                                break;

                            case "2":
                                row.label = "Tue";
                                break;

                            case "3":
                                row.label = "Wed";
                                break;

                            case "4":
                                row.label = "Thu";
                                break;

                            case "5":
                                row.label = "Fri";
                                break;

                            case "6":
                                row.label = "Sat";
                                break;
                        }
                    }

                    // A null or empty list leaves mappedWeeklyCounts empty, so only zero bars at x
                    // 0 and x 6 are added here, covering Monday to Sunday.
                    if (mappedWeeklyCounts.isEmpty()) {
                        entries.add(new ChartBarEntry(0f, 0f));
                        entries.add(new ChartBarEntry(6f, 0f));
                    } else {
                        // The axis starts on Monday: Mon is x 0 through Sat at x 5, and Sun moves
                        // to the end at x 6 even though it arrived as "0". For example a row "0"
                        // with count 12 is renamed "Sun" and becomes a bar at (6, 12), under the
                        // Sunday label at position 6.
                        for (CountLabelRow row : mappedWeeklyCounts) {
                            switch (row.label) {
                                case "Sun":
                                    entries.add(new ChartBarEntry(6f, row.count));
                                    break;
                                case "Mon":
                                    entries.add(new ChartBarEntry(0f, row.count));
                                    break;
                                case "Tue":
                                    entries.add(new ChartBarEntry(1f, row.count));
                                    break;
                                case "Wed":
                                    entries.add(new ChartBarEntry(2f, row.count));
                                    break;
                                case "Thu":
                                    entries.add(new ChartBarEntry(3f, row.count));
                                    break;
                                case "Fri":
                                    entries.add(new ChartBarEntry(4f, row.count));
                                    break;
                                case "Sat":
                                    entries.add(new ChartBarEntry(5f, row.count));
                                    break;
                            }
                        }
                    }

                    // These tests read weeklyCounts after renaming, so they compare day names. A
                    // first row other than Mon adds a zero bar at x 0. Because "0" became "Sun",
                    // rows "0" and "3" read Sun then Wed, which adds zero bars at both x 0 and x
                    // 6.
                    if (weeklyCounts == null || weeklyCounts.isEmpty() || !Intrinsics.areEqual(((CountLabelRow) CollectionsKt.first(weeklyCounts)).label, "Mon")) {
                            entries.add(new ChartBarEntry(0f, 0f));
                    }
                    if (weeklyCounts == null || weeklyCounts.isEmpty() ||
                            weeklyCounts.size() < 2 ||
                                !Intrinsics.areEqual(((CountLabelRow) CollectionsKt.last(weeklyCounts)).label, "Sun")) {
                            entries.add(new ChartBarEntry(6f, 0f));
                    }

                    // Seven labels, Monday first, so position 0 is Monday and position 6 is
                    // Sunday, matching the x values chosen above.
                    List<String> weekDays = CollectionsKt.listOf(new String[]{getString(R.string.monday), getString(R.string.tuesday), getString(R.string.wednesday), getString(R.string.thursday), getString(R.string.friday), getString(R.string.saturday), getString(R.string.sunday)});

                    BaseChart weekChartView = this.barChart;
                    if (weekChartView != null) {
                        ChartAxis weekXAxis = weekChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(weekXAxis, "xAxis");

                        weekXAxis.valueFormatter = new IndexLabelFormatter(weekDays);

                        ChartAxis weekXAxisProps = weekChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(weekXAxisProps, "xAxis");

                        // Week is the only period that turns granularity off; every one of its
                        // seven positions keeps its own label.
                        weekXAxisProps.granularityEnabled = false;

                        ChartXAxis weekXAxisForm = weekChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(weekXAxisForm, "xAxis");

                        weekXAxisForm.position = 2;

                        // Fills the cards from the week totals only while the week segment is
                        // checked.
                        updateWeekCards();
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                    throw null;
                case R.id.yearButton:
                    showChart();

                    List<CountLabelRow> yearlyCounts = (List<CountLabelRow>) getViewModel().yearlyCounts.getValue();

                    entries = new ArrayList<>();

                    // With no rows, zero bars at x 0 and x 11 span the axis from the first to the
                    // twelfth month label.
                    if (yearlyCounts == null || yearlyCounts.isEmpty()) {
                        entries.add(new ChartBarEntry(0f, 0f));
                        entries.add(new ChartBarEntry(11f, 0f));
                    } else {
                        for (CountLabelRow row : yearlyCounts) {
                            // Month numbers 1 to 12 become x 0 to 11. For example label "3" goes
                            // to x 2, which is position 2 of the months list below, the March
                            // string. A non-numeric label throws NumberFormatException.
                            entries.add(new ChartBarEntry(Float.parseFloat(row.label) - 1f, row.count));
                        }
                    }

                    // A first row later than month 1 adds a zero bar at x 0, so the axis always
                    // starts at January.
                    if (yearlyCounts == null || yearlyCounts.isEmpty() || Float.parseFloat(((CountLabelRow) CollectionsKt.first(yearlyCounts)).label) != 1f) {
                        entries.add(new ChartBarEntry(0f, 0f));
                    }
                    // A single row, or a last row that is not month 12, adds a zero bar at x 11.
                    // For example rows for months 2 and 5 gain bars at x 0 and x 11.
                    if (yearlyCounts == null || yearlyCounts.isEmpty() ||
                            yearlyCounts.size() < 2 ||
                                Float.parseFloat(((CountLabelRow) CollectionsKt.last(yearlyCounts)).label) != 12f) {
                            entries.add(new ChartBarEntry(11f, 0f));
                    }

                    List<String> months = CollectionsKt.listOf(new String[]{getString(R.string.january), getString(R.string.february), getString(R.string.march),
                            getString(R.string.april), getString(R.string.may), getString(R.string.june), getString(R.string.july), getString(R.string.august),
                            getString(R.string.september), getString(R.string.october), getString(R.string.november), getString(R.string.december)});

                    BaseChart yearChartView = this.barChart;
                    if (yearChartView != null) {

                        ChartAxis yearXAxis = yearChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(yearXAxis, "xAxis");

                        yearXAxis.valueFormatter = new IndexLabelFormatter(months);

                        ChartAxis yearXAxisProps = yearChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(yearXAxisProps, "xAxis");
                        yearXAxisProps.granularityEnabled = true;

                        // Year uses a step of 3 over its twelve positions, smaller than the 5 used
                        // for day and month.
                        yearXAxisProps.granularity = 3f;
                        yearXAxisProps.granularityEnabled = true;

                        ChartXAxis yearXAxisForm = yearChartView.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(yearXAxisForm, "xAxis");

                        yearXAxisForm.position = 2;

                        // Fills the cards from the year totals only while the year segment is
                        // checked.
                        updateYearCards();
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                    throw null;
                // An id matching no case leaves entries empty and calls no card method, so the
                // cards keep whatever they showed before.
                default:
                    break;
            }

            // The data set is filled field by field, and several fields are assigned more than
            // once. The later assignment is the one in effect: label ends as "", the color lists
            // end holding the theme colors set further down, and highlightColor ends as black.
            ChartBarDataSet dataSet = new ChartBarDataSet();
            dataSet.colors = null;
            dataSet.valueColors = null;

            dataSet.label = "DataSet";

            dataSet.axisDependency = 1;
            dataSet.highlightEnabled = true;

            dataSet.form = 3;

            dataSet.formSize = Float.NaN;
            dataSet.formLineWidth = Float.NaN;
            dataSet.drawValues = true;
            dataSet.drawIcons = true;

            OffsetPoint iconsOffset = new OffsetPoint(0);
            dataSet.iconsOffset = iconsOffset;

            dataSet.valueTextSize = 17.0f;
            dataSet.visible = true;

            // Initialize the color lists
            dataSet.colors = new ArrayList<>();
            // The chained assignment makes colorList and dataSet.valueColors the same list object,
            // so adding to colorList adds to the data set's value colors.
            List<Integer> colorList = dataSet.valueColors = new ArrayList<>();

            // Add colors to the lists
            dataSet.colors.add(Color.rgb(140, 234, 255));
            // -16777216 is 0xFF000000, Color.BLACK. This entry is removed again when the value
            // color list is cleared further down.
            colorList.add(-16777216);

            // Set the label of the data set
            dataSet.label = "";

            // Reset the min and max values
            dataSet.yMax = -3.4028235E38F;
            dataSet.yMin = Float.MAX_VALUE;
            dataSet.xMax = -3.4028235E38F;
            dataSet.xMin = Float.MAX_VALUE;

            dataSet.entries = entries;

            // With an empty entries list the bounds keep these starting values, so xMin is greater
            // than xMax and yMin is greater than yMax. That happens for the all-time and
            // unrecognised cases.
            if (!entries.isEmpty()) {
                dataSet.yMax = -3.4028235E38F;
                dataSet.yMin = Float.MAX_VALUE;
                dataSet.xMax = -3.4028235E38F;
                dataSet.xMin = Float.MAX_VALUE;

                // Iterate through the entries to find the max and min values
                for (ChartEntry stackEntry : entries) {
                    // Null entries and entries whose y is NaN are skipped for all four bounds, x
                    // included. For example entries (0,0), (7,4), (18,9) and (23,0) give yMin 0,
                    // yMax 9, xMin 0 and xMax 23.
                    if (stackEntry != null && !Float.isNaN(stackEntry.y)) {
                        // Update min y value
                        if (stackEntry.y < dataSet.yMin) {
                            dataSet.yMin = stackEntry.y;
                        }
                        // Update max y value
                        if (stackEntry.y > dataSet.yMax) {
                            dataSet.yMax = stackEntry.y;
                        }
                        // Update min x value
                        if (stackEntry.x < dataSet.xMin) {
                            dataSet.xMin = stackEntry.x;
                        }
                        // Update max x value
                        if (stackEntry.x > dataSet.xMax) {
                            dataSet.xMax = stackEntry.x;
                        }
                    }
                }
            }

            // Set the highlight color, stack size and shadow color
            dataSet.highlightColor = Color.rgb(255, 187, 115);
            dataSet.stackSize = 1;
            dataSet.shadowColor = Color.rgb(215, 215, 215);
            dataSet.borderColor = -16777216; // Color.BLACK
            dataSet.highlightAlpha = 120;

            // Define the stack labels
            dataSet.stackLabels = new String[]{"Stack"};
            dataSet.highlightColor = Color.rgb(0, 0, 0);
            for (int i = 0; i < entries.size(); i++) {
                ChartBarEntry stackEntry = (ChartBarEntry) entries.get(i);
                stackEntry.getClass();
            }

            for (int i2 = 0; i2 < entries.size(); i2++) {
                ChartBarEntry entry = (ChartBarEntry) entries.get(i2);
                entry.getClass();
            }

            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context, so updateChart must only run while the fragment is attached.
            int colorInt = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
            List<Integer> targetColors = dataSet.colors;
            // valueColors was set earlier, so only colors is checked for null. Either way the list
            // is cleared next, so it ends with exactly one entry, the colorPrimary value.
            if (targetColors == null) {
                dataSet.colors = new ArrayList<>();
            }

            dataSet.colors.clear();
            dataSet.colors.add(Integer.valueOf(colorInt));

            colorInt = ContextCompat.getColor(requireContext(), R.color.text_primary);
            // targetColors now refers to valueColors, the same list as colorList. Clearing it
            // drops the earlier black entry, leaving the text_primary color as the only value
            // color.
            targetColors = (List) dataSet.valueColors;
            targetColors.clear();
            targetColors.add(Integer.valueOf(colorInt));

            dataSet.valueFormatter = new CountValueFormatter();

            ChartBarDataSet[] dataSetArray = new ChartBarDataSet[]{dataSet};

            // The chart data starts from the same sentinel bounds. The data set list is attached
            // before calcMinMax, so that call runs with the one data set built above in place, and
            // barWidth is set after it.
            ChartBarData barData = new ChartBarData();
            barData.yMax = -3.4028235E38F;
            barData.yMin = Float.MAX_VALUE;
            barData.xMax = -3.4028235E38F;
            barData.xMin = Float.MAX_VALUE;
            barData.leftAxisMax = -3.4028235E38F;
            barData.leftAxisMin = Float.MAX_VALUE;
            barData.rightAxisMax = -3.4028235E38F;
            barData.rightAxisMin = Float.MAX_VALUE;
            List<ChartBarDataSet> dataSets = new ArrayList<>();
            // The one-element array is copied into a fresh list, so barData holds exactly one data
            // set whatever period is shown.
            dataSets.add(dataSetArray[0]);
            barData.dataSets = dataSets;

            barData.calcMinMax();
            barData.barWidth = 0.9F;

            BaseChart barChartView = this.barChart;
            if (barChartView != null) {
                // barChart is read again after setData. A null at any of these reads throws naming
                // barChartView, after the data may already have been handed over.
                barChartView.setData(barData);
                BarChart chart = this.barChart;
                if (chart != null) {
                    // All styling is applied again on every call, so each segment switch ends with
                    // the same look: no grid lines and scaling turned off.
                    chart.getXAxis().drawGridLines = false;

                    chart.getAxisLeft().drawGridLines = false;

                    chart.getAxisRight().drawGridLines = false;

                    chart.setScaleEnabled(false);

                    ChartComponent component = chart.getXAxis();
                    Intrinsics.checkNotNullExpressionValue(component, "xAxis");
                    // Axis text colors come from the text_primary resource, looked up through
                    // requireContext on each call, so they follow the current theme resources.
                    component.textColor = ContextCompat.getColor(this.requireContext(), R.color.text_primary);

                    component = chart.getAxisLeft();
                    Intrinsics.checkNotNullExpressionValue(component, "axisLeft");
                    component.textColor = ContextCompat.getColor(this.requireContext(), R.color.text_primary);

                    component = chart.getAxisRight();
                    Intrinsics.checkNotNullExpressionValue(component, "axisRight");
                    // The same component variable is reused for the x axis, left axis, right axis
                    // and legend. The right axis and the legend are disabled, so only the x axis
                    // and left axis show.
                    component.enabled = false;

                    component = chart.getLegend();
                    Intrinsics.checkNotNullExpressionValue(component, "legend");
                    component.enabled = false;

                    ChartDescription description = chart.getDescription();
                    Intrinsics.checkNotNullExpressionValue(description, "description");

                    // The segment id is read a second time, now for the description. The all-time
                    // case and any unrecognised id set the description text to "", while the other
                    // periods use the ViewModel's label for that period.
                    if (this.durationSegments != null) {

                        switch (durationSegments.getCheckedRadioButtonId()) {
                            case R.id.dayButton:
                                label = this.getViewModel().dayPeriodLabel();
                                break;
                            case R.id.monthButton:
                                label = this.getViewModel().monthPeriodLabel();
                                break;
                            case R.id.weekButton:
                                label = this.getViewModel().weekPeriodLabel();
                                break;
                            case R.id.yearButton:
                                label = this.getViewModel().yearPeriodLabel();
                                break;
                            default:
                                label = "";
                                break;
                        }

                        description.text = label;
                        PhaseAnimator chartAnimator = chart.animator;
                        chartAnimator.getClass();
                        EasingCurve easingFunction = EasingCurves.DEFAULT;
                        // ObjectAnimator animates the property named "phaseY" on chartAnimator
                        // from 0 to 1 over 1000 ms, setting it through a matching setter found by
                        // reflection. The chart animator's own update listener is attached, so
                        // each frame is passed to it.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
                        animator.setInterpolator(easingFunction);
                        animator.setDuration((long) 1000);
                        animator.addUpdateListener(chartAnimator.updateListener);
                        animator.start();
                        // Bars are fitted before invalidate, so the redraw requested next uses the
                        // new data, styling and fit setting while the animation runs.
                        chart.setFitBars(true);

                        BarChart chartView = this.barChart;
                        if (chartView != null) {
                            chartView.invalidate();
                            return;
                        }

                        // Thrown only if barChart became null after the reads above, naming
                        // barChartView as the other throws in this method do.
                        Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                        throw null;
                    }

                    // Thrown when durationSegments is null at the description step.
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("barChartView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("barChartView");
            throw null;
        }

        // Thrown before anything is built when durationSegments is null, which means onCreateView
        // has not completed.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
        throw null;
    }

    /**
     * Fills the five cards from todayTotals only when R.id.dayButton is checked; any other id
     * returns without changes. The period text on every card comes from dayPeriodLabel(), the same
     * text the day chart uses as its description.
     */
    public final void updateDayCards() {
        if (this.durationSegments != null) {
            // durationValueBinding is shared by both duration branches. emptyText stands in as the
            // card value while todayTotals has no value.
            AnalyticsCardBinding durationValueBinding = null;
            String emptyText = "";

            // Only the day segment changes the cards. Both updateChart and onCreateView call this,
            // and the extra call from onCreateView refills the same values when the day segment is
            // checked at startup.
            if (durationSegments.getCheckedRadioButtonId() == R.id.dayButton) {
                AnalyticsCardBinding totalBinding2 = this.totalPushUpsCardView;
                if (totalBinding2 != null) {
                    ((MaterialTextView) totalBinding2.titleText).setText(getString(R.string.text_total_push_up_count));

                    AnalyticsCardBinding totalBinding3 = this.totalPushUpsCardView;
                    if (totalBinding3 != null) {
                        // todayTotals is read again for each card rather than once, so each card
                        // uses the value current at the moment it is written.
                        StatsRow row = (StatsRow) getViewModel().todayTotals.getValue();
                        ((MaterialTextView) totalBinding3.valueText).setText(getString(R.string.text_total_push_up_count_value, row != null ? row.totalCount : emptyText));

                        AnalyticsCardBinding totalBinding4 = this.totalPushUpsCardView;
                        if (totalBinding4 != null) {
                            ((MaterialTextView) totalBinding4.periodText).setText(this.getViewModel().dayPeriodLabel());

                            AnalyticsCardBinding caloriesBinding = this.caloriesBurnedCardView;
                            if (caloriesBinding != null) {
                                ((MaterialTextView) caloriesBinding.titleText).setText(getString(R.string.calories_burned));

                                AnalyticsCardBinding caloriesBinding2 = this.caloriesBurnedCardView;
                                if (caloriesBinding2 != null) {
                                    StatsRow row2 = (StatsRow) getViewModel().todayTotals.getValue();
                                    ((MaterialTextView) caloriesBinding2.valueText).setText(getString(R.string.calories_burned_value, row2 != null ? row2.caloriesBurned : emptyText));

                                    AnalyticsCardBinding caloriesBinding3 = this.caloriesBurnedCardView;
                                    if(caloriesBinding3 != null){
                                        ((MaterialTextView) caloriesBinding3.periodText).setText(this.getViewModel().dayPeriodLabel());

                                        AnalyticsCardBinding highestBinding = this.highestCountCardView;
                                        if (highestBinding != null) {
                                            ((MaterialTextView) highestBinding.titleText).setText(getString(R.string.text_highest_set_count));

                                            AnalyticsCardBinding highestBinding2 = this.highestCountCardView;
                                            if(highestBinding2 != null) {
                                                StatsRow row3 = (StatsRow) getViewModel().todayTotals.getValue();
                                                ((MaterialTextView) highestBinding2.valueText).setText(getString(R.string.text_highest_set_count_value, row3 != null ? row3.highestCount : emptyText));

                                                AnalyticsCardBinding highestBinding3 = this.highestCountCardView;
                                                if(highestBinding3 != null) {
                                                    ((MaterialTextView) highestBinding3.periodText).setText(this.getViewModel().dayPeriodLabel());

                                                    AnalyticsCardBinding averageBinding = this.averageCountCardView;
                                                    if(averageBinding != null) {
                                                        ((MaterialTextView) averageBinding.titleText).setText(getString(R.string.text_average_push_ups));

                                                        AnalyticsCardBinding averageBinding2 = this.averageCountCardView;
                                                        if(averageBinding2 != null) {
                                                            StatsRow row4 = (StatsRow) getViewModel().todayTotals.getValue();
                                                            ((MaterialTextView) averageBinding2.valueText).setText(getString(R.string.text_average_push_ups_value, row4 != null ? row4.averageCount : emptyText));

                                                            AnalyticsCardBinding averageBinding3 = this.averageCountCardView;
                                                            if (averageBinding3 != null) {
                                                                ((MaterialTextView) averageBinding3.periodText).setText(this.getViewModel().dayPeriodLabel());

                                                                AnalyticsCardBinding durationBinding = this.durationCardView;
                                                                if (durationBinding != null) {
                                                                    ((MaterialTextView) durationBinding.titleText).setText(getString(R.string.text_duration));
                                                                    // With no StatsRow the other four cards receive the
                                                                    // empty argument, while the duration card keeps its
                                                                    // previous value text, for example a figure left
                                                                    // from the week view.
                                                                    StatsRow row5 = (StatsRow) getViewModel().todayTotals.getValue();
                                                                    if (row5 != null) {
                                                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                                        // Truncation picks the unit: 119999 ms gives 1
                                                                        // minute and uses the minutes text, while 59999 ms
                                                                        // gives 0 minutes and shows 59 seconds.
                                                                        long minutes = timeUnit.toMinutes(row5.durationMillis);
                                                                        if (minutes > 0) {
                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {
                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_minutes, String.valueOf(minutes)), Arrays.copyOf(new Object[0], 0)));

                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            long seconds = timeUnit.toSeconds(row5.durationMillis);

                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {
                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_seconds, String.valueOf(seconds)), Arrays.copyOf(new Object[0], 0)));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }

                                                                    AnalyticsCardBinding durationBinding2 = this.durationCardView;
                                                                    if (durationBinding2 != null) {

                                                                        ((MaterialTextView) durationBinding2.periodText).setText(this.getViewModel().dayPeriodLabel());

                                                                        return;
                                                                    }

                                                                    Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                throw null;
            }
            // Any segment other than day returns here with no change, so the early call from
            // onCreateView does nothing for other segments.
            return;
        }
        // Thrown when durationSegments is null, before any card is touched.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
        throw null;
    }

    /**
     * Fills the five cards from monthTotals only when R.id.monthButton is checked; any other id
     * returns without changes. The period text on every card comes from monthPeriodLabel().
     */
    public final void updateMonthCards() {
        if (this.durationSegments != null) {
            // durationValueBinding serves both duration branches, and emptyText is the fallback
            // argument while monthTotals has no value.
            AnalyticsCardBinding durationValueBinding = null;

            String emptyText = "";
            // Only the month segment fills the cards; every other id falls through to the plain
            // return below.
            if (durationSegments.getCheckedRadioButtonId() == R.id.monthButton) {
                AnalyticsCardBinding totalBinding2 = this.totalPushUpsCardView;
                if (totalBinding2 != null) {
                    ((MaterialTextView) totalBinding2.titleText).setText(getString(R.string.text_total_push_up_count));

                    AnalyticsCardBinding totalBinding3 = this.totalPushUpsCardView;
                    if (totalBinding3 != null) {

                        // monthTotals is read again for each card. A null value makes each format
                        // call receive the empty string instead of a number.
                        StatsRow row = (StatsRow) getViewModel().monthTotals.getValue();
                        ((MaterialTextView) totalBinding3.valueText).setText(this.getString(R.string.text_total_push_up_count_value, row != null ? row.totalCount : emptyText));

                        AnalyticsCardBinding totalBinding4 = this.totalPushUpsCardView;
                        if (totalBinding4 != null) {

                            ((MaterialTextView) totalBinding4.periodText).setText(this.getViewModel().monthPeriodLabel());
                            AnalyticsCardBinding caloriesBinding = this.caloriesBurnedCardView;
                            if (caloriesBinding != null) {
                                ((MaterialTextView) caloriesBinding.titleText).setText(getString(R.string.calories_burned));

                                AnalyticsCardBinding caloriesBinding2 = this.caloriesBurnedCardView;
                                if (caloriesBinding2 != null) {
                                    StatsRow row2 = (StatsRow) getViewModel().monthTotals.getValue();
                                    ((MaterialTextView) caloriesBinding2.valueText).setText(getString(R.string.calories_burned_value, row2 != null ? row2.caloriesBurned : emptyText));

                                    AnalyticsCardBinding caloriesBinding3 = this.caloriesBurnedCardView;
                                    if(caloriesBinding3 != null){

                                        ((MaterialTextView) caloriesBinding3.periodText).setText(this.getViewModel().monthPeriodLabel());

                                        // If the highest-count field is null, the total and
                                        // calories cards have already been updated in this call
                                        // when the exception is thrown.
                                        AnalyticsCardBinding highestBinding = this.highestCountCardView;
                                        if (highestBinding != null) {
                                            ((MaterialTextView) highestBinding.titleText).setText(getString(R.string.text_highest_set_count));

                                            AnalyticsCardBinding highestBinding2 = this.highestCountCardView;
                                            if (highestBinding2 != null) {

                                                StatsRow row3 = (StatsRow) getViewModel().monthTotals.getValue();
                                                ((MaterialTextView) highestBinding2.valueText).setText(this.getString(R.string.text_highest_set_count_value, row3 != null ? row3.highestCount : emptyText));

                                                AnalyticsCardBinding highestBinding3 = this.highestCountCardView;
                                                if(highestBinding3 != null) {

                                                    ((MaterialTextView) highestBinding3.periodText).setText(this.getViewModel().monthPeriodLabel());

                                                    AnalyticsCardBinding averageBinding = this.averageCountCardView;
                                                    if (averageBinding != null) {
                                                        ((MaterialTextView) averageBinding.titleText).setText(getString(R.string.text_average_push_ups));

                                                        AnalyticsCardBinding averageBinding2 = this.averageCountCardView;
                                                        if(averageBinding2 != null) {

                                                            StatsRow row4 = (StatsRow) getViewModel().monthTotals.getValue();
                                                            ((MaterialTextView) averageBinding2.valueText).setText(getString(R.string.text_average_push_ups_value, row4 != null ? row4.averageCount : emptyText));

                                                            AnalyticsCardBinding averageBinding3 = this.averageCountCardView;
                                                            if (averageBinding3 != null) {

                                                                ((MaterialTextView) averageBinding3.periodText).setText(this.getViewModel().monthPeriodLabel());

                                                                AnalyticsCardBinding durationBinding = this.durationCardView;
                                                                if (durationBinding != null) {

                                                                    ((MaterialTextView) durationBinding.titleText).setText(getString(R.string.text_duration));
                                                                    // The duration card is the only one that skips its
                                                                    // value when monthTotals is null, so its value text
                                                                    // keeps what an earlier period wrote.
                                                                    StatsRow row5 = (StatsRow) getViewModel().monthTotals.getValue();
                                                                    if (row5 != null) {
                                                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                                        // For example 1800000 ms is 30 whole minutes and
                                                                        // uses the minutes text, while 30000 ms is 0 minutes
                                                                        // and shows 30 seconds.
                                                                        long minutes = timeUnit.toMinutes(row5.durationMillis);
                                                                        if (minutes > 0) {
                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {
                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_minutes, String.valueOf(minutes)), Arrays.copyOf(new Object[0], 0)));

                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            long seconds = timeUnit.toSeconds(row5.durationMillis);

                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {

                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_seconds, String.valueOf(seconds)), Arrays.copyOf(new Object[0], 0)));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }

                                                                    AnalyticsCardBinding durationBinding2 = this.durationCardView;
                                                                    if (durationBinding2 != null) {

                                                                        ((MaterialTextView) durationBinding2.periodText).setText(this.getViewModel().monthPeriodLabel());
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                throw null;
            }
            // Any segment other than month returns here with the cards unchanged.
            return;
        }

        // Thrown when durationSegments is null, which means onCreateView has not run.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
        throw null;
    }


    /**
     * Fills the five cards from weekTotals only when R.id.weekButton is checked; any other id
     * returns without changes. The period text on every card comes from weekPeriodLabel().
     */
    public final void updateWeekCards() {
        if (this.durationSegments != null) {
            // durationValueBinding serves both duration branches, and emptyText fills the value
            // slot while weekTotals has no value.
            AnalyticsCardBinding durationValueBinding = null;
            String emptyText = "";

            // Only the week segment fills the cards; other ids return without changes.
            if (durationSegments.getCheckedRadioButtonId() == R.id.weekButton) {
                AnalyticsCardBinding totalBinding2 = this.totalPushUpsCardView;
                if (totalBinding2 != null) {

                    ((MaterialTextView) totalBinding2.titleText).setText(getString(R.string.text_total_push_up_count));

                    AnalyticsCardBinding totalBinding3 = this.totalPushUpsCardView;
                    if (totalBinding3 != null) {

                        // weekTotals is read again for each card, so a value delivered between
                        // card writes could show on later cards only.
                        StatsRow row = (StatsRow) getViewModel().weekTotals.getValue();
                        ((MaterialTextView) totalBinding3.valueText).setText(getString(R.string.text_total_push_up_count_value, row != null ? row.totalCount : emptyText));

                        AnalyticsCardBinding totalBinding4 = this.totalPushUpsCardView;
                        if (totalBinding4 != null) {

                            ((MaterialTextView) totalBinding4.periodText).setText(this.getViewModel().weekPeriodLabel());

                            AnalyticsCardBinding caloriesBinding = this.caloriesBurnedCardView;
                            if (caloriesBinding != null) {
                                ((MaterialTextView) caloriesBinding.titleText).setText(getString(R.string.calories_burned));

                                AnalyticsCardBinding caloriesBinding2= this.caloriesBurnedCardView;
                                if (caloriesBinding2 != null) {

                                    StatsRow row2 = (StatsRow) getViewModel().weekTotals.getValue();
                                    ((MaterialTextView) caloriesBinding2.valueText).setText(getString(R.string.calories_burned_value, row2 != null ? row2.caloriesBurned : emptyText));

                                    AnalyticsCardBinding caloriesBinding3 = this.caloriesBurnedCardView;
                                    if(caloriesBinding3 != null){

                                        ((MaterialTextView) caloriesBinding3.periodText).setText(this.getViewModel().weekPeriodLabel());

                                        // Cards are written in the fixed order total, calories,
                                        // highest, average, duration. A null field stops the
                                        // method there, with the earlier cards already updated.
                                        AnalyticsCardBinding highestBinding = this.highestCountCardView;
                                        if (highestBinding != null) {
                                            ((MaterialTextView) highestBinding.titleText).setText(getString(R.string.text_highest_set_count));

                                            AnalyticsCardBinding highestBinding2 = this.highestCountCardView;
                                            if(highestBinding2 != null) {

                                                StatsRow row3 = (StatsRow) getViewModel().weekTotals.getValue();
                                                ((MaterialTextView) highestBinding2.valueText).setText(getString(R.string.text_highest_set_count_value, row3 != null ? row3.highestCount : emptyText));

                                                AnalyticsCardBinding highestBinding3 = this.highestCountCardView;
                                                if(highestBinding3 != null) {

                                                    ((MaterialTextView) highestBinding3.periodText).setText(this.getViewModel().weekPeriodLabel());

                                                    AnalyticsCardBinding averageBinding = this.averageCountCardView;
                                                    if (averageBinding != null) {
                                                        ((MaterialTextView) averageBinding.titleText).setText(getString(R.string.text_average_push_ups));

                                                        AnalyticsCardBinding averageBinding2 = this.averageCountCardView;
                                                        if(averageBinding2 != null) {

                                                            StatsRow row4 = (StatsRow) getViewModel().weekTotals.getValue();
                                                            ((MaterialTextView) averageBinding2.valueText).setText(getString(R.string.text_average_push_ups_value, row4 != null ? row4.averageCount : emptyText));

                                                            AnalyticsCardBinding averageBinding3 = this.averageCountCardView;
                                                            if (averageBinding3 != null) {

                                                                ((MaterialTextView) averageBinding3.periodText).setText( this.getViewModel().weekPeriodLabel());

                                                                AnalyticsCardBinding durationBinding = this.durationCardView;
                                                                if (durationBinding != null) {

                                                                    ((MaterialTextView) durationBinding.titleText).setText(getString(R.string.text_duration));
                                                                    // When weekTotals has no value, the duration value
                                                                    // text is left as it was while the other cards show
                                                                    // the empty argument.
                                                                    StatsRow row5 = (StatsRow) getViewModel().weekTotals.getValue();
                                                                    if (row5 != null) {
                                                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                                        // For example 600000 ms is 10 minutes and uses the
                                                                        // minutes text; 9000 ms is 0 minutes and falls to
                                                                        // seconds with 9.
                                                                        long minutes = timeUnit.toMinutes(row5.durationMillis);
                                                                        if (minutes > 0) {
                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {
                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_minutes, String.valueOf(minutes)), Arrays.copyOf(new Object[0], 0)));

                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            long seconds = timeUnit.toSeconds(row5.durationMillis);

                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {

                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_seconds, String.valueOf(seconds)), Arrays.copyOf(new Object[0], 0)));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }

                                                                    AnalyticsCardBinding durationBinding2 = this.durationCardView;
                                                                    if (durationBinding2 != null) {

                                                                        ((MaterialTextView) durationBinding2.periodText).setText(this.getViewModel().weekPeriodLabel());
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                throw null;
            }
            // Any other segment returns here and leaves the cards as they are.
            return;
        }

        // Thrown when durationSegments is null, before any card is touched.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
        throw null;
    }

    /**
     * Fills the five cards from yearTotals only when R.id.yearButton is checked; any other id
     * returns without changes. The period text on every card comes from yearPeriodLabel().
     */
    public final void updateYearCards() {
        if (this.durationSegments != null) {
            // durationValueBinding serves both duration branches, and emptyText is the fallback
            // value while yearTotals is empty.
            AnalyticsCardBinding durationValueBinding = null;
            String emptyText = "";

            // Only the year segment fills the cards; any other id skips to the plain return.
            if (durationSegments.getCheckedRadioButtonId() == R.id.yearButton) {
                AnalyticsCardBinding totalBinding2 = this.totalPushUpsCardView;
                if (totalBinding2 != null) {

                    ((MaterialTextView) totalBinding2.titleText).setText(getString(R.string.text_total_push_up_count));

                    AnalyticsCardBinding totalBinding3 = this.totalPushUpsCardView;
                    if(totalBinding3 != null) {

                        // yearTotals is read again for each card, and a null value gives each
                        // format call the empty string.
                        StatsRow row = (StatsRow) getViewModel().yearTotals.getValue();
                        ((MaterialTextView) totalBinding3.valueText).setText(getString(R.string.text_total_push_up_count_value, row != null ? row.totalCount : emptyText));

                        AnalyticsCardBinding totalBinding4 = this.totalPushUpsCardView;
                        if (totalBinding4 != null) {
                            ((MaterialTextView) totalBinding4.periodText).setText(this.getViewModel().yearPeriodLabel());

                            AnalyticsCardBinding caloriesBinding = this.caloriesBurnedCardView;
                            if (caloriesBinding != null) {
                                ((MaterialTextView) caloriesBinding.titleText).setText(getString(R.string.calories_burned));

                                AnalyticsCardBinding caloriesBinding2 = this.caloriesBurnedCardView;
                                if (caloriesBinding2 != null) {

                                    StatsRow row2 = (StatsRow) getViewModel().yearTotals.getValue();
                                    ((MaterialTextView) caloriesBinding2.valueText).setText(getString(R.string.calories_burned_value, row2 != null ? row2.caloriesBurned : emptyText));

                                    AnalyticsCardBinding caloriesBinding3 = this.caloriesBurnedCardView;
                                    if(caloriesBinding3 != null){
                                        ((MaterialTextView) caloriesBinding3.periodText).setText(this.getViewModel().yearPeriodLabel());

                                        AnalyticsCardBinding highestBinding = this.highestCountCardView;
                                        if (highestBinding != null) {
                                            ((MaterialTextView) highestBinding.titleText).setText(getString(R.string.text_highest_set_count));

                                            AnalyticsCardBinding highestBinding2= this.highestCountCardView;
                                            if (highestBinding2 != null) {

                                                StatsRow row3 = (StatsRow) getViewModel().yearTotals.getValue();
                                                ((MaterialTextView) highestBinding2.valueText).setText(getString(R.string.text_highest_set_count_value, row3 != null ? row3.highestCount : emptyText));

                                                AnalyticsCardBinding highestBinding3= this.highestCountCardView;
                                                if(highestBinding3 != null) {

                                                    ((MaterialTextView) highestBinding3.periodText).setText(this.getViewModel().yearPeriodLabel());

                                                    AnalyticsCardBinding averageBinding = this.averageCountCardView;
                                                    if (averageBinding != null) {
                                                        ((MaterialTextView) averageBinding.titleText).setText(getString(R.string.text_average_push_ups));

                                                        AnalyticsCardBinding averageBinding2 = this.averageCountCardView;
                                                        if (averageBinding2 != null) {

                                                            StatsRow row4 = (StatsRow) getViewModel().yearTotals.getValue();
                                                            ((MaterialTextView) averageBinding2.valueText).setText(getString(R.string.text_average_push_ups_value, row4 != null ? row4.averageCount : emptyText));

                                                            AnalyticsCardBinding averageBinding3 = this.averageCountCardView;
                                                            if (averageBinding3 != null) {

                                                                ((MaterialTextView) averageBinding3.periodText).setText(this.getViewModel().yearPeriodLabel());

                                                                AnalyticsCardBinding durationBinding = this.durationCardView;
                                                                if (durationBinding != null) {

                                                                    ((MaterialTextView) durationBinding.titleText).setText(getString(R.string.text_duration));
                                                                    // When yearTotals has no value, only the duration
                                                                    // value is skipped, keeping an older period's text
                                                                    // beside the empty values on the other cards.
                                                                    StatsRow row5 = (StatsRow) getViewModel().yearTotals.getValue();
                                                                    if (row5 != null) {
                                                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                                        // For example 5400000 ms is 90 minutes and is shown
                                                                        // in minutes even past an hour, since no hour unit
                                                                        // is used; 20000 ms gives 0 minutes and shows 20
                                                                        // seconds.
                                                                        long minutes = timeUnit.toMinutes(row5.durationMillis);
                                                                        if (minutes > 0) {
                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {

                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_minutes, String.valueOf(minutes)), Arrays.copyOf(new Object[0], 0)));

                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            long seconds = timeUnit.toSeconds(row5.durationMillis);

                                                                            durationValueBinding = this.durationCardView;
                                                                            if (durationValueBinding != null) {

                                                                                ((MaterialTextView) durationValueBinding.valueText).setText(String.format(getString(R.string.text_duration_value_seconds, String.valueOf(seconds)), Arrays.copyOf(new Object[0], 0)));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }

                                                                    AnalyticsCardBinding durationBinding2 = this.durationCardView;
                                                                    if (durationBinding2 != null) {

                                                                        ((MaterialTextView) durationBinding2.periodText).setText(this.getViewModel().yearPeriodLabel());
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("durationCardView");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("averageCountCardView");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("highestCountCardView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCardView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalPushUpsCardView");
                throw null;
            }
            // Any segment other than year returns with the cards unchanged.
            return;
        }

        // Thrown when durationSegments is null, which means onCreateView has not completed.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsDurationSegments");
        throw null;
    }

    /**
     * Undoes the View.GONE set by the all-time case. updateChart calls it at the start of each of
     * the four charted periods.
     */
    public final void showChart() {
        BarChart chart = this.barChart;
        if (chart != null) {

            // 0 is View.VISIBLE, so the chart takes its layout space again and draws.
            chart.setVisibility(0);
            return;
        }
        // Thrown when barChart is null, meaning onCreateView has not assigned the chart yet.
        Intrinsics.throwUninitializedPropertyAccessException("barChartView");
        throw null;
    }
}
