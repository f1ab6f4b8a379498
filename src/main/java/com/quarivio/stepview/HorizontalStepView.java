/*
 * Inflates step_view into itself and links the layout's indicator back to this view, so the
 * indicator's size and draw passes can call refresh. container keeps the step_view_container
 * layout.
 */
package com.quarivio.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class HorizontalStepView extends StepView {
    public HorizontalStepView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = View.inflate(getContext(), R.layout.step_view, this);
        this.indicator = (BaseStepViewIndicator) view.findViewById(R.id.step_view_indicator);
        this.indicator.stepView = this;
        this.container = (RelativeLayout) view.findViewById(R.id.step_view_container);
    }
}
