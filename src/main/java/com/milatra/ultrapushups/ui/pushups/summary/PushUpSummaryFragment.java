/*
 * Shows the results of a finished push-up session and lets the user share a screenshot of them.
 * onCreateView checks the layout's views, fills in count, calories and time from the navigation
 * args, and may award morning or evening badges based on the view model's total reps. Either
 * button captures the content view, writes it to the cache and sends it through an ACTION_SEND
 * chooser; the challenge button also sets challengeFriends. onDestroyView reads that flag when the
 * fragment is really leaving and launches SaveSessionCoroutine with the args. The onAttach
 * overloads, generatedComponent and getContext provide the Hilt context and component the rest of
 * the class relies on.
 */
package com.milatra.ultrapushups.ui.pushups.summary;

import androidx.lifecycle.ViewModelLazy;

import app.pushups.summary.FragmentOwnerLambda;
import app.pushups.summary.PushUpSummaryFragmentArgs;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.core.view.ViewCompat;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.navigation.NavArgsLazy;
import support.PushUpSummaryBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import sessions.SaveSessionCoroutine;

import injection.SummaryFragmentInjector;

import kotlin.jvm.internal.Reflection;

import observers.RecordObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import model.ChallengeData;

import com.milatra.ultrapushups.data.local.db.Badge;

import androidx.viewbinding.ViewBindings;

/**
 * Summary screen shown after a push-up session: it shows the count, calories and time taken from
 * the navigation args. It shares a screenshot through either button, and records the session as
 * ChallengeData when its view is destroyed. It implements GeneratedComponentManager so the Hilt
 * component behind injection comes from generatedComponent().
 */
public final class PushUpSummaryFragment extends Fragment implements View.OnClickListener, GeneratedComponentManager<Object> {

    /**
     * Null until the first onAttach creates it. getContext returns this wrapper rather than the
     * host's context, so callers before attach receive null.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile because generatedComponent reads it outside the lock. Without it, another thread
     * could see a reference to a manager that is not fully built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor guarding the one-time creation of componentManager, so concurrent first calls build
     * a single manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set in onCreateView and cleared in onDestroyView. Outside that window it is null, and the
     * view fields below are only valid while it is set.
     */
    public PushUpSummaryBinding binding;
    public MaterialTextView totalPushUpsCountTextView;
    public MaterialTextView caloriesBurnedTextView;
    public MaterialTextView timeTakenToCompleteTextView;
    public MaterialButton sharePushUpsSummaryButton;
    public MaterialButton challengeFriendsButton;
    /**
     * Starts false and is set only by the challenge button; nothing shown resets it. It is copied
     * into the ChallengeData built in onDestroyView, so one tap marks the recorded session even if
     * the share is cancelled.
     */
    public boolean challengeFriends = false;
    /**
     * Passed to FileProvider.getUriForFile. It has to name the FileProvider authority declared for
     * the app, or no content URI can be made for the cached screenshot.
     */
    public final String fileProviderAuthority = "com.milatra.ultrapushups.provider";

    /**
     * Resolves PushUpSummaryFragmentArgs on first getValue, using the arguments supplied through
     * FragmentOwnerLambda. getSummaryArgs is the only reader.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PushUpSummaryFragmentArgs.class),
            new FragmentOwnerLambda(this, 3));

    /**
     * The three lambdas fill ViewModelLazy's store, factory and extras producer slots in that
     * order. Each getValue therefore returns the same PushUpsViewModel instance from that store.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(PushUpsViewModel.class), new FragmentOwnerLambda(this, 0), new FragmentOwnerLambda(this, 2),
            new FragmentOwnerLambda(this, 1));

    @Override
    public final void onAttach(Context context) {
        // Only the first attach creates the wrapper. Later attaches keep the existing one, so
        // views inflated earlier keep a consistent context.
        super.onAttach(context);
        if (componentContext == null) {
            // Wraps the base context so Hilt lookups through getContext reach this fragment's
            // component.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // fails if the component does not implement the injector
            ((SummaryFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A retained fragment reattached to a new activity would keep a wrapper bound to the old
        // one. This check stops on a mismatch instead of letting the old wrapper be reused.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            // Same lazy setup as the Context overload; whichever onAttach runs first creates the
            // wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // fails if the component does not implement the injector
            ((SummaryFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context that resolves to this fragment's Hilt component, not just
        // the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips synchronization once the manager exists,
        // and the locked test stops two threads from both building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the manager, which builds or returns the fragment component.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns the Hilt wrapper, not the plain host context. It is null before the first
        // onAttach.
        return componentContext;
    }

    @Override
    public final void onStart() {
        // getViewLifecycleOwner is valid here because onStart follows onCreateView. The observer
        // is tied to the view, so it stops when the view is destroyed.
        super.onStart();
        // onStart runs again after the share sheet, so the previous observer goes first.
        ((PushUpsViewModel) this.viewModelDelegate.getValue()).topPushUps.removeObservers(getViewLifecycleOwner());
        ((PushUpsViewModel) this.viewModelDelegate.getValue()).topPushUps.observe(getViewLifecycleOwner(),
                new RecordObserver(this));
    }


    /**
     * Renders the activity's content view into a new bitmap and returns it.
     */
    public final Bitmap captureScreenBitmap() {
        Window window = requireActivity().getWindow();
        View rootView = window.getDecorView();
        // android.R.id.content is the container holding the activity's layout, so the status and
        // navigation bars are left out.
        View screenView = rootView.findViewById(android.R.id.content);
        // ARGB_8888 uses four bytes per pixel. A 1080 x 2000 view therefore needs about 8.6 MB.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // An unlaid-out view has zero width and height, and createBitmap rejects zero sizes.
        // Failing here gives a clearer message first.
        if (!ViewCompat.isLaidOut(screenView)) {
            throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
        }
        Bitmap drawToBitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), config);
        Canvas canvas = new Canvas(drawToBitmap);
        // Offsets the canvas by the view's scroll so the part currently on screen lands at the
        // bitmap's origin. For example, a scrollY of 300 shifts drawing up 300 pixels.
        canvas.translate(-(float) screenView.getScrollX(), -(float) screenView.getScrollY());
        screenView.draw(canvas);

        return drawToBitmap;
    }

    /**
     * Writes the bitmap as a PNG into the app cache and returns a shareable content URI, or null
     * if writing throws an IOException.
     */
    public final Uri saveScreenshotUri(Bitmap screenshot) {
        File file = new File(requireContext().getCacheDir(), "images");

        try {
            // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
            // below throws FileNotFoundException and the method returns null.
            file.mkdirs();
            // A fixed name, so each share overwrites the previous screenshot instead of filling
            // the cache.
            File screenshotFile = new File(file, "challenge_screenshot.png");

            try (FileOutputStream out = new FileOutputStream(screenshotFile)) {
                // PNG is lossless, so Android ignores the quality value of 90 for this format.
                screenshot.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            }

            // A content URI, unlike a file path, can be granted to the receiving app through
            // FLAG_GRANT_READ_URI_PERMISSION.
            return FileProvider
                    .getUriForFile(requireContext(), fileProviderAuthority, screenshotFile);
        } catch (IOException e) {
            // The failure is only logged. The null returned below makes onClick show the
            // screenshot_failed toast.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onClick(View v) {
        // Both buttons route here through setOnClickListener(this) in onCreateView, and the view
        // id picks the branch. Any other id does nothing.
        if (v != null) {
            switch (v.getId()) {
                case R.id.share_btn:
                    // Capture happens on the click, so the image shows the screen exactly as it
                    // looks at that moment.
                    Bitmap screenBitmap = captureScreenBitmap();
                    Uri screenshotUri = saveScreenshotUri(screenBitmap);
                    if (screenshotUri != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_dialog_title)); //title for sharer
                        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_dialog_subject)); //message
                        intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);  //add the actual image to be shared
                        // Lets the app picked from the chooser read the content URI without
                        // holding any storage permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/png");  //mime type of the file to share
                        // Leaving this screen for the share sheet does not make isRemoving true,
                        // so onDestroyView does not record the session yet. onStart runs again on
                        // return.
                        startActivity(intent);
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.screenshot_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.challenge_btn:
                    // Set before capturing, so a failed screenshot still marks the session as a
                    // challenge when it is recorded.
                    this.challengeFriends = true;
                    Bitmap screenBitmapChallenger = captureScreenBitmap();
                    Uri screenshotUriChallenger = saveScreenshotUri(screenBitmapChallenger);
                    if (screenshotUriChallenger != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // Same flow as the share branch but with the challenge strings. The
                        // subject string goes in EXTRA_TITLE and the title string in EXTRA_TEXT.
                        intent.putExtra(Intent.EXTRA_TITLE,
                                getString(R.string.challenge_friends_subject)); //title for sharer
                        intent.putExtra(Intent.EXTRA_TEXT,
                                getString(R.string.challenge_friends_title)); //message
                        intent.putExtra(Intent.EXTRA_STREAM,
                                screenshotUriChallenger);  //add the actual image to be shared
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/png");  //mime type of the file to share
                        startActivity(intent);
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.screenshot_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The args carry the session figures: totalPushUps, caloriesBurned, setCount and timeTaken, in
     * milliseconds.
     */
    public final PushUpSummaryFragmentArgs getSummaryArgs() {
        return (PushUpSummaryFragmentArgs) this.navArgs.getValue();
    }

    /**
     * Records the session with the current challengeFriends value when the screen is left for
     * good: a rotation, or a destination above it, only tears the view down.
     */
    @Override
    public final void onDestroyView() {
        // super runs first, then the record is made while the activity and view model are still
        // reachable.
        super.onDestroyView();

        // isRemoving is true when the fragment is popped or replaced, and isFinishing covers the
        // whole activity closing. A rotation satisfies neither, so the session is not recorded
        // twice.
        if (isRemoving() || requireActivity().isFinishing()) {
            // All four calls read the same args; one variable supplies each constructor field.
            PushUpSummaryFragmentArgs summaryFragmentArgs = getSummaryArgs();
            PushUpSummaryFragmentArgs summaryFragmentArgs1 = getSummaryArgs();
            PushUpSummaryFragmentArgs summaryFragmentArgs2 = getSummaryArgs();
            PushUpSummaryFragmentArgs summaryFragmentArgs3 = getSummaryArgs();

            // Field order is count, calories, set count, time in milliseconds, then the challenge
            // flag.
            ChallengeData challengeData = new ChallengeData(summaryFragmentArgs.totalPushUps,
                    summaryFragmentArgs1.caloriesBurned,
                    summaryFragmentArgs2.setCount, summaryFragmentArgs3.timeTaken, challengeFriends);

            PushUpsViewModel viewModel = ((PushUpsViewModel) viewModelDelegate.getValue());

            // The coroutine runs in the view model's scope, so it is not cancelled along with this
            // view. It starts at once with no extra context.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new SaveSessionCoroutine(viewModel, challengeData, null));
            Toast.makeText(requireContext(), getString(R.string.record_push_ups), Toast.LENGTH_SHORT)
                    .show();
        }

        // Drops the binding with the view. binding is non-null again only after the next
        // onCreateView.
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_push_up_summary, container, false);

        // missingId always holds the id about to be checked. If a lookup returns null, the code
        // falls through to the exception at the end naming that id.
        int missingId = R.id.badge;
        // The badge, caloriesBurnedTitle, confetti, textView2 and textView22 views are only
        // checked for presence; none is stored or used later.
        if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.badge)) != null) {
            missingId = R.id.caloriesBurnedTitle;
            if (((MaterialTextView) ViewBindings.findChildViewById(view, R.id.caloriesBurnedTitle)) != null) {
                missingId = R.id.confetti;
                if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.confetti)) != null) {
                    missingId = R.id.challenge_btn;
                    MaterialButton challengeButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.challenge_btn);
                    if (challengeButton != null) {
                        missingId = R.id.totalPushUpsCount;
                        MaterialTextView totalPushUpsCountView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.totalPushUpsCount);
                        if (totalPushUpsCountView != null) {
                            missingId = R.id.textView2;
                            if (ViewBindings.findChildViewById(view, R.id.textView2) != null) {
                                missingId = R.id.textView22;
                                if (((MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView22)) != null) {
                                    missingId = R.id.share_btn;
                                    MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.share_btn);
                                    if (shareButton != null) {
                                        missingId = R.id.timeTaken;
                                        MaterialTextView timeTakenView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.timeTaken);
                                        if (timeTakenView != null) {
                                            missingId = R.id.totalCaloriesBurned;
                                            MaterialTextView totalCaloriesBurnedView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.totalCaloriesBurned);
                                            if (totalCaloriesBurnedView != null) {
                                                // Reached only when all ten ids are found. The root
                                                // is cast to ConstraintLayout, so the layout's top
                                                // element must be one.
                                                PushUpSummaryBinding summaryBinding = new PushUpSummaryBinding(
                                                        (ConstraintLayout) view, challengeButton,
                                                        totalPushUpsCountView, shareButton, timeTakenView, totalCaloriesBurnedView);

                                                this.binding = summaryBinding;
                                                // Each view is cached in a field so onClick and the
                                                // text setup below can reach it without the binding.
                                                this.totalPushUpsCountTextView = totalPushUpsCountView;
                                                this.caloriesBurnedTextView = totalCaloriesBurnedView;
                                                PushUpSummaryBinding binding = this.binding;
                                                MaterialTextView textView = (MaterialTextView) binding.timeTakenTextView;
                                                this.timeTakenToCompleteTextView = textView;
                                                PushUpSummaryBinding binding1 = this.binding;
                                                this.sharePushUpsSummaryButton = (MaterialButton) binding1.shareButton;
                                                PushUpSummaryBinding binding2 = this.binding;
                                                this.challengeFriendsButton = (MaterialButton) binding2.challengeButton;
                                                MaterialButton materialButton2 = this.sharePushUpsSummaryButton;
                                                // One listener object serves both buttons; onClick
                                                // tells them apart by id.
                                                materialButton2.setOnClickListener(this);

                                                MaterialButton materialButton3 = this.challengeFriendsButton;
                                                materialButton3.setOnClickListener(this);

                                                TextView textView1 = this.totalPushUpsCountTextView;
                                                // The count and calories come from the navigation
                                                // args, not the view model, so they reflect the
                                                // session that opened this screen.
                                                textView1.setText(
                                                        String.valueOf(getSummaryArgs().totalPushUps));
                                                TextView textView2 = this.caloriesBurnedTextView;
                                                textView2.setText(
                                                        String.valueOf(getSummaryArgs().caloriesBurned));
                                                // toMinutes truncates. 90000 ms gives 1, so the
                                                // minutes string is used with "1"; 59999 ms gives 0,
                                                // so the seconds string is used with "59".
                                                if (TimeUnit.MILLISECONDS.toMinutes(getSummaryArgs().timeTaken)
                                                        >= 1) {
                                                    TextView textView3 = this.timeTakenToCompleteTextView;
                                                    String string = getString(
                                                            R.string.time_taken_dynamic_string_for_minutes);
                                                    // The copyOf call with length 1 just passes a
                                                    // one-element array as the format's single argument,
                                                    // so the string resource needs exactly one
                                                    // placeholder.
                                                    String format = String.format(string,
                                                            Arrays.copyOf(new Object[]{String.valueOf(
                                                                            TimeUnit.MILLISECONDS
                                                                                    .toMinutes(
                                                                                            getSummaryArgs().timeTaken))},
                                                                    1));
                                                    textView3.setText(format);
                                                } else {
                                                    TextView textView4 = this.timeTakenToCompleteTextView;
                                                    String string = getString(
                                                            R.string.time_taken_dynamic_string_for_seconds);
                                                    String format = String.format(string,
                                                            Arrays.copyOf(new Object[]{String.valueOf(
                                                                            TimeUnit.MILLISECONDS.toSeconds(
                                                                                    getSummaryArgs().timeTaken))},
                                                                    1));
                                                    textView4.setText(format);
                                                }

                                                PushUpsViewModel viewModel = (PushUpsViewModel) this.viewModelDelegate.getValue();
                                                // Badges use the view model's total reps, not the
                                                // navigation args. If that LiveData has no value
                                                // yet, no morning badge is considered.
                                                Integer pushUpsCount = viewModel.getTotalReps().getValue();
                                                // HOUR_OF_DAY below 8 covers 00:00 to 07:59 in the
                                                // device's local time zone.
                                                if (pushUpsCount != null && Calendar.getInstance()
                                                        .get(Calendar.HOUR_OF_DAY) < 8) {
                                                    int value = pushUpsCount;
                                                    // Exactly one tier matches any count of 10 or more,
                                                    // and below 10 none does. For example, 30 reps at
                                                    // 07:15 fall in 25 to 49 and give the "25 Push Ups
                                                    // Before 8AM" badge, tier 2.
                                                    if (10 <= value && 24 >= value) {
                                                        viewModel.addBefore8AmBadge(
                                                                new Badge("10 Push Ups Before 8AM", 1,
                                                                        "Push Ups Before 8AM Badges"));
                                                    } else {
                                                        if (25 <= value && 49 >= value) {
                                                            viewModel.addBefore8AmBadge(
                                                                    new Badge(
                                                                            "25 Push Ups Before 8AM", 2,
                                                                            "Push Ups Before 8AM Badges"));
                                                        } else {
                                                            if (50 <= value && 99 >= value) {
                                                                viewModel.addBefore8AmBadge(
                                                                        new Badge(
                                                                                "50 Push Ups Before 8AM",
                                                                                3,
                                                                                "Push Ups Before 8AM Badges"));
                                                            } else {
                                                                if (100 <= value && 249 >= value) {
                                                                    viewModel.addBefore8AmBadge(
                                                                            new Badge(
                                                                                    "100 Push Ups Before 8AM",
                                                                                    4,
                                                                                    "Push Ups Before 8AM Badges"));
                                                                } else {
                                                                    if (250 <= value && 499 >= value) {
                                                                        viewModel.addBefore8AmBadge(
                                                                                new Badge(
                                                                                        "250 Push Ups Before 8AM",
                                                                                        5,
                                                                                        "Push Ups Before 8AM Badges"));
                                                                    } else {
                                                                        // The top tier has no upper bound, so 500 and any
                                                                        // higher count give tier 6.
                                                                        if (value >= 500) {
                                                                            viewModel.addBefore8AmBadge(
                                                                                    new Badge(
                                                                                            "500 Push Ups Before 8AM",
                                                                                            6,
                                                                                            "Push Ups Before 8AM Badges"));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // The evening check reads the total reps again. Only
                                                // one of the two hour conditions can hold at a time,
                                                // so at most one badge is passed per view creation.
                                                PushUpsViewModel viewModel1 = (PushUpsViewModel) this.viewModelDelegate.getValue();
                                                Integer pushUpsCount1 = viewModel1.getTotalReps().getValue();
                                                // HOUR_OF_DAY > 19 covers 20:00 to 23:59, which
                                                // matches the 8PM in the badge names. The tiers are
                                                // the same as the morning ones, but they go through
                                                // addAfter8PmBadge.
                                                if (pushUpsCount1 != null
                                                        && Calendar.getInstance()
                                                        .get(Calendar.HOUR_OF_DAY) > 19) {
                                                    int value = pushUpsCount1;
                                                    // For example, 120 reps at 21:30 fall in 100 to 249
                                                    // and give the "100 Push Ups After 8PM" badge, tier
                                                    // 4.
                                                    if (10 <= value && 24 >= value) {
                                                        viewModel1.addAfter8PmBadge(
                                                                new Badge(
                                                                        "10 Push Ups After 8PM", 1,
                                                                        "Push Ups After 8PM Badges"));
                                                    } else {
                                                        if (25 <= value && 49 >= value) {
                                                            viewModel1.addAfter8PmBadge(
                                                                    new Badge(
                                                                            "25 Push Ups After 8PM", 2,
                                                                            "Push Ups After 8PM Badges"));
                                                        } else {
                                                            if (50 <= value && 99 >= value) {
                                                                viewModel1.addAfter8PmBadge(
                                                                        new Badge(
                                                                                "50 Push Ups After 8PM",
                                                                                3,
                                                                                "Push Ups After 8PM Badges"));
                                                            } else {
                                                                if (100 <= value && 249 >= value) {
                                                                    viewModel1.addAfter8PmBadge(
                                                                            new Badge(
                                                                                    "100 Push Ups After 8PM",
                                                                                    4,
                                                                                    "Push Ups After 8PM Badges"));
                                                                } else {
                                                                    if (250 <= value && 499 >= value) {
                                                                        viewModel1.addAfter8PmBadge(
                                                                                new Badge(
                                                                                        "250 Push Ups After 8PM",
                                                                                        5,
                                                                                        "Push Ups After 8PM Badges"));
                                                                    } else {
                                                                        if (value >= 500) {
                                                                            viewModel1.addAfter8PmBadge(
                                                                                    new Badge(
                                                                                            "500 Push Ups After 8PM",
                                                                                            6,
                                                                                            "Push Ups After 8PM Badges"));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Badge checks run on every view creation, including
                                                // after a rotation, before the root view is
                                                // returned.
                                                PushUpSummaryBinding binding4 = this.binding;
                                                return (ConstraintLayout) binding4.root;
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
        // Only reached when one of the ten lookups failed. getResourceName turns the id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
