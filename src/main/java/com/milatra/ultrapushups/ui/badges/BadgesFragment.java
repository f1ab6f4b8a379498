package com.milatra.ultrapushups.ui.badges;

import badgesui.BadgesFactory;
import badgesui.BadgesObserver;

import app.core.DependencyHolder;

import di.FragmentComponent;

import snaphelpers.RecyclerSnapHelper;

import hiltmanagers.ComponentContext;
import hiltmanagers.ComponentManager;

import checks.Preconditions;

import hiltcomponents.AppComponentProvider;

import layoutbindings.FragmentBadgesBinding;

import collections.ArrayAsCollection;
import collections.EmptyList;

import steps.StepItem;

import compat.ColorCompat;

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
import androidx.fragment.app.p_2;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;
import com.quarivio.stepview.HorizontalStepView;
import com.quarivio.stepview.b_2;

import appcompat.HostContext;

import kotlininternal.Intrinsics;
import kotlininternal.Reflection;

import java.util.ArrayList;
import java.util.List;

import cardbindings.IntroBinding;

import viewbindings.ViewBindings;

/**
 * Shows the weekly streak as a seven-step Monday-to-Sunday indicator with a streak counter, plus
 * two snapping lists fed by BadgesViewModel.
 */
public final class BadgesFragment extends p_2 implements AppComponentProvider {

    /**
     * volatile so that the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager generatedComponentManager;
    public ComponentContext componentManager;
    public final Object componentLock = new Object();

    public final DependencyHolder viewModelProvider;
    {
        viewModelProvider = new DependencyHolder(Reflection.a(BadgesViewModel.class), new BadgesFactory(this, 0), new BadgesFactory(this, 2), new BadgesFactory(this, 1));
    }

    public BadgesFragment() {
    }

    public FragmentBadgesBinding binding;
    public IntroBinding weeklyStreakCardBinding;
    public MaterialTextView weeklyStreakCountTextView;
    public RecyclerView streakRecyclerView;
    public RecyclerView badgesRecyclerView;

    @Override
    public void z(Activity activity) {
        N_3 = true;
        // A second attach is allowed only to the same activity; a retained fragment moved to a new
        // activity fails here.
        Preconditions.checkState(componentManager == null || ComponentManager.getActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (componentManager == null) {
            // k() returns this wrapper, so k() gives null until the fragment is attached.
            componentManager = ComponentManager.createContextWrapper(super.k(), this);
            ((FragmentComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public void A(HostContext context) {
        super.A(context);
        if (componentManager == null) {
            componentManager = ComponentManager.createContextWrapper(super.k(), this);
            ((FragmentComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public Object generatedComponent() {
        if (generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                // Checked again inside the lock so that two threads racing past the first check
                // create only one manager.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentManager(this);
                }
            }
        }

        return generatedComponentManager.generatedComponent();
    }

    @Override
    public Context k() {
        return componentManager;
    }

    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.f(inflater, "inflater");

        // The view is not attached to container here; the fragment host adds the returned view.
        View rootView = inflater.inflate(2131492921, container, false);

        // Bind the layout by hand; the first view that is not found is reported by id
        int missingId = 2131296363;
        if ((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131296363) != null) {
            missingId = 2131296364;
            RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296364);
            if (firstRecyclerView != null) {
                missingId = 2131296435;
                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131296435) != null) {
                    missingId = 2131296436;
                    RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296436);
                    if (secondRecyclerView != null) {
                        missingId = 2131296904;
                        View cardView = ViewBindings.findChildViewById(rootView, 2131296904);
                        if (cardView != null) {
                            // These ids are looked up inside the card, so the error names the
                            // card's missing child.
                            int missingCardId = 2131296905;
                            HorizontalStepView stepView = (HorizontalStepView) ViewBindings.findChildViewById(cardView, 2131296905);
                            if (stepView != null) {
                                missingCardId = 2131296906;
                                MaterialTextView countView = (MaterialTextView) ViewBindings.findChildViewById(cardView, 2131296906);
                                if (countView != null) {
                                    // The card root must be a MaterialCardView and the root view a
                                    // NestedScrollView, or these casts throw.
                                    MaterialCardView weeklyStreakCard = (MaterialCardView) cardView;
                                    IntroBinding cardBinding = new IntroBinding(stepView, countView);
                                    binding = new FragmentBadgesBinding((NestedScrollView) rootView, firstRecyclerView, secondRecyclerView, cardBinding);
                                    weeklyStreakCardBinding = cardBinding;
                                    weeklyStreakCountTextView = countView;
                                    streakRecyclerView = (RecyclerView) binding.streakRecyclerView;

                                    new RecyclerSnapHelper(0).attachTo(streakRecyclerView);

                                    badgesRecyclerView = (RecyclerView) binding.badgesRecyclerView;

                                    new RecyclerSnapHelper(0).attachTo(badgesRecyclerView);

                                    // Observers are registered before the first manual update.
                                    // updateWeeklyStreak copes with streakDays having no value
                                    // yet.
                                    getViewModel().streakDays.observe(r(), new BadgesObserver(this, 0));
                                    getViewModel().badges.observe(r(), new BadgesObserver(this, 1));
                                    updateWeeklyStreak();

                                    return (NestedScrollView) binding.root;
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(cardView.getResources().getResourceName(missingCardId)));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public LayoutInflater G(Bundle savedInstanceState) {
        return LayoutInflater.from(ComponentManager.createLayoutInflater(super.G(savedInstanceState), this));
    }

    @Override
    public void E() {
        N_3 = true;
        // Only binding is cleared here; the other view fields are reassigned the next time the
        // view is created.
        binding = null;
    }

    public BadgesViewModel getViewModel() {
        return (BadgesViewModel) viewModelProvider.getViewModel();
    }

    public void updateWeeklyStreak() {
        int stepCount = 0;
        HorizontalStepView stepView = (HorizontalStepView) weeklyStreakCardBinding.stepView;

        // No value yet is treated the same as no completed days.
        List daysCompleted = (List) getViewModel().streakDays.getValue();
        if (daysCompleted == null) {
            daysCompleted = EmptyList.INSTANCE;
        }

        // Fixed at seven entries, Monday first, so indices 0 to 6 are always valid.
        ArrayList completedDays = new ArrayList(new ArrayAsCollection(new Boolean[]{false, false, false, false, false, false, false}, true));

        // streakDays uses 0 for Sunday and 1–6 for Monday–Saturday. Each value moves one slot left
        // and 0 goes to the last slot, so 3 maps to index 2 and 0 to index 6. contains uses
        // equals, so the values must be Integer; a Long 1 would not match.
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

        // Day labels are added in the same Monday-first order as completedDays.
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

        stepView.r = steps;

        // Hand the steps to the indicator and relayout it only when the step count changed
        b_2 indicator = stepView.p;
        ArrayList previousSteps = indicator.z;
        int previousCount = previousSteps == null ? 0 : previousSteps.size();
        Log.d("StepView", "SVIndicator: setSteps called with " + Integer.valueOf(steps.size()) + " items");
        indicator.z = steps;
        indicator.invalidate();
        // The new size is compared with the list just replaced, so an update of the same length
        // only redraws.
        if (previousCount != indicator.z.size()) {
            indicator.requestLayout();
        }

        // Keep one label view per step
        ArrayList currentSteps = stepView.r;
        if (currentSteps != null) {
            stepCount = currentSteps.size();
        }
        ArrayList labels = stepView.s;
        int labelCount = labels.size();
        // A negative surplus means labels are missing and a positive one means there are extras.
        // The labels in s and the children of q stay in the same order and length.
        int surplus = labelCount - stepCount;
        if (stepCount == 0) {
            stepView.q.removeAllViews();
            labels.clear();
        } else if (surplus < 0) {
            for (; labelCount < stepCount; labelCount++) {
                TextView label = new TextView(stepView.getContext());
                labels.add(label);
                stepView.q.addView(label);
            }
        } else if (surplus > 0) {
            // Extra labels are trimmed from the end of both the container and the list.
            stepView.q.removeViews(stepCount, surplus);
            labels.removeAll(labels.subList(stepCount, labelCount));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = Q().getWindowManager();
        Intrinsics.e(wm, "requireActivity().windowManager");
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // Scales with screen width: 1080 px gives 21.6.
        stepView.p.m = displayMetrics.widthPixels  * 0.02f;

        stepView.p.n = R().getDrawable(2131230875);

        stepView.p.p = R().getDrawable(2131230878);

        stepView.p.q = R().getDrawable(2131230877);

        stepView.p.o = R().getDrawable(2131230876);

        // The first color goes to k, l and n, and the second to m; the indicator uses the same
        // two.
        int stepColor = ColorCompat.getColor(R(), 2131099695);
        stepView.k = stepColor;
        stepView.l = stepColor;
        stepView.n = stepColor;

        stepColor = ColorCompat.getColor(R(), 2131099696);
        stepView.m = stepColor;

        stepView.p.v = ColorCompat.getColor(R(), 2131099696);

        stepView.p.u = ColorCompat.getColor(R(), 2131099695);

        stepView.p.w = ColorCompat.getColor(R(), 2131099696);

        // repeat(-1) loops the fade with no end.
        YoYo.with(Techniques.FadeIn)
                .duration(1000L)
                .repeat(-1)
                .playOn(weeklyStreakCountTextView);
    }

    @Override
    public void J() {
        N_3 = true;
        // Shows 0 when no weekly streak count has been stored.
        String streakCountString = String.valueOf(getViewModel().dataManager.preferences.sharedPreferences.getInt("Weekly Streak Count", 0));
        weeklyStreakCountTextView.setText(p(2131886414, streakCountString));
    }

}
