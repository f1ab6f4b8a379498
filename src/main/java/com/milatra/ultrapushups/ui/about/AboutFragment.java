/*
 * Builds the About screen. onCreateView inflates the layout, checks that five views exist, keeps
 * the text view and both buttons in fields, sets the version text and registers this fragment as
 * the buttons' click listener. onClick picks an action by view id: the feedback button opens a
 * chooser for a send intent whose body is prefilled with device details, and the privacy button
 * opens a web page. onDestroyView drops the binding again.
 */
package com.milatra.ultrapushups.ui.about;

import layouts.FragmentAboutBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import androidx.viewbinding.ViewBindings;

public final class AboutFragment extends Fragment implements View.OnClickListener {

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  public FragmentAboutBinding binding;
  /**
   * These three fields are set again on each onCreateView.
   */
  public MaterialTextView versionNumberTextView;
  public MaterialButton sendFeedbackButton;
  public MaterialButton privacyPolicyButton;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View root = inflater.inflate(R.layout.fragment_about, container, false);
      int id;
      // Views are checked in layout order, and the first missing one decides id. For example, if
      // only sendFeedbackButton is missing, the error names it. cardImage and cardViewCardView are
      // only checked, not kept.
      if ((ImageView) ViewBindings.findChildViewById(root, R.id.cardImage) != null) {
          MaterialTextView versionText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.versionNumberText);
          if (versionText != null) {
              if ((MaterialTextView) ViewBindings.findChildViewById(root, R.id.cardViewCardView) != null) {
                  MaterialButton feedbackButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.sendFeedbackButton);
                  if (feedbackButton != null) {
                      MaterialButton policyButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.privacyPolicyButton);
                      if (policyButton != null) {

                          // The root must be a ConstraintLayout, or this cast throws.
                          FragmentAboutBinding binding = new FragmentAboutBinding((ConstraintLayout) root, versionText, feedbackButton, policyButton);

                          this.binding = binding;
                          this.versionNumberTextView = versionText;
                          this.sendFeedbackButton = feedbackButton;

                          // The privacy button is read back from the binding rather than from the
                          // local variable.
                          binding = this.binding;
                          Intrinsics.checkNotNull(binding);
                          this.privacyPolicyButton = binding.privacyPolicyButton;

                          View sendFeedbackButton = this.sendFeedbackButton;
                          // The fields were set just above, so these null checks pass here.
                          if (sendFeedbackButton == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("sendFeedbackButton");
                              throw null;
                          }
                          sendFeedbackButton.setOnClickListener(this);

                          View privacyPolicyButton = this.privacyPolicyButton;
                          if (privacyPolicyButton == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("privacyPolicyButton");
                              throw null;
                          }
                          privacyPolicyButton.setOnClickListener(this);

                          TextView versionNumberTextView = this.versionNumberTextView;
                          if (versionNumberTextView == null) {
                              Intrinsics.throwUninitializedPropertyAccessException(
                                      "versionNumberTextView");
                              throw null;
                          }
                          // The version text is a fixed string, not read from the package.
                          versionNumberTextView.setText("1.2");

                          FragmentAboutBinding binding1 = this.binding;
                          Intrinsics.checkNotNull(binding1);
                          return binding1.root;
                      }
                      id = R.id.privacyPolicyButton;
                  } else {
                      id = R.id.sendFeedbackButton;
                  }
              } else {
                  id = R.id.cardViewCardView;
              }
          } else {
              id = R.id.versionNumberText;
          }
      } else {
          id = R.id.cardImage;
      }
      // Turns the chosen id into its resource name for the exception message.
      String resName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  @Override
  public final void onClick(View v) {
    // A null view is ignored, and so is any id other than the two buttons.
    if (v == null) {
      return;
    }
    int i = v.getId();
    if (i == R.id.sendFeedbackButton) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("plain/text");
      intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@support.example" });
      intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Regarding Ultra Push Ups App");
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;
      // startsWith is case-sensitive. With manufacturer "maker" and model "maker one" the result
      // is "Maker one", while model "One" gives "maker One".
      if (model.startsWith(manufacturer)) {
        // Capitalize the first character of the model name
        Locale locale = Locale.getDefault();
        if (model.length() > 0) {
          char first = model.charAt(0);
          if (Character.isLowerCase(first)) {
            StringBuilder capitalized = new StringBuilder();
            char titleCase = Character.toTitleCase(first);
            // For most letters title case and upper case match, so the locale-aware upper case is
            // used. A digraph such as ǆ has title case ǅ but upper case Ǆ, so its title case is
            // kept.
            if (titleCase != Character.toUpperCase(first)) {
              capitalized.append(titleCase);
            } else {
              capitalized.append(model.substring(0, 1).toUpperCase(locale));
            }
            model = capitalized.append(model.substring(1)).toString();
          }
        }
      } else {
        model = manufacturer + " " + model;
      }
      // The version code in the body is a fixed literal, like the version text.
      intent.putExtra(Intent.EXTRA_TEXT, "Device Model: " + model
          + "\nAndroid Version: " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")"
          + "\nVersion Code: 10"
          + "\nCountry: " + Locale.getDefault().getDisplayCountry()
          + "\nLanguage: " + Locale.getDefault().getDisplayName()
          + "\nPackage Name: " + requireContext().getPackageName()
          + "\n\nType Your Message Below:\n\n");
      // The chooser lets the user pick the mail app each time.
      startActivity(Intent.createChooser(intent, "Choose the mailing app"));
    } else if (i == R.id.privacyPolicyButton) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("http://www.privacy.example/ultra_push_ups_privacy_policy.html"));
      // Opens the page in whichever app handles the view intent.
      startActivity(intent);
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The binding is dropped here and rebuilt on the next onCreateView(). Until then binding is null.
    binding = null;
  }
}
