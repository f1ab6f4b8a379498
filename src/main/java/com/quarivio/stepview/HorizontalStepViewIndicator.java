/*
 * Horizontal step indicator: a row of icons centred across the view, joined by bars or dashed
 * lines. onMeasure records measuredWidth, and onSizeChanged derives the bar's vertical span and
 * the dot centres from it. onDraw rebuilds the centres from the current steps before drawing, so a
 * steps list changed without a resize still lays out correctly. Both passes call
 * stepView.refresh() when a StepView is linked. Colors are copied into the paints at the start of
 * each draw, so a new lineColor, doneColor or missedColor shows on the next invalidate.
 */
package com.quarivio.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import step.StepItem;

import util.EnumOrdinals;

class HorizontalStepViewIndicator extends BaseStepViewIndicator {
    public float centerY;
    public float lineBottom;
    public float lineTop;
    public int measuredWidth;

    public HorizontalStepViewIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int maxWidth = this.defaultSize * 2;
        // Unless the width is exact (MeasureSpec.EXACTLY), the width is capped at
        // twice defaultSize. measuredWidth then drives the dot positions.
        if (mode != View.MeasureSpec.EXACTLY) {
            size = Math.min(maxWidth, size);
        }
        this.measuredWidth = size;
        // Height is defaultSize, lowered to the offered size under AT_MOST or EXACTLY, so 80 px
        // with 60 offered becomes 60.
        int height = this.defaultSize;
        if (heightMode != View.MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(size, height);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With height 80 and barThickness 4, centerY is 40 and the bar spans 38 to 42.
        this.centerY = getHeight() * 0.5f;
        float halfThickness = this.barThickness / 2.0f;
        this.lineTop = this.centerY - halfThickness;
        this.lineBottom = this.centerY + halfThickness;
        this.positions.clear();
        ArrayList stepList = this.steps;
        int size = stepList == null ? 0 : stepList.size();
        // Centre i is offset + r + i*(2r + spacing), where offset is half the width left after n
        // dots and n-1 gaps. With width 400, r 22.4, spacing 68 and three steps, the row is 270.4
        // wide, offset is 64.8, and the centres are 87.2, 200 and 312.8.
        for (int index = 0; index < size; index++) {
            // Centre the row of dots horizontally and place each one after the previous
            this.positions.add(Float.valueOf(index * this.stepSpacing + (this.dotRadius * index * 2.0f
                    + ((this.measuredWidth - size * this.dotRadius * 2.0f - (size - 1) * this.stepSpacing) / 2.0f
                    + this.dotRadius))));
        }
        StepView stepView = this.stepView;
        if (stepView != null) {
            stepView.refresh();
        }
    }

    @Override // android.view.View
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.positions.clear();
        ArrayList stepList = this.steps;
        int size = stepList == null ? 0 : stepList.size();
        for (int index = 0; index < size; index++) {
            // Uses the same centring as onSizeChanged, recomputed on every draw from the current
            // steps list.
            this.positions.add(Float.valueOf(index * this.stepSpacing + (this.dotRadius * index * 2.0f
                    + ((this.measuredWidth - size * this.dotRadius * 2.0f - (size - 1) * this.stepSpacing) / 2.0f
                    + this.dotRadius))));
        }
        StepView stepView = this.stepView;
        if (stepView != null) {
            stepView.refresh();
        }
        this.linePaint.setColor(this.lineColor);
        this.donePaint.setColor(this.doneColor);
        this.missedPaint.setColor(this.missedColor);
        // Each connector takes its style from the later of its two steps. State 3 gives a filled
        // bar in donePaint, state 4 a filled bar in missedPaint, and anything else a dashed line.
        // Bars reach 7 px into each dot so no gap shows beside the icons.
        for (int index = 0; index < this.positions.size() - 1; index++) {
            float startX = (Float) this.positions.get(index);
            int nextIndex = index + 1;
            float endX = (Float) this.positions.get(nextIndex);
            // The connector test compares the raw state value, while the icon loop below maps the
            // state through EnumOrdinals.ordinal first.
            if (((StepItem) this.steps.get(nextIndex)).state == 3) {
                float top = this.lineTop;
                float radius = this.dotRadius;
                canvas.drawRect((startX + radius) - 7.0f, top, (endX - radius) + 7.0f, this.lineBottom, this.donePaint);
            } else if (((StepItem) this.steps.get(nextIndex)).state == 4) {
                float top = this.lineTop;
                float radius = this.dotRadius;
                canvas.drawRect((startX + radius) - 7.0f, top, (endX - radius) + 7.0f, this.lineBottom, this.missedPaint);
            } else {
                this.path.moveTo(startX + this.dotRadius, this.centerY);
                this.path.lineTo(endX - this.dotRadius, this.centerY);
                canvas.drawPath(this.path, this.linePaint);
                // Cleared after each dashed segment so the next drawPath does not repeat it.
                this.path.reset();
            }
        }
        for (int index = 0; index < this.positions.size(); index++) {
            float centerX = (Float) this.positions.get(index);
            this.bounds.set((int) (centerX - this.dotRadius), (int) (this.centerY - this.dotRadius), (int) (centerX + this.dotRadius), (int) (this.centerY + this.dotRadius));
            // Icons are chosen by ordinal: 0 current, 1 upcoming, 2 completed, 3 missed. Any other
            // ordinal draws no icon.
            int stateIndex = EnumOrdinals.ordinal(((StepItem) this.steps.get(index)).state);
            if (stateIndex != 0) {
                if (stateIndex != 1) {
                    if (stateIndex != 3) {
                        if (stateIndex == 2) {
                            this.completedIcon.setBounds(this.bounds);
                            this.completedIcon.draw(canvas);
                        }
                    } else {
                        this.missedIcon.setBounds(this.bounds);
                        this.missedIcon.draw(canvas);
                    }
                } else {
                    this.upcomingIcon.setBounds(this.bounds);
                    this.upcomingIcon.draw(canvas);
                }
            } else {
                // donePaint turns white while the current icon is drawn. All connectors for this
                // pass are already drawn, and the next draw restores doneColor before it draws any
                // connector.
                this.donePaint.setColor(-1);
                this.currentIcon.setBounds(this.bounds);
                this.currentIcon.draw(canvas);
            }
        }
    }
}
