/*
 * Runs the rest period between push-up sets: a countdown whose length in seconds comes from the
 * view model's shared preferences under "Rest Time" (default 60), plus a native banner ad placed
 * into a layout slot. onCreateView inflates the layout, checks every required child, caches the
 * views and registers this fragment as click listener for both buttons. onViewCreated starts the
 * countdown and the flashing motivation text, and onResume observes MainActivity's LiveData
 * through a NativeAdLoadObserver. onAdLoaded fills the ad view once the matching ad arrives. The
 * countDownTimer field is shared by startCountDown, onClick and onDestroyView, so onDestroyView
 * expects onViewCreated to have run first.
 */
package com.milatra.ultrapushups.ui.pushups.rest;

import app.util.DbUtil;

import rest.NativeAdLoadObserver;
import rest.RestCountDownTimer;
import rest.ViewModelProducer;

import binding.FragmentRestBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import log.Logger;

import logging.Logging;

import androidx.viewbinding.ViewBindings;

/**
 * Serves as the click listener for both buttons and as the ad listener; of the ad callbacks, only
 * onAdLoaded does more than log.
 */
public final class RestFragment extends Fragment implements View.OnClickListener, NativeAdListener {
    /**
     * Resolved lazily on the first getValue call, which in this class comes only from
     * startCountDown.
     */
    public final ViewModelLazy viewModel;
    /**
     * Holds the timer most recently started by startCountDown; onClick and onDestroyView throw an
     * uninitialized-property exception while it is still null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Non-null from a successful onCreateView until onDestroyView clears it.
     */
    public FragmentRestBinding binding;
    public MaterialButton startSetButton, increaseRestButton;
    public MaterialTextView timerTextView, motivationTextView;
    public NavController navController;
    /**
     * This class assigns it only null, in onDestroyView; onAdLoaded acts only when the callback's
     * ad equals this instance.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout facebookNativeAdLayout;

    public RestFragment() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PushUpsViewModel.class),
                                         new ViewModelProducer(this, 0),
                                         new ViewModelProducer(this, 2),
                                         new ViewModelProducer(this, 1));
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Logging.logger.getClass();
        Logger.log(new Object[0]);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Logging.logger.getClass();
        Logger.log(new Object[0]);

        // Callbacks for any other ad are ignored. So is a load that arrives after onDestroyView has destroyed
        // and nulled nativeBannerAd.
        if (nativeBannerAd == null || !nativeBannerAd.equals(ad)) {
            return;
        }

        // Releases any earlier view registration for this ad before registerViewForInteraction
        // binds it to the new view below.
        nativeBannerAd.unregisterView();

        final LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        final NativeAdLayout facebookNativeAdLayout = this.facebookNativeAdLayout;

        if (facebookNativeAdLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("facebookNativeAdLayout");
            throw null;
        }

        // Inflated without attaching, so the ad slot is touched only after every required child
        // has been found.
        View facebookAdView = layoutInflater.inflate(R.layout.facebook_ad_view, facebookNativeAdLayout, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingViewId = R.id.adChoicesContainer;
        RelativeLayout facebookAdChoicesContainer =
                (RelativeLayout) ViewBindings.findChildViewById(facebookAdView, R.id.adChoicesContainer);

        if (facebookAdChoicesContainer != null) {
            // The inflated root is used directly as the ad container; a root of another type would
            // raise a ClassCastException here.
            LinearLayout facebookBannerAdContainerLayout = (LinearLayout) facebookAdView;
            missingViewId = R.id.nativeAdCallToAction;
            Button facebookNativeAdCallToActionButton =
                    (Button) ViewBindings.findChildViewById(facebookAdView, R.id.nativeAdCallToAction);

            if (facebookNativeAdCallToActionButton != null) {
                missingViewId = R.id.nativeAdSocialContext;
                TextView facebookNativeAdSocialContextTextView =
                        (TextView) ViewBindings.findChildViewById(facebookAdView, R.id.nativeAdSocialContext);

                if (facebookNativeAdSocialContextTextView != null) {
                    missingViewId = R.id.nativeAdSponsoredLabel;
                    TextView facebookNativeAdSponsoredTextView =
                            (TextView) ViewBindings.findChildViewById(facebookAdView, R.id.nativeAdSponsoredLabel);

                    if (facebookNativeAdSponsoredTextView != null) {
                        missingViewId = R.id.nativeAdAdvertiserName;
                        TextView facebookNativeAdAdvertiserNameTextView =
                                (TextView) ViewBindings.findChildViewById(facebookAdView, R.id.nativeAdAdvertiserName);

                        if (facebookNativeAdAdvertiserNameTextView != null) {
                            missingViewId = R.id.nativeAdIconView;
                            MediaView facebookNativeAdMediaView =
                                    (MediaView) ViewBindings.findChildViewById(facebookAdView, R.id.nativeAdIconView);

                            if (facebookNativeAdMediaView != null) {
                                Intrinsics.checkNotNullExpressionValue(facebookBannerAdContainerLayout,
                                        "facebookAdViewBinding.fa\u2026okBannerAdContainerLayout");

                                NativeAdLayout adLayout = this.facebookNativeAdLayout;

                                if (adLayout == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("facebookNativeAdLayout");
                                    throw null;
                                }

                                // The container joins the ad slot before the options view is built
                                // against that same slot.
                                adLayout.addView(facebookBannerAdContainerLayout);
                                Context context = requireContext();
                                NativeAdLayout adLayoutForOptions = this.facebookNativeAdLayout;

                                if (adLayoutForOptions == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("facebookNativeAdLayout");
                                    throw null;
                                }

                                AdOptionsView adOptionsView = new AdOptionsView(context,
                                                                                nativeBannerAd,
                                                                                adLayoutForOptions);

                                // Clearing first leaves exactly one AdOptionsView, at index 0, in
                                // the choices container.
                                facebookAdChoicesContainer.removeAllViews();
                                facebookAdChoicesContainer.addView(adOptionsView, 0);

                                facebookNativeAdCallToActionButton.setText(nativeBannerAd.getAdCallToAction());

                                // INVISIBLE rather than GONE keeps the button's space, so the ad
                                // layout does not shift when there is no call to action.
                                facebookNativeAdCallToActionButton.setVisibility(
                                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                                facebookNativeAdAdvertiserNameTextView.setText(nativeBannerAd.getAdvertiserName());

                                facebookNativeAdSocialContextTextView.setText(nativeBannerAd.getAdSocialContext());

                                facebookNativeAdSponsoredTextView.setText(nativeBannerAd.getSponsoredTranslation());

                                // Only the call-to-action button is passed as clickable; the other
                                // texts in the container are not in this list.
                                ArrayList<View> clickableViews = new ArrayList<View>();
                                clickableViews.add(facebookNativeAdCallToActionButton);

                                // The media view is passed as the icon view, so the ad's icon is
                                // shown in it.
                                nativeBannerAd.registerViewForInteraction(facebookBannerAdContainerLayout,
                                                                          facebookNativeAdMediaView,
                                                                          clickableViews);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; missingViewId is set before each lookup, so if
        // nativeAdSocialContext is absent, the message names that id and not an earlier one.
        throw new NullPointerException("Missing required view with ID: ".concat(
                facebookAdView.getResources().getResourceName(missingViewId)));
    }

    @Override
    public final void onClick(View view) {
        boolean startSetClicked;
        boolean increaseRestClicked;

        // A null view gives false here and for the check below, so the method returns without
        // doing anything.
        startSetClicked = view != null && view.getId() == R.id.startSetButton;

        if (startSetClicked) {
            // Starting the set leaves this screen by popping the back stack; the timer is not
            // cancelled here but in onDestroyView.
            DbUtil.findNavController(this).popBackStack();
            return;
        }

        increaseRestClicked = view != null && view.getId() == R.id.increaseRestButton;

        if (!increaseRestClicked) {
            return;
        }

        CountDownTimer countDownTimer = this.countDownTimer;

        if (countDownTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
            throw null;
        }

        // Cancelling before restarting keeps a single timer running. The new countdown starts from
        // the full stored rest time, not from what was left: with 60 seconds stored and 20
        // remaining, a click gives 60 seconds again.
        countDownTimer.cancel();
        startCountDown();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching; the fragment framework attaches the returned root to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_rest, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingViewId = R.id.facebookNativeAdLayout;
        NativeAdLayout nativeAdLayout =
                (NativeAdLayout) ViewBindings.findChildViewById(rootView, R.id.facebookNativeAdLayout);

        if (nativeAdLayout != null) {
            missingViewId = R.id.restAnimationView;

            // The animation view is only checked for presence; it is not passed to the binding.
            if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.restAnimationView) != null) {
                missingViewId = R.id.increaseRestButton;
                MaterialButton increaseButton =
                        (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.increaseRestButton);

                if (increaseButton != null) {
                    missingViewId = R.id.restMotivationText;
                    MaterialTextView motivationText =
                            (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.restMotivationText);

                    if (motivationText != null) {
                        missingViewId = R.id.restGuideline;

                        // The guideline, like the animation view, is checked but not stored.
                        if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.restGuideline) != null) {
                            missingViewId = R.id.restTimerText;
                            MaterialTextView timerText =
                                    (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.restTimerText);

                            if (timerText != null) {
                                missingViewId = R.id.startSetButton;
                                MaterialButton startButton =
                                        (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.startSetButton);

                                if (startButton != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    this.binding = new FragmentRestBinding((ConstraintLayout) rootView,
                                                                           nativeAdLayout,
                                                                           increaseButton,
                                                                           motivationText,
                                                                           timerText,
                                                                           startButton);
                                    this.startSetButton = startButton;
                                    this.increaseRestButton = increaseButton;

                                    FragmentRestBinding fragmentRestBinding = this.binding;
                                    Intrinsics.checkNotNull(fragmentRestBinding);
                                    // Cached in fields so later callbacks reach these views
                                    // without going through binding, which is null after
                                    // onDestroyView.
                                    this.timerTextView = (MaterialTextView) fragmentRestBinding.timerTextView;
                                    this.motivationTextView = (MaterialTextView) fragmentRestBinding.motivationTextView;
                                    this.facebookNativeAdLayout = (NativeAdLayout) fragmentRestBinding.facebookNativeAdLayout;

                                    MaterialButton button = this.startSetButton;

                                    if (button == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("startSetButton");
                                        throw null;
                                    }

                                    // Both buttons share this fragment as listener, and onClick
                                    // tells them apart by view id.
                                    button.setOnClickListener(this);
                                    button = increaseRestButton;

                                    if (button == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("increaseRestButton");
                                        throw null;
                                    }

                                    button.setOnClickListener(this);
                                    navController = DbUtil.findNavController(this);
                                    Logging.logger.tag("RestFragment");
                                    FragmentRestBinding rootBinding = this.binding;
                                    Intrinsics.checkNotNull(rootBinding);
                                    // The same root that was inflated above, returned through the
                                    // binding.
                                    return (ConstraintLayout) rootBinding.root;
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(missingViewId)));
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first, then the fragment releases its own view state.
        super.onDestroyView();
        binding = null;
        CountDownTimer countDownTimer = this.countDownTimer;

        // If the view is destroyed before onViewCreated has started a timer, the else branch
        // throws, and the ad below is not destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();

            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
                // Nulling the field makes any onAdLoaded that arrives later return at its first
                // check.
                nativeBannerAd = null;
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
            throw null;
        }
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        Logging.logger.getClass();
        Logger.log(new Object[0]);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Logging.logger.getClass();
        Logger.log(new Object[0]);
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Logging.logger.getClass();
        Logger.log(new Object[0]);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The host activity must be MainActivity, or this cast throws a ClassCastException.
        LiveData liveData = ((MainActivity) requireActivity()).getLiveData();
        // Tied to the view lifecycle owner, so LiveData removes the observer when the view is
        // destroyed; every resume registers a new observer instance.
        liveData.observe(getViewLifecycleOwner(), new NativeAdLoadObserver(this, liveData));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Starting the timer here assigns countDownTimer, which onClick and onDestroyView depend
        // on.
        startCountDown();
        // A repeat count of -1 makes YoYo repeat the flash with no end while the view exists.
        YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.Flash)
            .repeat(-1);
        MaterialTextView motivationTextView = this.motivationTextView;

        if (motivationTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("motivationTextView");
            throw null;
        }

        animationComposer.playOn(motivationTextView);
    }

    public final void startCountDown() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The rest time is stored as a string of whole seconds and read through the view model's
        // preferences on each call, so a changed setting applies at the next start.
        String restTimeString = ((PushUpsViewModel) viewModel.getValue()).dataManager.preferences.sharedPreferences.getString("Rest Time", "60");

        // Falls back to the same default if the preference returns null.
        if (restTimeString == null) {
            restTimeString = "60";
        }

        // A string that is not a whole number makes Long.parseLong throw NumberFormatException.
        // For "45" the duration is 45000 ms with a 1000 ms interval, so the timer ticks about once
        // per second for 45 seconds.
        long millisecondsUntilFinished = timeUnit.toMillis(Long.parseLong(restTimeString));
        long millisecondsPerInterval = timeUnit.toMillis(1L);
        // start() returns the running timer, so the field always holds the live instance that
        // onClick and onDestroyView cancel. Assigning a new one without cancelling would leave the old timer
        // ticking.
        this.countDownTimer = new RestCountDownTimer(this, millisecondsUntilFinished, millisecondsPerInterval).start();
    }
}
