/*
 * Shows the badges screen: the fragment inflates its layout, binds the views by hand, and watches
 * the BadgesViewModel's streakDays and badges LiveData through BadgesObserver while the view
 * lives. updateWeeklyStreak turns the streak days into seven Monday-to-Sunday steps on a
 * HorizontalStepView, styles the indicator and restarts a looping fade on the streak count text,
 * which onResume fills from shared preferences. The view fields set in onCreateView are the state
 * those later methods read, so they work only after onCreateView has returned a view. The Hilt
 * component is built lazily and reached through a context wrapper.
 */
package com.milatra.ultrapushups.ui.badges;

import badgesui.BadgesViewModelProducer;
import badgesui.BadgesObserver;

import androidx.lifecycle.ViewModelLazy;

import di.BadgesFragmentInjector;

import androidx.recyclerview.widget.LinearSnapHelper;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import layoutbindings.FragmentBadgesBinding;

import java.util.Arrays;
import kotlin.collections.EmptyList;

import step.StepItem;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;
import com.quarivio.stepview.HorizontalStepView;
import com.quarivio.stepview.BaseStepViewIndicator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import cardbindings.WeeklyStreakCardBinding;

import androidx.viewbinding.ViewBindings;

public final class BadgesFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first call to generatedComponent under componentLock; volatile so the
     * unlocked first check sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set at most once, by whichever onAttach overload runs first.
     */
    public ContextWrapper componentManager;
    public final Object componentLock = new Object();

    /**
     * The three producers fill ViewModelLazy's store, factory and extras slots in that order; the
     * view model is created on the first getValue, made through getViewModel.
     */
    public final ViewModelLazy viewModelProvider;
    {
        viewModelProvider = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BadgesViewModel.class), new BadgesViewModelProducer(this, 0), new BadgesViewModelProducer(this, 2), new BadgesViewModelProducer(this, 1));
    }

    public BadgesFragment() {
    }

    public FragmentBadgesBinding binding;
    public WeeklyStreakCardBinding weeklyStreakCardBinding;
    public MaterialTextView weeklyStreakCountTextView;
    public RecyclerView streakRecyclerView;
    public RecyclerView badgesRecyclerView;
    /**
     * Handle to the current endless fade on the streak count, kept so the loop can be stopped
     * before a new one starts and when the view is destroyed.
     */
    public YoYo.YoYoString weeklyStreakAnimation;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only from the same activity the wrapper was made for; any
        // other activity fails this check with the given message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (componentManager == null) {
            // getContext() returns this wrapper, so getContext() gives null until the fragment is attached.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((BadgesFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload has the same null guard but not the same-activity check, so a reattach
        // through it keeps the first wrapper.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((BadgesFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from making two managers.
        if (generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return generatedComponentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return componentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View rootView = inflater.inflate(R.layout.fragment_badges, container, false);

        // Bind the layout by hand; the first view that is not found is reported by id
        int missingId = R.id.streakTitle;
        // Each successful lookup advances missingId to the next id, so on failure it names the
        // view that was not found; the two titles are only checked for presence and are not kept.
        if ((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.streakTitle) != null) {
            missingId = R.id.streakRecyclerView;
            RecyclerView streakList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.streakRecyclerView);
            if (streakList != null) {
                missingId = R.id.badgesTitle;
                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.badgesTitle) != null) {
                    missingId = R.id.badgesRecyclerView;
                    RecyclerView badgesList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.badgesRecyclerView);
                    if (badgesList != null) {
                        missingId = R.id.weeklyStreakCard;
                        View cardView = ViewBindings.findChildViewById(rootView, R.id.weeklyStreakCard);
                        if (cardView != null) {
                            // Lookups inside the card use cardView as the root and track their own
                            // missing id.
                            int missingCardId = R.id.weeklyStreakStepView;
                            HorizontalStepView stepView = (HorizontalStepView) ViewBindings.findChildViewById(cardView, R.id.weeklyStreakStepView);
                            if (stepView != null) {
                                missingCardId = R.id.weeklyStreakCountText;
                                MaterialTextView countView = (MaterialTextView) ViewBindings.findChildViewById(cardView, R.id.weeklyStreakCountText);
                                if (countView != null) {
                                    MaterialCardView weeklyStreakCard = (MaterialCardView) cardView;
                                    WeeklyStreakCardBinding cardBinding = new WeeklyStreakCardBinding(stepView, countView);
                                    // The layout root must be a NestedScrollView, or this cast
                                    // fails.
                                    binding = new FragmentBadgesBinding((NestedScrollView) rootView, streakList, badgesList, cardBinding);
                                    weeklyStreakCardBinding = cardBinding;
                                    weeklyStreakCountTextView = countView;
                                    streakRecyclerView = binding.streakRecyclerView;

                                    // Each list gets its own snap helper, so a scroll settles with
                                    // an item centred.
                                    new LinearSnapHelper().attachToRecyclerView(streakRecyclerView);

                                    badgesRecyclerView = binding.badgesRecyclerView;

                                    new LinearSnapHelper().attachToRecyclerView(badgesRecyclerView);

                                    // Observers are tied to the view lifecycle, so they stop at
                                    // onDestroyView, and a recreated view registers fresh ones
                                    // instead of adding to old ones.
                                    getViewModel().streakDays.observe(getViewLifecycleOwner(), new BadgesObserver(this, 0));
                                    getViewModel().badges.observe(getViewLifecycleOwner(), new BadgesObserver(this, 1));
                                    // Draws the step view at once from whatever streakDays holds
                                    // now, treated as an empty list if it has no value yet.
                                    updateWeeklyStreak();

                                    return binding.root;
                                }
                            }
                            // Reached when the card exists but one of its two children is missing.
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(cardView.getResources().getResourceName(missingCardId)));
                        }
                    }
                }
            }
        }
        // Reached when any of the five top-level lookups returns null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated for this fragment get the Hilt context wrapper as their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding reference; the fade is stopped next because its loop has no end of
        // its own.
        binding = null;
        weeklyStreakAnimation.stop();
    }

    public BadgesViewModel getViewModel() {
        return (BadgesViewModel) viewModelProvider.getValue();
    }

    /**
     * Rebuilds the seven-day streak display: it maps streakDays onto Monday-first slots, gives
     * each step a state, syncs the indicator and label views, then sets the dot size, icons and
     * colors and restarts the fade.
     */
    public void updateWeeklyStreak() {
        int stepCount = 0;
        HorizontalStepView stepView = weeklyStreakCardBinding.stepView;

        List daysCompleted = (List) getViewModel().streakDays.getValue();
        if (daysCompleted == null) {
            daysCompleted = EmptyList.INSTANCE;
        }

        // Slot 0 is Monday and slot 6 is Sunday, while streakDays numbers days 0 for Sunday and 1
        // to 6 for Monday to Saturday; the checks below convert between them, so [0, 2] marks
        // slots 6 and 1. contains compares with equals, so the list must hold Integer values to
        // match.
        ArrayList completedDays = new ArrayList(Arrays.asList(new Boolean[]{false, false, false, false, false, false, false}));

        if (daysCompleted.contains(1)) {
            completedDays.set(0, true);
        }

        if (daysCompleted.contains(2)) {
            completedDays.set(1, true);
        }

        if (daysCompleted.contains(3)) {
            completedDays.set(2, true);
        }

        if (daysCompleted.contains(4)) {
            completedDays.set(3, true);
        }

        if (daysCompleted.contains(5)) {
            completedDays.set(4, true);
        }

        if (daysCompleted.contains(6)) {
            completedDays.set(5, true);
        }

        if (daysCompleted.contains(0)) {
            completedDays.set(6, true);
        }

        ArrayList steps = new ArrayList();

        BadgesViewModel viewModel = getViewModel();
        String dayName = viewModel.appContext.getString(R.string.monday);
        steps.add(new StepItem(dayName));
        dayName = viewModel.appContext.getString(R.string.tuesday);
        steps.add(new StepItem(dayName));
        dayName = viewModel.appContext.getString(R.string.wednesday);
        steps.add(new StepItem(dayName));
        dayName = viewModel.appContext.getString(R.string.thursday);
        steps.add(new StepItem(dayName));
        dayName = viewModel.appContext.getString(R.string.friday);
        steps.add(new StepItem(dayName));
        dayName = viewModel.appContext.getString(R.string.saturday);
        steps.add(new StepItem(dayName));
        dayName = viewModel.appContext.getString(R.string.sunday);
        steps.add(new StepItem(dayName));

        ((StepItem) steps.get(BadgesViewModel.getTodayIndex())).state = 1;

        for (int i = 0; i <= 6; i++) {
            if ((Boolean) completedDays.get(i)) {
                ((StepItem) steps.get(i)).state = 3;
            } else if (i < BadgesViewModel.getTodayIndex()) {
                ((StepItem) steps.get(i)).state = 4;
            }
        }

        // The step view and its indicator end up sharing this same list object.
        stepView.steps = steps;

        // Hand the steps to the indicator and relayout it only when the step count changed
        BaseStepViewIndicator indicator = stepView.indicator;
        ArrayList previousSteps = indicator.steps;
        int previousCount = previousSteps == null ? 0 : previousSteps.size();
        Log.d("StepView", "SVIndicator: setSteps called with " + Integer.valueOf(steps.size()) + " items");
        indicator.steps = steps;
        indicator.invalidate();
        if (previousCount != indicator.steps.size()) {
            indicator.requestLayout();
        }

        // Keep one label view per step
        ArrayList currentSteps = stepView.steps;
        if (currentSteps != null) {
            stepCount = currentSteps.size();
        }
        ArrayList labels = stepView.labels;
        int labelCount = labels.size();
        // A negative surplus means labels are missing and a positive one means there are extras.
        // labels and the children of container stay in the same order and length.
        int surplus = labelCount - stepCount;
        // With 7 steps and 3 labels, 4 new TextViews go into both the list and the container. With
        // 9 labels, the views at positions 7 and 8 are removed from both. A null or empty step
        // list clears both.
        if (stepCount == 0) {
            stepView.container.removeAllViews();
            labels.clear();
        } else if (surplus < 0) {
            for (; labelCount < stepCount; labelCount++) {
                TextView label = new TextView(stepView.getContext());
                labels.add(label);
                stepView.container.addView(label);
            }
        } else if (surplus > 0) {
            stepView.container.removeViews(stepCount, surplus);
            labels.removeAll(labels.subList(stepCount, labelCount));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = requireActivity().getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "requireActivity().windowManager");
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // The dot radius is 2% of the screen width, so a width of 1080 pixels gives a radius of
        // 21.6 pixels.
        stepView.indicator.dotRadius = displayMetrics.widthPixels  * 0.02f;

        stepView.indicator.missedIcon = requireContext().getDrawable(R.drawable.ic_step_missed);

        stepView.indicator.upcomingIcon = requireContext().getDrawable(R.drawable.ic_step_future);

        stepView.indicator.completedIcon = requireContext().getDrawable(R.drawable.ic_step_done);

        stepView.indicator.currentIcon = requireContext().getDrawable(R.drawable.ic_step_today);

        // Completed labels get the second color, the others the first; the indicator uses the same
        // two.
        int stepColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
        stepView.currentTextColor = stepColor;
        stepView.upcomingTextColor = stepColor;
        stepView.missedTextColor = stepColor;

        stepColor = ContextCompat.getColor(requireContext(), R.color.colorSecondary);
        stepView.completedTextColor = stepColor;

        stepView.indicator.doneColor = ContextCompat.getColor(requireContext(), R.color.colorSecondary);

        stepView.indicator.lineColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);

        stepView.indicator.missedColor = ContextCompat.getColor(requireContext(), R.color.colorSecondary);

        // repeat(YoYo.INFINITE) loops the fade until the next update or onDestroyView stops it.
        if (weeklyStreakAnimation != null) {
            // Stopping the earlier handle first keeps repeated calls from stacking fades on the
            // same text view; it is null only on the first call.
            weeklyStreakAnimation.stop();
        }
        weeklyStreakAnimation = YoYo.with(Techniques.FadeIn)
                .duration(1000L)
                .repeat(YoYo.INFINITE)
                .playOn(weeklyStreakCountTextView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, defaulting to 0 when the key was never written, and inserted into
        // the weekly_streak_count format string.
        String streakCountString = String.valueOf(getViewModel().dataManager.preferences.sharedPreferences.getInt("Weekly Streak Count", 0));
        weeklyStreakCountTextView.setText(getString(R.string.weekly_streak_count, streakCountString));
    }

}
