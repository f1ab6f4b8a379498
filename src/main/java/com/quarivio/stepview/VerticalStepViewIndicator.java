/*
 * Vertical step indicator: a column of icons joined by filled bars or dashed lines. onMeasure
 * sizes the height to fit the steps, and onSizeChanged turns that height into each step's centre
 * y, counting up from the bottom because reversed is true. onDraw uses those stored centres
 * without recomputing them, so a changed steps list only moves after a new size pass. Each draw
 * also calls stepView.refresh() when a StepView is linked and reloads the line and done colors.
 */
package com.quarivio.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import step.StepItem;

import util.EnumOrdinals;

class VerticalStepViewIndicator extends BaseStepViewIndicator {
    public float centerX;
    public int measuredHeight;
    public float lineLeft;
    public float lineRight;

    public VerticalStepViewIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredHeight = 0;
        ArrayList stepList = this.steps;
        int size = stepList == null ? 0 : stepList.size();
        // Empty or null steps give height 0. With three steps, dotRadius 22.4, spacing 68 and no
        // padding, the height is 134.4 + 136 = 270.4, truncated to 270.
        if (size > 0) {
            this.measuredHeight = (int) (getPaddingTop() + getPaddingBottom() + (this.dotRadius * 2.0f * size) + ((size - 1) * this.stepSpacing));
        }
        // Width is defaultSize, clamped to the offered size unless the spec is UNSPECIFIED.
        setMeasuredDimension(View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED ? Math.min(this.defaultSize, View.MeasureSpec.getSize(widthMeasureSpec)) : this.defaultSize, this.measuredHeight);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth() / 2 is integer division, so an 81 px width gives a centerX of 40.
        this.centerX = getWidth() / 2;
        float halfThickness = this.barThickness / 2.0f;
        this.lineLeft = this.centerX - halfThickness;
        this.lineRight = this.centerX + halfThickness;
        this.positions.clear();
        ArrayList stepList = this.steps;
        int size = stepList == null ? 0 : stepList.size();
        for (int index = 0; index < size; index++) {
            // When reversed, step 0 sits at the bottom. With height 270, r 22.4 and spacing 68,
            // the centres are 247.6, 134.8 and 22.0, each 2r + spacing above the last.
            if (this.reversed) {
                this.positions.add(Float.valueOf(this.measuredHeight - (index * this.stepSpacing + (index * this.dotRadius * 2.0f + this.dotRadius))));
            } else {
                this.positions.add(Float.valueOf(index * this.stepSpacing + (index * this.dotRadius * 2.0f + this.dotRadius)));
            }
        }
        StepView stepView = this.stepView;
        if (stepView != null) {
            stepView.refresh();
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StepView stepView = this.stepView;
        if (stepView != null) {
            stepView.refresh();
        }
        this.linePaint.setColor(this.lineColor);
        this.donePaint.setColor(this.doneColor);
        for (int i = 0; i < this.positions.size() - 1; i++) {
            float startY = (Float) this.positions.get(i);
            int nextIndex = i + 1;
            float endY = (Float) this.positions.get(nextIndex);
            int state = ((StepItem) this.steps.get(nextIndex)).state;
            boolean reversed = this.reversed;
            // Only state 3 gets a solid bar, and every other state of the later step, 4 included,
            // gets a dashed line. In reversed order the later step sits higher, so the segment
            // runs from endY + r down to startY - r. Bars reach 10 px into both dots.
            if (state == 3) {
                if (reversed) {
                    canvas.drawRect(this.lineLeft, (endY + this.dotRadius) - 10.0f, this.lineRight, (startY - this.dotRadius) + 10.0f, this.donePaint);
                } else {
                    canvas.drawRect(this.lineLeft, (startY + this.dotRadius) - 10.0f, this.lineRight, (endY - this.dotRadius) + 10.0f, this.donePaint);
                }
            } else {
                if (reversed) {
                    this.path.moveTo(this.centerX, endY + this.dotRadius);
                    this.path.lineTo(this.centerX, startY - this.dotRadius);
                    canvas.drawPath(this.path, this.linePaint);
                } else {
                    this.path.moveTo(this.centerX, startY + this.dotRadius);
                    this.path.lineTo(this.centerX, endY - this.dotRadius);
                    canvas.drawPath(this.path, this.linePaint);
                }
                this.path.reset();
            }
        }
        for (int index = 0; index < this.positions.size(); index++) {
            float centerY = (Float) this.positions.get(index);
            this.bounds.set((int) (this.centerX - this.dotRadius), (int) (centerY - this.dotRadius), (int) (this.centerX + this.dotRadius), (int) (centerY + this.dotRadius));
            // Ordinal 0 draws the current icon, 2 the missed icon, and every other ordinal the
            // upcoming icon.
            int stateIndex = EnumOrdinals.ordinal(((StepItem) this.steps.get(index)).state);
            if (stateIndex != 0) {
                if (stateIndex != 2) {
                    this.upcomingIcon.setBounds(this.bounds);
                    this.upcomingIcon.draw(canvas);
                } else {
                    this.missedIcon.setBounds(this.bounds);
                    this.missedIcon.draw(canvas);
                }
            } else {
                // donePaint turns white while the current icon is drawn, and the next draw reloads
                // doneColor before any connector uses it.
                this.donePaint.setColor(-1);
                this.currentIcon.setBounds(this.bounds);
                this.currentIcon.draw(canvas);
            }
        }
    }
}
