package com.quarivio.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import step.StepItem;

import util.EnumOrdinals;

/**
 * Base of the step views: the indicator with its row of dots, above a container that holds one
 * label per step.
 */
public class StepView extends LinearLayout {
    public BaseStepViewIndicator indicator;
    public RelativeLayout container;
    /** The steps shown (StepItem), in order. */
    public ArrayList steps;
    /** One label TextView per step, in the same order; their owner keeps them in container. */
    public final ArrayList labels = new ArrayList();
    /** Label colours by step state: current (state 1), upcoming (2), completed (3) and missed (4). */
    public int currentTextColor;
    public int upcomingTextColor;
    public int completedTextColor;
    public int missedTextColor;

    public StepView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The labels get their names before they are measured.
        refresh();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Names each step in its label, coloured by the step's state and centred under its dot. */
    public void refresh() {
        ArrayList positions = indicator.positions;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = (TextView) labels.get(i);
            StepItem step = (StepItem) steps.get(i);
            // Setting an unchanged text would ask for a new layout on every draw.
            if (!step.name.contentEquals(label.getText())) {
                label.setText(step.name);
            }
            int ordinal = EnumOrdinals.ordinal(step.state);
            label.setTextColor(ordinal == 0 ? currentTextColor : ordinal == 1 ? upcomingTextColor : ordinal == 2 ? completedTextColor : missedTextColor);
            if (i < positions.size()) {
                label.setX((Float) positions.get(i) - label.getMeasuredWidth() / 2.0f);
            }
        }
    }
}
