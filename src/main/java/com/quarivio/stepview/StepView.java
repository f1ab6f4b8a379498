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
 * label per step. The one-letter fields keep the names that BadgesFragment uses.
 */
public class StepView extends LinearLayout {
    public BaseStepViewIndicator indicator;
    public RelativeLayout container;
    /** The steps shown (StepItem), in order. */
    public ArrayList r;
    /** One label TextView per step, in the same order; their owner keeps them in container. */
    public final ArrayList s = new ArrayList();
    /** Label colours by step state: k for state 1, l for 2, m for 3 and n for 4. */
    public int k;
    public int l;
    public int m;
    public int n;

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
        for (int i = 0; i < s.size(); i++) {
            TextView label = (TextView) s.get(i);
            StepItem step = (StepItem) r.get(i);
            // Setting an unchanged text would ask for a new layout on every draw.
            if (!step.name.contentEquals(label.getText())) {
                label.setText(step.name);
            }
            int ordinal = EnumOrdinals.ordinal(step.state);
            label.setTextColor(ordinal == 0 ? k : ordinal == 1 ? l : ordinal == 2 ? m : n);
            if (i < positions.size()) {
                label.setX((Float) positions.get(i) - label.getMeasuredWidth() / 2.0f);
            }
        }
    }
}
