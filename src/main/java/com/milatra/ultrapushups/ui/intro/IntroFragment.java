/*
 * Shows an intro screen that plays an animated image and returns to the previous screen when its
 * button is pressed. onCreateView inflates the layout, checks that the image, text and button
 * views exist, and keeps a binding and the image view. Glide then loads the intro_gif drawable
 * into that image view. onClick pops the navigation back stack, and onDestroyView drops the
 * binding.
 */
package com.milatra.ultrapushups.ui.intro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import binding.IntroBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.navigation.Navigation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;

import kotlin.jvm.internal.Intrinsics;

public final class IntroFragment extends Fragment implements View.OnClickListener {
    public IntroBinding binding;
    public ImageView introGifView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.intro, container, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // required view that is absent; for example, a missing text view leaves it at
        // R.id.intro_textView. The text view is only checked for presence and is not kept.
        int missingId = R.id.intro_gif_image_view;
        ImageView gifView = (ImageView) ViewBindings.findChildViewById(view, R.id.intro_gif_image_view);
        if (gifView != null) {
            missingId = R.id.intro_textView;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.intro_textView) != null) {
                missingId = R.id.validate_button;
                MaterialButton validateBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.validate_button);
                if (validateBtn != null) {
                    this.binding = new IntroBinding((ConstraintLayout) view, gifView, validateBtn);
                    this.introGifView = gifView;
                    validateBtn.setOnClickListener(this);
                    // Glide.with(this) ties the request to this fragment's lifecycle, so the load
                    // is paused or cleared together with the fragment.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(R.drawable.intro_gif);
                    ImageView imageView = this.introGifView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("introGifView");
                        throw null;
                    }
                    requestBuilder.into(imageView);
                    IntroBinding currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    return (ConstraintLayout) currentBinding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding means the destroyed view hierarchy is no longer held through this
        // field, although introGifView still points at the old image view.
        this.binding = null;
    }

    @Override
    public final void onClick(View view) {
        // The navigation controller is looked up through the activity's navHostFragment, and
        // popping returns to whichever destination opened this screen; clicks from other views are
        // ignored.
        if (view != null && view.getId() == R.id.validate_button) {
            Navigation.findNavController(requireActivity(), R.id.navHostFragment).popBackStack();
        }
    }
}
