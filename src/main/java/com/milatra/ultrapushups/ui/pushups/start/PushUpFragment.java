/*
 * Builds the push-up start screen, refreshes its totals and badge counts, and resets the workout
 * session before the next run. onCreateView looks up every required view by hand and throws if one
 * is missing. It then subscribes the views to the activity-scoped PushUpsViewModel, may show the
 * rating prompt, resets the session counters and launches three badge checks in the view model's
 * scope. onViewCreated then wires the start and beat-it-now buttons to listeners from
 * createClickListener. The Hilt context wrapper is created in onAttach, so getContext and the view
 * model are only usable after the fragment is attached.
 */
package com.milatra.ultrapushups.ui.pushups.start;

import ui.pushups.badges.PushUpFragmentObserver;

import app.badges2.BadgeUnlockCheck;
import app.badges2.ChallengeBadgeChecker;
import app.badges2.ContinuousDaysBadgeChecker;

import di.PushUpFragmentInjector;

import includebindings.PushUpViews;

import fragmentbindings.PushUpBinding;

import ratedialog.RateDialogBuilder;

import androidx.navigation.Navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.github.florent37.shapeofview.shapes.ArcView;
import io.github.florent37.shapeofview.shapes.CircleView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Hilt-injected fragment for the push-up start screen. It binds its views by hand, feeds them from
 * a PushUpsViewModel shared with the host activity, and routes its start buttons through
 * the navigation controller.
 */
public final class PushUpFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * View fields are filled only at the end of a successful onCreateView and read by the
    * observers. Only binding is cleared in onDestroyView; the others keep pointing at the last
    * view until the next onCreateView replaces them.
    */
   public MaterialTextView unicornBadgeCountTextView;
   /**
    * Hilt context wrapper around the host context. It is null until onAttach runs, and getContext
    * returns this field directly.
    */
   public ContextWrapper componentContext;
   /**
    * Lazily created in generatedComponent under lock. It is volatile so the unsynchronized first
    * null check sees a fully published instance.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Holds the root view and the badge sub-binding. It is set to null in onDestroyView, so code
    * running after the view is destroyed must not dereference it.
    */
   public PushUpBinding binding;
   public CircleView startPushUpsButton;
   public ImageView startPushUpsAnimationView;
   public MaterialTextView startTextView;
   /**
    * Handle to the looping flash on the start text. onDestroyView needs it to stop an animation
    * that would otherwise never end.
    */
   public YoYo.YoYoString startTextAnimation;
   public MaterialTextView pushUpsTopCountView;
   public MaterialTextView pushUpsTotalCountView;
   public MaterialButton beatItNowButton;
   public LottieAnimationView cookiesBadgeAnimationView;
   public LottieAnimationView bronzeBadgeAnimationView;
   public LottieAnimationView silverBadgeAnimationView;
   public LottieAnimationView goldBadgeAnimationView;
   public LottieAnimationView legendBadgeAnimationView;
   public LottieAnimationView unicornBadgeAnimationView;
   public MaterialTextView bronzeBadgeCountTextView;
   public MaterialTextView cookiesBadgeCountTextView;
   public MaterialTextView silverBadgeCountTextView;
   public MaterialTextView goldBadgeCountTextView;
   public MaterialTextView legendBadgeCountTextView;
   /**
    * Monitor used only by the double-checked creation of componentManager.
    */
   public final Object lock = new Object();
   /**
    * Resolves the view model on the first getValue call and caches it after that. Every
    * getViewModel call in this class therefore returns the same instance.
    */
   public final ViewModelLazy<PushUpsViewModel> viewModelLazy;

   public PushUpFragment() {
      // Kotlin class token that ViewModelLazy needs to pick the ViewModel type from the provider.
      KClass<PushUpsViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(PushUpsViewModel.class);
      // The view model is shared with the host activity.
      viewModelLazy = new ViewModelLazy<>(viewModelClass,
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory(),
            () -> requireActivity().getDefaultViewModelCreationExtras());
   }

   /**
    * Attaches through the Context overload. The framework's Fragment.onAttach(Context) also calls
    * onAttach(Activity) when there is a host activity, and the null check in both overloads keeps
    * the wrapper from being created twice.
    */
   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      if (this.componentContext == null) {
         // Uses super.getContext() because the overridden getContext returns componentContext,
         // which is still null at this point.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Fails early if the component does not provide this fragment's entry point.
         ((PushUpFragmentInjector) this.generatedComponent()).getClass();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates without attaching to the container because the fragment manager adds the returned
      // view itself.
      View view = inflater.inflate(R.layout.fragment_push_up, container, false);
      // missingId and missingContentId always hold the ID of the lookup in progress or just
      // failed, so the exception at the end names the first view that was not found. For example,
      // if badges_layout is absent, content is null, the labelled block is skipped and the throw
      // at the bottom reports badges_layout.
      int missingId = R.id.badges_layout;
      View content = ViewBindings.findChildViewById(view, R.id.badges_layout);
      // Lookups inside badges_layout are checked against content and report through
      // missingContentId. Lookups in the outer layout report through missingId. Leaving this block
      // sends control to the outer throw.
      contentCheck: {
         if (content != null) {
            int missingContentId = R.id.bronze_badge_animation;
            LottieAnimationView bronzeBadgeAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(content, R.id.bronze_badge_animation);
            if (bronzeBadgeAnimationView != null) {
               missingContentId = R.id.cookies_badge_animation;
               LottieAnimationView cookiesBadgeAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(content, R.id.cookies_badge_animation);
               if (cookiesBadgeAnimationView != null) {
                  missingContentId = R.id.gold_badge_animation;
                  LottieAnimationView goldBadgeAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(content, R.id.gold_badge_animation);
                  if (goldBadgeAnimationView != null) {
                     missingContentId = R.id.legend_badge_animation;
                     LottieAnimationView legendBadgeAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(content, R.id.legend_badge_animation);
                     if (legendBadgeAnimationView != null) {
                        missingContentId = R.id.bronze_badge_count;
                        MaterialTextView bronzeBadgeCountTextView = (MaterialTextView)ViewBindings.findChildViewById(content, R.id.bronze_badge_count);
                        if (bronzeBadgeCountTextView != null) {
                           missingContentId = R.id.cookies_badge_count;
                           MaterialTextView cookiesBadgeCountTextView = (MaterialTextView)ViewBindings.findChildViewById(content, R.id.cookies_badge_count);
                           if (cookiesBadgeCountTextView != null) {
                              missingContentId = R.id.gold_badge_count;
                              MaterialTextView goldBadgeCountTextView = (MaterialTextView)ViewBindings.findChildViewById(content, R.id.gold_badge_count);
                              if (goldBadgeCountTextView != null) {
                                 missingContentId = R.id.legend_badge_count;
                                 MaterialTextView legendBadgeCountTextView = (MaterialTextView)ViewBindings.findChildViewById(content, R.id.legend_badge_count);
                                 if (legendBadgeCountTextView != null) {
                                    missingContentId = R.id.silver_badge_count;
                                    MaterialTextView silverBadgeCountTextView = (MaterialTextView)ViewBindings.findChildViewById(content, R.id.silver_badge_count);
                                    if (silverBadgeCountTextView != null) {
                                       missingContentId = R.id.unicorn_badge_count;
                                       MaterialTextView unicornBadgeCountTextView = (MaterialTextView)ViewBindings.findChildViewById(content, R.id.unicorn_badge_count);
                                       if (unicornBadgeCountTextView != null) {
                                          // For these two lookups the ID is not set in advance. It
                                          // is set after a failure, in the else branch for silver
                                          // or just after this nest for unicorn, before the inner
                                          // throw.
                                          LottieAnimationView silverBadgeAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(content, R.id.silver_badge_animation);
                                          if (silverBadgeAnimationView != null) {
                                             LottieAnimationView unicornBadgeAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(content, R.id.unicorn_badge_animation);
                                             if (unicornBadgeAnimationView != null) {
                                                LinearLayout contentLayout = (LinearLayout)content;
                                                // Copies the twelve badge views into the sub-binding
                                                // that is later stored as binding.content.
                                                PushUpViews contentViews = new PushUpViews();
                                                contentViews.bronzeBadgeAnimationView = bronzeBadgeAnimationView;
                                                contentViews.cookiesBadgeAnimationView = cookiesBadgeAnimationView;
                                                contentViews.goldBadgeAnimationView = goldBadgeAnimationView;
                                                contentViews.legendBadgeAnimationView = legendBadgeAnimationView;
                                                contentViews.bronzeBadgeCountTextView = bronzeBadgeCountTextView;
                                                contentViews.cookiesBadgeCountTextView = cookiesBadgeCountTextView;
                                                contentViews.goldBadgeCountTextView = goldBadgeCountTextView;
                                                contentViews.legendBadgeCountTextView = legendBadgeCountTextView;
                                                contentViews.silverBadgeCountTextView = silverBadgeCountTextView;
                                                contentViews.unicornBadgeCountTextView = unicornBadgeCountTextView;
                                                contentViews.silverBadgeAnimationView = silverBadgeAnimationView;
                                                contentViews.unicornBadgeAnimationView = unicornBadgeAnimationView;
                                                missingId = R.id.beat_it_now_button;
                                                MaterialButton beatItNowButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.beat_it_now_button);
                                                if (beatItNowButton != null) {
                                                   missingId = R.id.home_arc_view;
                                                   // The arc view, guideline, badges title and
                                                   // tap-to-start text are only checked for presence;
                                                   // nothing keeps a reference to them.
                                                   if ((ArcView)ViewBindings.findChildViewById(view, R.id.home_arc_view) != null) {
                                                      missingId = R.id.push_ups_top_count;
                                                      MaterialTextView pushUpsTopCountView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.push_ups_top_count);
                                                      if (pushUpsTopCountView != null) {
                                                         missingId = R.id.push_ups_total_count;
                                                         MaterialTextView pushUpsTotalCountView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.push_ups_total_count);
                                                         if (pushUpsTotalCountView != null) {
                                                            missingId = R.id.home_guideline;
                                                            if ((Guideline)ViewBindings.findChildViewById(view, R.id.home_guideline) != null) {
                                                               missingId = R.id.home_badges_title;
                                                               if ((MaterialTextView)ViewBindings.findChildViewById(view, R.id.home_badges_title) != null) {
                                                                  missingId = R.id.start_push_ups_animation;
                                                                  ImageView startPushUpsAnimationView = (ImageView)ViewBindings.findChildViewById(view, R.id.start_push_ups_animation);
                                                                  if (startPushUpsAnimationView != null) {
                                                                     missingId = R.id.start_push_ups_button;
                                                                     CircleView startPushUpsButton = (CircleView)ViewBindings.findChildViewById(view, R.id.start_push_ups_button);
                                                                     if (startPushUpsButton != null) {
                                                                        missingId = R.id.start_text;
                                                                        MaterialTextView startTextView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.start_text);
                                                                        if (startTextView != null) {
                                                                           missingId = R.id.tap_to_start_text;
                                                                           if ((MaterialTextView)ViewBindings.findChildViewById(view, R.id.tap_to_start_text) != null) {
                                                                              // Reached only when every lookup succeeded; the
                                                                              // inflated root must be a ConstraintLayout for this
                                                                              // cast to hold.
                                                                              ConstraintLayout rootLayout = (ConstraintLayout)view;
                                                                              PushUpBinding pushUpBinding = new PushUpBinding();
                                                                              pushUpBinding.rootView = rootLayout;
                                                                              pushUpBinding.content = contentViews;
                                                                              pushUpBinding.beatItNowButton = beatItNowButton;
                                                                              pushUpBinding.pushUpsTopCountView = pushUpsTopCountView;
                                                                              pushUpBinding.pushUpsTotalCountView = pushUpsTotalCountView;
                                                                              pushUpBinding.startTextView = startTextView;
                                                                              this.binding = pushUpBinding;
                                                                              this.startPushUpsButton = startPushUpsButton;
                                                                              this.startPushUpsAnimationView = startPushUpsAnimationView;
                                                                              // Convenience fields are copied back out of the
                                                                              // binding so observers and listeners can reach the
                                                                              // views without going through binding, which is
                                                                              // nulled on view destruction.
                                                                              this.pushUpsTopCountView = (MaterialTextView)this.binding.pushUpsTopCountView;
                                                                              this.pushUpsTotalCountView = (MaterialTextView)this.binding.pushUpsTotalCountView;
                                                                              this.beatItNowButton = (MaterialButton)this.binding.beatItNowButton;
                                                                              this.startTextView = (MaterialTextView)this.binding.startTextView;
                                                                              // repeat(-1) makes the Flash technique loop until it
                                                                              // is stopped, which onDestroyView does through
                                                                              // startTextAnimation.
                                                                              YoYo.AnimationComposer composer = YoYo.with(Techniques.Flash).repeat(-1);
                                                                              this.startTextAnimation = composer.playOn(this.startTextView);
                                                                              this.cookiesBadgeAnimationView = (LottieAnimationView)((PushUpViews)this.binding.content).cookiesBadgeAnimationView;
                                                                              this.bronzeBadgeAnimationView = (LottieAnimationView)((PushUpViews)this.binding.content).bronzeBadgeAnimationView;
                                                                              this.silverBadgeAnimationView = (LottieAnimationView)((PushUpViews)this.binding.content).silverBadgeAnimationView;
                                                                              this.goldBadgeAnimationView = (LottieAnimationView)((PushUpViews)this.binding.content).goldBadgeAnimationView;
                                                                              this.legendBadgeAnimationView = (LottieAnimationView)((PushUpViews)this.binding.content).legendBadgeAnimationView;
                                                                              this.unicornBadgeAnimationView = (LottieAnimationView)((PushUpViews)this.binding.content).unicornBadgeAnimationView;
                                                                              this.bronzeBadgeCountTextView = (MaterialTextView)((PushUpViews)this.binding.content).bronzeBadgeCountTextView;
                                                                              this.cookiesBadgeCountTextView = (MaterialTextView)((PushUpViews)this.binding.content).cookiesBadgeCountTextView;
                                                                              this.silverBadgeCountTextView = (MaterialTextView)((PushUpViews)this.binding.content).silverBadgeCountTextView;
                                                                              this.goldBadgeCountTextView = (MaterialTextView)((PushUpViews)this.binding.content).goldBadgeCountTextView;
                                                                              this.legendBadgeCountTextView = (MaterialTextView)((PushUpViews)this.binding.content).legendBadgeCountTextView;
                                                                              this.unicornBadgeCountTextView = (MaterialTextView)((PushUpViews)this.binding.content).unicornBadgeCountTextView;

                                                                              // Each LiveData gets its own PushUpFragmentObserver,
                                                                              // built with this fragment and an integer tag. The
                                                                              // views' lifecycle owner removes the observers when
                                                                              // the view is destroyed, so a recreated view does
                                                                              // not get duplicate subscriptions from an earlier
                                                                              // one.
                                                                              getViewModel().topPushUps.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 2));
                                                                              getViewModel().totalPushUps.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 3));
                                                                              getViewModel().weeklyPushUps.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 4));
                                                                              getViewModel().monthlyPushUps.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 5));
                                                                              getViewModel().dailyPushUps.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 6));
                                                                              getViewModel().cookiesBadgeCount.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 7));
                                                                              getViewModel().bronzeBadgeCount.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 8));
                                                                              getViewModel().silverBadgeCount.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 9));
                                                                              getViewModel().goldBadgeCount.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 10));
                                                                              getViewModel().legendBadgeCount.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 0));
                                                                              getViewModel().unicornBadgeCount.observe(getViewLifecycleOwner(), new PushUpFragmentObserver(this, 1));

                                                                              // Glide.with(this) ties the load to the fragment
                                                                              // lifecycle, so the request is cancelled if the
                                                                              // fragment goes away before the raw resource is
                                                                              // decoded into the image view.
                                                                              RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(R.raw.start_push_ups);
                                                                              requestBuilder.into(this.startPushUpsAnimationView);

                                                                              Context context = requireContext();
                                                                              // The builder is configured and built once here so
                                                                              // that its preferences field is available for the
                                                                              // access counter that follows.
                                                                              RateDialogBuilder rateDialog = new RateDialogBuilder(context);
                                                                              rateDialog.title = getString(R.string.rate_dialog_title);
                                                                              rateDialog.message = getString(R.string.rate_dialog_message);
                                                                              rateDialog.cancelable = true;
                                                                              rateDialog.build();
                                                                              // Counts screen openings and offers the rating prompt from the fifth one on.
                                                                              SharedPreferences preferences = rateDialog.preferences;
                                                                              SharedPreferences.Editor editor = preferences.edit();
                                                                              // The stored count is incremented before the check.
                                                                              // A stored 4 becomes 5 on this opening, so the
                                                                              // dialog shows now, while a stored 3 becomes 4 and
                                                                              // does not.
                                                                              int accessCount = preferences.getInt("numOfAccess", 0) + 1;
                                                                              editor.putInt("numOfAccess", accessCount);
                                                                              editor.apply();
                                                                              // The "disabled" flag is read from the same
                                                                              // preferences as the counter. Once it is true the
                                                                              // prompt stays suppressed however high the count
                                                                              // goes.
                                                                              if (accessCount >= 5 && !preferences.getBoolean("disabled", false)) {
                                                                                 // Builds again before show so the dialog shown is a
                                                                                 // fresh build.
                                                                                 rateDialog.build();
                                                                                 rateDialog.dialog.show();
                                                                              }

                                                                              // Resets the in-progress session each time the view
                                                                              // is created. The set number starts at 1 while reps,
                                                                              // current-set count, calories and elapsed time start
                                                                              // at zero, so the counting screen opened next begins
                                                                              // from a clean state.
                                                                              PushUpsViewModel viewModel = getViewModel();
                                                                              Integer zero = 0;
                                                                              viewModel.getCurrentSetPushUps().setValue(zero);
                                                                              viewModel.getPushUpsSetCount().setValue(1);
                                                                              viewModel.getTotalReps().setValue(zero);
                                                                              viewModel.getCaloriesBurned().setValue(zero);
                                                                              ((MutableLiveData)viewModel.elapsedTime.getValue()).setValue(0L);
                                                                              // A missing preference falls back to "10", and a
                                                                              // null result is mapped to "10" again. The stored
                                                                              // string must be a decimal integer, or
                                                                              // Integer.parseInt throws NumberFormatException and
                                                                              // view creation fails.
                                                                              String pushUpsPerSet = viewModel.dataManager.preferences.sharedPreferences.getString("Push Ups Per Set", "10");
                                                                              viewModel.pushUpsPerSet = Integer.parseInt(pushUpsPerSet != null ? pushUpsPerSet : "10");

                                                                              PushUpsViewModel continuousDaysModel = getViewModel();
                                                                              // The three badge checks run in viewModelScope
                                                                              // rather than the view's scope, so they are not
                                                                              // cancelled with the view. They are launched anew on
                                                                              // every onCreateView, and with an empty context they
                                                                              // use the scope's own dispatcher.
                                                                              BuildersKt.launch(ViewModelKt.getViewModelScope(continuousDaysModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ContinuousDaysBadgeChecker(continuousDaysModel).check(c));
                                                                              PushUpsViewModel challengeModel = getViewModel();
                                                                              BuildersKt.launch(ViewModelKt.getViewModelScope(challengeModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ChallengeBadgeChecker(challengeModel).check(c));
                                                                              PushUpsViewModel badgeUnlockModel = getViewModel();
                                                                              BuildersKt.launch(ViewModelKt.getViewModelScope(badgeUnlockModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new BadgeUnlockCheck(badgeUnlockModel).run(c));
                                                                              // Returns the root held by the binding, which is the
                                                                              // same ConstraintLayout that was inflated above.
                                                                              return (ConstraintLayout)this.binding.rootView;
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                                // Reached only when all badge views were found but
                                                // an outer-layout lookup failed. Breaking out of the
                                                // block skips the inner throw, so the outer throw
                                                // reports missingId.
                                                break contentCheck;
                                             }
                                             // The unicorn animation lookup failed; its ID is
                                             // recorded here because none was set before that
                                             // lookup.
                                             missingContentId = R.id.unicorn_badge_animation;
                                          } else {
                                             missingContentId = R.id.silver_badge_animation;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Reports a missing view inside badges_layout, resolving the name through the content
            // view's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(missingContentId)));
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   /**
    * Tears down per-view state. The super call runs first, then the binding reference is dropped
    * and the infinite flash animation is stopped.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
      this.startTextAnimation.stop();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Wraps the default inflater's context in the Hilt component context, so views inflated
      // through this fragment resolve against the fragment component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Chooses listeners from the stored push-up mode. A missing or null value falls back to "Set
      // Mode", which is then compared with the localized sets string.
      String mode = getViewModel().dataManager.preferences.sharedPreferences.getString("Push Ups Mode", "Set Mode");
      if ((mode != null ? mode : "Set Mode").equals(getString(R.string.sets))) {
         this.startPushUpsButton.setOnClickListener(createClickListener(false));
         this.startPushUpsAnimationView.setOnClickListener(createClickListener(false));
      } else {
         this.startPushUpsButton.setOnClickListener(createClickListener(false));
         this.startPushUpsAnimationView.setOnClickListener(createClickListener(false));
      }
      // Passes true so the beat-it-now button always opens the counting screen with the marathon
      // mode argument, whatever the stored mode is.
      this.beatItNowButton.setOnClickListener(createClickListener(true));
   }

   /**
    * Builds a listener that navigates to pushUpCountFragment. When beatItNow is false and the
    * stored mode equals the sets string, it navigates with no arguments. In every other case it
    * passes a bundle whose "push_ups_mode" is the marathon mode string. For example, with
    * beatItNow false and a stored mode that does not match the sets string, the result carries the
    * marathon bundle.
    */
   public final View.OnClickListener createClickListener(boolean beatItNow) {
      if (!beatItNow) {
         // The mode is read again here rather than passed in, so the decision uses the preference
         // value at the time the listener is created.
         String mode = getViewModel().dataManager.preferences.sharedPreferences.getString("Push Ups Mode", "Set Mode");
         if ((mode != null ? mode : "Set Mode").equals(getString(R.string.sets))) {
            return Navigation.createNavigateOnClickListener(R.id.pushUpCountFragment, null);
         }
      }
      Bundle bundle = new Bundle();
      // The counting screen reads this key to learn the mode. Its value is the localized marathon
      // string, not a fixed code.
      bundle.putString("push_ups_mode", getString(R.string.marathon_mode));
      return Navigation.createNavigateOnClickListener(R.id.pushUpCountFragment, bundle);
   }

   /**
    * Only valid while attached, because the lazy's suppliers call requireActivity, which throws
    * when there is no host activity.
    */
   public final PushUpsViewModel getViewModel() {
      return this.viewModelLazy.getValue();
   }

   /**
    * Creates the component manager at most once, using double-checked locking, and then returns
    * the component it manages.
    */
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            // The second check under the lock stops two threads that both saw null from each
            // creating a manager.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   /**
    * Returns the Hilt wrapper instead of the raw host context. Before onAttach, and on any path
    * that has not created the wrapper, this returns null.
    */
   @Override
   public final Context getContext() {
      return this.componentContext;
   }

   /**
    * The Activity overload repeats the wrapper setup for callers that attach through it. On a
    * second attach it also requires that the wrapper's activity is the one being attached.
    */
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Passes when no wrapper exists yet or the existing wrapper belongs to the same activity.
      // Otherwise it throws with the given message, because a wrapper bound to an earlier activity
      // must not be reused.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Fails early if the component does not provide this fragment's entry point.
         ((PushUpFragmentInjector) this.generatedComponent()).getClass();
      }
   }
}
