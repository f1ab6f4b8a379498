/*
 * Runs one set of a push-up session on screen. onCreateView looks up the views and binds four
 * view-model counters to text views through observers tied to the view lifecycle. It also reads
 * the session preferences, prepares either a beep player or text-to-speech, and starts the rest
 * timer and a task delayed by 30 seconds. onViewCreated starts the chronometer from the view
 * model's stored elapsed time, or only displays that time. onDestroyView and openResults write the
 * time back only while the chronometer runs. onResume and onPause add and remove this fragment's
 * proximity listener in a shared sensor registry, and the rest and end buttons lead to advanceSet
 * and openResults.
 */
package com.milatra.ultrapushups.ui.pushups.count;

import app.coroutines.CountTextObserver;
import app.coroutines.ShutdownTtsCoroutine;
import app.coroutines.PushUpCountCallback;
import app.coroutines.PushUpCountFragmentArgs;
import app.coroutines.PushUpCountLambda;
import app.coroutines.PushUpTimerTask;
import app.coroutines.TtsInitListener;

import com.milatra.ultrapushups.data.local.db.Badge;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import countbinding.PushUpCountBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import di.PushUpCountFragmentInjector;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.navigation.NavArgsLazy;

import registry.SensorRegistry;

import sensing.SensorHolder;
import sensing.ProximitySensorListener;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelLazy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public final class PushUpCountFragment extends Fragment implements View.OnClickListener,
        Chronometer.OnChronometerTickListener, GeneratedComponentManager<Object> {
    public Chronometer chronometer;

    public MaterialTextView restTimerTextView;

    public MaterialTextView troubleshootHintView;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the separate view fields below keep their references after that.
     */
    public PushUpCountBinding binding;

    public MaterialTextView totalRepsTextView;

    public MaterialTextView setCountTextView;

    public MaterialTextView ringCountTextView;

    public MaterialTextView caloriesTextView;

    public MaterialTextView pushUpModeTextView;

    public MaterialButton restButton;

    public MaterialButton endButton;

    public MutableLiveData<Integer> currentSetPushUpsCountLiveData;

    public MutableLiveData<Integer> totalRepsCountLiveData;

    public MutableLiveData<Integer> pushUpsSetCountLiveData;

    public MutableLiveData<Integer> caloriesBurnedCountLiveData;

    public NavController navController;

    public CountTextObserver pushUpRingCountTextViewObserver;

    public CountTextObserver pushUpSetCountTextViewObserver;

    public CountTextObserver totalRepsCountTextViewObserver;

    public CountTextObserver caloriesBurnedCountTextViewObserver;

    /**
     * Read from the "Set Per Session" preference in onCreateView; advanceSet compares the set
     * count against it, but only in marathon mode.
     */
    public int setsPerSession;

    /**
     * True only after onViewCreated starts the chronometer. onDestroyView and openResults write
     * the elapsed time to the view model only when it is true, and onDestroyView resets it to
     * false.
     */
    public boolean timerRunning;

    /**
     * startRestTimer replaces this timer instead of reusing it, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    public Timer restTimer;

    /**
     * onCreateView replaces this timer with a new one holding the 30-second task; onDestroyView
     * cancels it.
     */
    public Timer initialDelayTimer;

    /**
     * Holds the "Dictate" preference; onCreateView compares it with the beep and text-to-speech
     * string resources to decide which output to prepare.
     */
    public String dictateMode;

    /**
     * First set from the "Push Ups Mode" preference, then overwritten by the navigation argument;
     * advanceSet passes it on to the next set and tests it for marathon mode.
     */
    public String pushUpsMode;

    /**
     * Created only when dictateMode matches the text-to-speech string; otherwise it stays null.
     */
    public TextToSpeech textToSpeech;

    /**
     * Created only when dictateMode matches the beep string; otherwise it stays null.
     */
    public MediaPlayer beepPlayer;

    public boolean countingEnabled;

    /**
     * Built once on first attach and returned from getContext, so getContext yields null before
     * the fragment is attached.
     */
    public ContextWrapper componentContext;

    /**
     * volatile so that the double-checked locking in generatedComponent makes the fully built
     * manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Resolves PushUpsViewModel on first getValue from the producer lambdas built in the
     * constructor; getViewModel reads it.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Supplies PushUpCountFragmentArgs on demand from the argument source lambda; onCreateView
     * reads it once for the mode argument.
     */
    public final NavArgsLazy argsLazy;

    /**
     * Lambda index 0 is the store producer, 1 the extras producer, 2 the factory producer and 3
     * the argument source. ViewModelLazy takes the factory before the extras.
     */
    public PushUpCountFragment() {
        // setsPerSession starts at 3, the same as the preference default, until onCreateView reads
        // the stored value.
        this.setsPerSession = 3;
        this.restTimer = new Timer();
        this.initialDelayTimer = new Timer();
        this.dictateMode = "";
        this.pushUpsMode = "";
        this.countingEnabled = true;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PushUpsViewModel.class);
        PushUpCountLambda storeProducer = new PushUpCountLambda(this, 0);
        PushUpCountLambda extrasProducer = new PushUpCountLambda(this, 1);
        PushUpCountLambda factoryProducer = new PushUpCountLambda(this, 2);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PushUpCountFragmentArgs.class),
                new PushUpCountLambda(this, 3));
    }

    @Override
    public final void onAttach(Context host) {
        super.onAttach(host);
        // The null check stops the wrapper from being rebuilt when the other onAttach overload has
        // already set it, so the component check also runs only once.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The cast verifies that the component provides this fragment's injector
            ((PushUpCountFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "requireActivity().onBackPressedDispatcher");
        // Back presses go to this callback while the fragment's lifecycle is at least started; the
        // dispatcher removes it when the fragment is destroyed, because the fragment is passed as
        // the owner.
        PushUpCountCallback onBackPressed = new PushUpCountCallback(0, this);
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, onBackPressed);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.push_up_count, container, false);
        // Each lookup is preceded by setting missingId. A null result skips the rest of the
        // nesting and reaches the throw at the end; a missing chronometer, for example, produces
        // an exception naming R.id.chronometer's resource. Several views, such as the guideline
        // and the badge image, are only checked for presence and are not kept.
        int missingId = R.id.exercise_op_textView;
        MaterialTextView exerciseOpTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.exercise_op_textView);
        if (exerciseOpTextView != null) {
            missingId = R.id.points_pack_earned_textView;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.points_pack_earned_textView) != null) {
                missingId = R.id.pushupCountGuidline;
                if ((Guideline) ViewBindings.findChildViewById(view, R.id.pushupCountGuidline) != null) {
                    missingId = R.id.pushup_count_textView;
                    MaterialTextView pushupCountHeader = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.pushup_count_textView);
                    if (pushupCountHeader != null) {
                        missingId = R.id.chronometer;
                        Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(view, R.id.chronometer);
                        if (chronometer != null) {
                            missingId = R.id.exercise_challenge_badge_imageView;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.exercise_challenge_badge_imageView) != null) {
                                missingId = R.id.countRow;
                                if (ViewBindings.findChildViewById(view, R.id.countRow) != null) {
                                    missingId = R.id.flow_starting_tag;
                                    if (ViewBindings.findChildViewById(view, R.id.flow_starting_tag) != null) {
                                        missingId = R.id.rest_time_textView;
                                        MaterialTextView restTimeTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.rest_time_textView);
                                        if (restTimeTextView != null) {
                                            missingId = R.id.rest_time_label_textView;
                                            if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.rest_time_label_textView) != null) {
                                                missingId = R.id.end_button;
                                                MaterialButton endBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.end_button);
                                                if (endBtn != null) {
                                                    missingId = R.id.rest_button;
                                                    MaterialButton restBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.rest_button);
                                                    if (restBtn != null) {
                                                        missingId = R.id.pushup_ring_count_textView;
                                                        MaterialTextView pushupRingCountTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.pushup_ring_count_textView);
                                                        if (pushupRingCountTextView != null) {
                                                            missingId = R.id.pushup_set_count_textView;
                                                            if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.pushup_set_count_textView) != null) {
                                                                missingId = R.id.total_reps_count_textView;
                                                                MaterialTextView totalRepsCountTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.total_reps_count_textView);
                                                                if (totalRepsCountTextView != null) {
                                                                    missingId = R.id.troubleshoot_hint_textView;
                                                                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.troubleshoot_hint_textView) != null) {
                                                                        missingId = R.id.calories_count_textView;
                                                                        MaterialTextView caloriesCountTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.calories_count_textView);
                                                                        if (caloriesCountTextView != null) {
                                                                            this.binding = new PushUpCountBinding((ConstraintLayout) view,
                                                                                    exerciseOpTextView, pushupCountHeader, chronometer, restTimeTextView,
                                                                                    endBtn, restBtn, pushupRingCountTextView, totalRepsCountTextView,
                                                                                    caloriesCountTextView);
                                                                            // The chronometer and rest-time views are kept
                                                                            // directly from the lookups, and the remaining views
                                                                            // are copied out of the binding into fields that
                                                                            // outlive it.
                                                                            this.chronometer = chronometer;
                                                                            this.restTimerTextView = restTimeTextView;
                                                                            this.troubleshootHintView = this.binding.troubleshootHintView;
                                                                            PushUpCountBinding currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.totalRepsTextView = (MaterialTextView) currentBinding.totalRepsTextView;
                                                                            currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.setCountTextView = (MaterialTextView) currentBinding.setCountTextView;
                                                                            currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.caloriesTextView = (MaterialTextView) currentBinding.caloriesTextView;
                                                                            currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.pushUpModeTextView = (MaterialTextView) currentBinding.pushUpModeTextView;
                                                                            currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.restButton = (MaterialButton) currentBinding.restButton;
                                                                            currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.endButton = (MaterialButton) currentBinding.endButton;
                                                                            currentBinding = this.binding;
                                                                            Intrinsics.checkNotNull(currentBinding);
                                                                            this.ringCountTextView = (MaterialTextView) currentBinding.ringCountTextView;
                                                                            // Both buttons send clicks to onClick, which tells
                                                                            // them apart by view id.
                                                                            MaterialButton restButtonView = this.restButton;
                                                                            if (restButtonView == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("restButton");
                                                                                throw null;
                                                                            }
                                                                            restButtonView.setOnClickListener(this);
                                                                            MaterialButton endButtonView = this.endButton;
                                                                            if (endButtonView == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("endButton");
                                                                                throw null;
                                                                            }
                                                                            endButtonView.setOnClickListener(this);
                                                                            // The controller is taken from this fragment once
                                                                            // here; advanceSet and openResults use it later.
                                                                            this.navController = FragmentKt.findNavController(this);
                                                                            // The four LiveData fields are the view model's own
                                                                            // objects, so values set through getViewModel
                                                                            // elsewhere in this class reach the same observers.
                                                                            this.currentSetPushUpsCountLiveData = getViewModel().getCurrentSetPushUps();
                                                                            this.pushUpsSetCountLiveData = getViewModel().getPushUpsSetCount();
                                                                            this.totalRepsCountLiveData = getViewModel().getTotalReps();
                                                                            this.caloriesBurnedCountLiveData = getViewModel().getCaloriesBurned();
                                                                            // Each observer gets an index that matches the
                                                                            // LiveData it is registered on below: 0 current-set
                                                                            // push-ups, 1 set count, 2 total reps, 3 calories.
                                                                            this.pushUpRingCountTextViewObserver = new CountTextObserver(this, 0);
                                                                            this.pushUpSetCountTextViewObserver = new CountTextObserver(this, 1);
                                                                            this.totalRepsCountTextViewObserver = new CountTextObserver(this, 2);
                                                                            this.caloriesBurnedCountTextViewObserver = new CountTextObserver(this, 3);
                                                                            LiveData<Integer> liveData = this.currentSetPushUpsCountLiveData;
                                                                            if (liveData == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("currentSetPushUpsCountLiveData");
                                                                                throw null;
                                                                            }
                                                                            // Observing with the view lifecycle owner stops
                                                                            // updates once this view is destroyed, even if the
                                                                            // fragment instance lives on.
                                                                            LifecycleOwner owner = getViewLifecycleOwner();
                                                                            CountTextObserver observer = this.pushUpRingCountTextViewObserver;
                                                                            if (observer == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("pushUpRingCountTextViewObserver");
                                                                                throw null;
                                                                            }
                                                                            liveData.observe(owner, observer);
                                                                            liveData = this.pushUpsSetCountLiveData;
                                                                            if (liveData == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("pushUpsSetCountLiveData");
                                                                                throw null;
                                                                            }
                                                                            owner = getViewLifecycleOwner();
                                                                            observer = this.pushUpSetCountTextViewObserver;
                                                                            if (observer == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("pushUpSetCountTextViewObserver");
                                                                                throw null;
                                                                            }
                                                                            liveData.observe(owner, observer);
                                                                            liveData = this.totalRepsCountLiveData;
                                                                            if (liveData == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("totalRepsCountLiveData");
                                                                                throw null;
                                                                            }
                                                                            owner = getViewLifecycleOwner();
                                                                            observer = this.totalRepsCountTextViewObserver;
                                                                            if (observer == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("totalRepsCountTextViewObserver");
                                                                                throw null;
                                                                            }
                                                                            liveData.observe(owner, observer);
                                                                            liveData = this.caloriesBurnedCountLiveData;
                                                                            if (liveData == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCountLiveData");
                                                                                throw null;
                                                                            }
                                                                            owner = getViewLifecycleOwner();
                                                                            observer = this.caloriesBurnedCountTextViewObserver;
                                                                            if (observer == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCountTextViewObserver");
                                                                                throw null;
                                                                            }
                                                                            liveData.observe(owner, observer);
                                                                            // Preferences are stored as strings and parsed here.
                                                                            // A null result falls back to the same default as
                                                                            // the lookup, while a stored value that is not a
                                                                            // number makes Integer.parseInt throw
                                                                            // NumberFormatException.
                                                                            String setsValue = getViewModel().dataManager.preferences.sharedPreferences
                                                                                    .getString("Set Per Session", "3");
                                                                            this.setsPerSession = Integer.parseInt(setsValue != null ? setsValue : "3");
                                                                            String restValue = getViewModel().dataManager.preferences.sharedPreferences
                                                                                    .getString("Rest Screen", "60");
                                                                            Long.parseLong(restValue != null ? restValue : "60");
                                                                            // A null "Dictate" value becomes "Beep", which
                                                                            // selects the beep player only if it equals the
                                                                            // beep_text resource.
                                                                            String dictateValue = getViewModel().dataManager.preferences.sharedPreferences
                                                                                    .getString("Dictate", "Beep");
                                                                            this.dictateMode = dictateValue != null ? dictateValue : "Beep";
                                                                            String modeValue = getViewModel().dataManager.preferences.sharedPreferences
                                                                                    .getString("Push Ups Mode", "Set Mode");
                                                                            this.pushUpsMode = modeValue != null ? modeValue : "Set Mode";
                                                                            // The navigation argument takes precedence over the stored preference
                                                                            String pushUpsMode = this.pushUpsMode = ((PushUpCountFragmentArgs) this.argsLazy.getValue()).pushUpsMode;
                                                                            MaterialTextView modeTextView = this.pushUpModeTextView;
                                                                            if (modeTextView == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("pushUpModeTextView");
                                                                                throw null;
                                                                            }
                                                                            // The label shows the mode taken from the navigation
                                                                            // argument, formatted into the text_push_up_mode
                                                                            // string.
                                                                            modeTextView.setText(getString(R.string.text_push_up_mode, pushUpsMode));
                                                                            String dictate = this.dictateMode;
                                                                            // A dictate value that matches neither resource
                                                                            // string leaves both beepPlayer and textToSpeech
                                                                            // null. For text-to-speech, TtsInitListener receives
                                                                            // the engine's initialisation result.
                                                                            if (Intrinsics.areEqual(dictate, getString(R.string.beep_text))) {
                                                                                MediaPlayer player = MediaPlayer.create(requireContext(), R.raw.beep_sound);
                                                                                Intrinsics.checkNotNullExpressionValue(player,
                                                                                        "MediaPlayer.create(requi\u2026text(), R.raw.beep_sound)");
                                                                                this.beepPlayer = player;
                                                                            } else if (Intrinsics.areEqual(dictate, getString(R.string.tts_text))) {
                                                                                this.textToSpeech = new TextToSpeech(requireContext(), new TtsInitListener(this));
                                                                            }
                                                                            // The rest timer starts as soon as the view is
                                                                            // created; with "Rest Screen" at "60" its task fires
                                                                            // after 60,000 ms unless startRestTimer or
                                                                            // onDestroyView cancels it first. A second, new
                                                                            // timer then runs PushUpTimerTask with index 1 once,
                                                                            // after 30 seconds (30,000 ms).
                                                                            startRestTimer();
                                                                            (this.initialDelayTimer = new Timer())
                                                                                    .schedule(new PushUpTimerTask(this, 1), TimeUnit.SECONDS.toMillis(30L));
                                                                            PushUpCountBinding rootBinding = this.binding;
                                                                            Intrinsics.checkNotNull(rootBinding);
                                                                            return (ConstraintLayout) rootBinding.root;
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
                            }
                        }
                    }
                }
            }
        }
        // The resource name turns the numeric id in missingId into a readable name for the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped first, but the chronometer field still points at the old view, so
        // its base can still be read below.
        this.binding = null;
        PushUpsViewModel model = getViewModel();
        long currentMillis = SystemClock.elapsedRealtime();
        Chronometer currentChronometer = this.chronometer;
        if (currentChronometer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chronometer");
            throw null;
        }
        // Elapsed time is now minus the chronometer base; for example, a base set 95,000 ms before
        // now gives 95,000 ms, which onViewCreated later turns back into a base.
        long elapsedMillis = currentMillis - currentChronometer.getBase();
        // A clock that has not started yet keeps the stored time.
        if (this.timerRunning) {
            ((MutableLiveData) model.elapsedTime.getValue()).setValue(elapsedMillis);
        }
        this.timerRunning = false;
        // Both timers are cancelled so that their tasks do not run after the view is gone; each is
        // replaced with a new Timer before being scheduled again.
        this.restTimer.cancel();
        this.initialDelayTimer.cancel();
        // The coroutine is launched on GlobalScope, so it is not cancelled when this fragment's
        // lifecycle ends and can finish after the view is destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShutdownTtsCoroutine(this, null));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater's context in the Hilt context wrapper lets views inflated by this
        // fragment resolve the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The registry is static and shared. Each resume sets its sensorManager from the component
        // context, and onPause clears it again; "sensor" is the Context.SENSOR_SERVICE name.
        SensorRegistry registry = SensorHolder.registry;
        ContextWrapper context = this.componentContext;
        registry.sensorManager = (SensorManager) context.getSystemService("sensor");
        ProximitySensorListener listener = new ProximitySensorListener(this);
        HashMap listeners = (HashMap) registry.listeners;
        // Listeners are keyed by fragment instance, so a second resume without a pause in between
        // adds no second listener.
        if (!listeners.containsKey(this)) {
            listeners.put(this, listener);
            ArrayList<Sensor> sensors = new ArrayList<>();
            // Without a SensorManager the list stays empty, so the loop below reaches its end at
            // once and registers nothing.
            if ((SensorManager) registry.sensorManager != null) {
                for (int sensorType : listener.sensorTypes) {
                    sensors.add(((SensorManager) registry.sensorManager).getDefaultSensor(sensorType));
                }
            }
            // Listeners are registered only when every requested sensor exists
            Iterator<Sensor> iterator = sensors.iterator();
            // The do-while walks the list. Reaching the end registers every sensor at
            // registry.samplingPeriod and returns. A null sensor ends the loop without registering
            // anything, but the listener stays in the map until onPause removes it.
            do {
                if (!iterator.hasNext()) {
                    for (Sensor sensor : sensors) {
                        ((SensorManager) registry.sensorManager).registerListener(listener, sensor, registry.samplingPeriod);
                    }
                    return;
                }
            } while (iterator.next() != null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SensorRegistry registry = SensorHolder.registry;
        // Removing by fragment key pairs with the put in onResume. unregisterListener with only
        // the listener detaches it from every sensor it was registered on.
        ProximitySensorListener listener = (ProximitySensorListener) ((HashMap) registry.listeners).remove(this);
        if (listener != null) {
            SensorManager sensorManager = (SensorManager) registry.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(listener);
            }
        }
        // Clearing the shared manager means the next onResume must fetch it again before any
        // sensor lookups.
        registry.sensorManager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The "Timer" preference decides whether the clock runs now; it is compared with the
        // timer_start_immediately string resource, and null is treated as "Start Immediately".
        String timer = getViewModel().dataManager.preferences.sharedPreferences.getString("Timer", "Start Immediately");
        boolean startImmediately = (timer != null ? timer : "Start Immediately").equals(getString(R.string.timer_start_immediately));
        long defaultElapsed = 0L;
        if (startImmediately) {
            Chronometer currentChronometer = this.chronometer;
            if (currentChronometer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chronometer");
                throw null;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Long storedElapsed = (Long) ((MutableLiveData) getViewModel().elapsedTime.getValue()).getValue();
            // Setting the base to now minus the stored elapsed time resumes the count. For
            // example, a stored 90,000 ms shows 01:30 and keeps counting, while a null stored
            // value counts as 0 and starts at 00:00.
            currentChronometer.setBase(elapsedRealtime - (storedElapsed != null ? storedElapsed.longValue() : defaultElapsed));
            currentChronometer = this.chronometer;
            if (currentChronometer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chronometer");
                throw null;
            }
            currentChronometer.start();
            this.timerRunning = true;
        } else {
            // Here the chronometer is not started and timerRunning stays false, so onDestroyView
            // and openResults leave the stored time unchanged. The text is formatted by hand:
            // 125,000 ms gives 125 s, 2 minutes and 5 seconds, and "02:05".
            Chronometer currentChronometer = this.chronometer;
            if (currentChronometer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chronometer");
                throw null;
            }
            Long storedElapsed = (Long) ((MutableLiveData) getViewModel().elapsedTime.getValue()).getValue();
            long totalSeconds = (storedElapsed != null ? storedElapsed.longValue() : defaultElapsed) / 1000;
            // Minutes are not capped at 59: 3,700,000 ms gives 3,700 s, which shows as "61:40".
            long minutes = totalSeconds / 60;
            int seconds = (int) (totalSeconds % 60);
            currentChronometer.setText(String.format("%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(minutes), Integer.valueOf(seconds)}, 2)));
        }
        Chronometer currentChronometer = this.chronometer;
        if (currentChronometer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chronometer");
            throw null;
        }
        // The tick listener is set in both branches, but a chronometer that was never started does
        // not tick, so onChronometerTick only runs in the start-immediately case.
        currentChronometer.setOnChronometerTickListener(this);
    }

    public final PushUpsViewModel getViewModel() {
        // The first call creates or fetches the view model through the constructor's lambdas, and
        // later calls return the same instance.
        return (PushUpsViewModel) this.viewModelLazy.getValue();
    }

    public final void startRestTimer() {
        // The old timer is cancelled so its pending rest task cannot fire, and a new Timer is
        // needed because a cancelled one rejects new schedules.
        this.restTimer.cancel();
        this.restTimer = new Timer();
        String restValue = getViewModel().dataManager.preferences.sharedPreferences.getString("Rest Screen", "60");
        // The preference holds seconds: "60" becomes 60,000 ms. A value that is not a number makes
        // Long.parseLong throw NumberFormatException.
        long delayMillis = Long.parseLong(restValue != null ? restValue : "60") * 1000;
        this.restTimer.schedule(new PushUpTimerTask(this, 0), delayMillis);
    }

    public final void advanceSet() {
        Integer pushUpSetCount = (Integer) getViewModel().getPushUpsSetCount().getValue();
        Integer zero = 0;
        // A null set count counts as 0. The early exit needs both a count at or above
        // setsPerSession and marathon mode; with 3 sets and a count of 3, marathon mode goes to
        // results while other modes go on to set 4.
        if ((pushUpSetCount == null ? zero : pushUpSetCount).intValue() >= this.setsPerSession
                && Intrinsics.areEqual(this.pushUpsMode, getString(R.string.marathon_text))) {
            openResults();
            return;
        }
        Bundle bundle = new Bundle();
        // The next set keeps this session's mode.
        bundle.putString("push_ups_mode", this.pushUpsMode);
        PushUpsViewModel model = getViewModel();
        Integer value = (Integer) model.getPushUpsSetCount().getValue();
        // The set count is incremented before the destination check, so it rises even when no
        // navigation follows.
        int nextSetCount = (value != null ? value : zero).intValue() + 1;
        model.getPushUpsSetCount().setValue(nextSetCount);
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        NavDestination destination = controller.getCurrentDestination();
        // Navigation happens only while the current destination is this fragment, so a repeated
        // call after it has already navigated away leaves the back stack alone.
        if (destination != null && destination.getId() == R.id.pushUpCountFragment) {
            NavController currentController = this.navController;
            if (currentController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // Navigating to itself creates a new instance whose push_ups_mode argument comes from
            // this bundle, which is how onCreateView in that instance gets the mode.
            currentController.navigate(R.id.action_pushUpCountFragment_self, bundle, (NavOptions) null);
            // The rest screen goes on top; "start set" or the end of its countdown pops back to it.
            currentController.navigate(R.id.restFragment);
        }
    }

    public final void openResults() {
        PushUpsViewModel model = getViewModel();
        long currentMillis = SystemClock.elapsedRealtime();
        Chronometer currentChronometer = this.chronometer;
        if (currentChronometer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chronometer");
            throw null;
        }
        // This is the same calculation as in onDestroyView, done before the values are read so
        // that time_taken includes the time up to this moment while the clock runs.
        long elapsedMillis = currentMillis - currentChronometer.getBase();
        // A clock that has not started yet keeps the stored time.
        if (this.timerRunning) {
            ((MutableLiveData) model.elapsedTime.getValue()).setValue(elapsedMillis);
        }
        // Each counter is read from the view model with null treated as 0, so results always
        // receive numbers.
        Integer totalValue = (Integer) getViewModel().getTotalReps().getValue();
        int totalReps = totalValue == null ? 0 : totalValue;
        Integer caloriesValue = (Integer) getViewModel().getCaloriesBurned().getValue();
        int caloriesBurned = caloriesValue == null ? 0 : caloriesValue;
        Long timeValue = (Long) ((MutableLiveData) getViewModel().elapsedTime.getValue()).getValue();
        long timeTaken = timeValue == null ? 0L : timeValue;
        Integer setValue = (Integer) getViewModel().getPushUpsSetCount().getValue();
        int setCount = setValue == null ? 0 : setValue;
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        NavDestination destination = controller.getCurrentDestination();
        // The destination guard matches advanceSet's and stops a second end press from navigating
        // again once the results screen is showing.
        if (destination != null && destination.getId() == R.id.pushUpCountFragment) {
            NavController currentController = this.navController;
            if (currentController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // The four values go to the results destination as bundle entries under these keys,
            // with time_taken in milliseconds.
            Bundle bundle = new Bundle();
            bundle.putInt("total_push_ups", totalReps);
            bundle.putInt("calories_burned", caloriesBurned);
            bundle.putLong("time_taken", timeTaken);
            bundle.putInt("set_count", setCount);
            currentController.navigate(R.id.action_pushUpCountFragment_to_pushUpResultFragment, bundle, (NavOptions) null);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check runs without the lock so later calls avoid synchronising. The second
        // check inside the lock stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns the Hilt wrapper instead of the host context. It is null before onAttach, so
        // requireContext throws if called that early.
        return this.componentContext;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // The text equals "01:00" on the tick that shows one minute elapsed. If the clock resumed
        // from a stored time past one minute, no tick shows that text and no badge is added here.
        if (chronometer != null && Intrinsics.areEqual(chronometer.getText(), "01:00")) {
            PushUpsViewModel model = getViewModel();
            Integer totalValue = (Integer) model.getTotalReps().getValue();
            int totalReps = totalValue == null ? 0 : totalValue;
            // Thresholds are checked from highest to lowest, so at most one badge is added. For
            // example, 60 total reps adds "50 Push Ups In A Minute" with rank 4, and fewer than 10
            // adds none. The count used is the session's total reps at that tick.
            if (totalReps >= 100) {
                model.addMinuteBadge(new Badge("100 Push Ups In A Minute", 6, "Push Ups In A Minute Badges"));
            } else if (totalReps >= 75) {
                model.addMinuteBadge(new Badge("75 Push Ups In A Minute", 5, "Push Ups In A Minute Badges"));
            } else if (totalReps >= 50) {
                model.addMinuteBadge(new Badge("50 Push Ups In A Minute", 4, "Push Ups In A Minute Badges"));
            } else if (totalReps >= 25) {
                model.addMinuteBadge(new Badge("25 Push Ups In A Minute", 3, "Push Ups In A Minute Badges"));
            } else if (totalReps >= 15) {
                model.addMinuteBadge(new Badge("15 Push Ups In A Minute", 2, "Push Ups In A Minute Badges"));
            } else if (totalReps >= 10) {
                model.addMinuteBadge(new Badge("10 Push Ups In A Minute", 1, "Push Ups In A Minute Badges"));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // A null view gives a null id, which matches neither button, so nothing happens.
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }
        if (id == null || id.intValue() != R.id.rest_button) {
            if (id != null && id.intValue() == R.id.end_button) {
                // The end button goes straight to results, whatever the set count or mode.
                openResults();
            }
        } else {
            // advanceSet runs first, then the current-set count is reset. postValue posts the 0 to
            // the main thread, so it lands after this handler returns.
            advanceSet();
            getViewModel().getCurrentSetPushUps().postValue(0);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // If a wrapper already exists, it must belong to the same activity; attaching to a
        // different activity fails the check with this message instead of reusing the old wrapper.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The cast verifies that the component provides this fragment's injector
            ((PushUpCountFragmentInjector) generatedComponent()).getClass();
        }
    }
}
