/*
 * Looks up the four views of one statistics card by id under the card view given to bind. It
 * exposes them both as public fields and through getters that return the same objects.
 */
package cardbinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;

/**
 * The views of one statistics card (layout stat_card).
 */
public final class AnalyticsCardBinding {
    public final LottieAnimationView animationView;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    public final MaterialTextView periodText;

    /**
     * findViewById returns null for an id that is not under card, so a field can hold null without
     * any error here.
     */
    private AnalyticsCardBinding(View card) {
        animationView = card.findViewById(R.id.statCardAnimation);
        titleText = card.findViewById(R.id.statCardTitle);
        valueText = card.findViewById(R.id.statCardValue);
        periodText = card.findViewById(R.id.statCardPeriod);
    }

    /**
     * The constructor is private, so this is the only way in. Each call looks the views up again
     * and returns a new binding.
     */
    public static AnalyticsCardBinding bind(View card) {
        return new AnalyticsCardBinding(card);
    }

    // The names the Calendar tab reads the same card by (cards.CardHolder there)
    public LottieAnimationView getAnimation() {
        return animationView;
    }

    public MaterialTextView getTitle() {
        return titleText;
    }

    public MaterialTextView getValue() {
        return valueText;
    }

    /**
     * The date is read from the card's period text view.
     */
    public MaterialTextView getDate() {
        return periodText;
    }
}
