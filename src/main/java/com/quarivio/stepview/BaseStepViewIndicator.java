/*
 * Shared base for the step indicator views. The constructor derives every size from 40 dp, sets up
 * three paints and four state icons, and starts all three colors at -1, which is opaque white.
 * Subclasses fill positions with a Float centre coordinate for each entry in steps, draw the
 * connectors and icons into bounds, and call back stepView.refresh(). path and bounds are reused
 * across draws instead of being allocated for each frame.
 */
package com.quarivio.stepview;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseStepViewIndicator extends View {
    public final Rect bounds;
    public float dotRadius;
    /**
     * defaultSize is 40 dp in pixels. At density 2.0 that is 80 px, which gives barThickness 4,
     * dotRadius 22.4 and stepSpacing 68.
     */
    public final int defaultSize;
    public final float barThickness;
    public final float stepSpacing;
    public int missedColor;
    public final Path path;
    public int lineColor;
    public int doneColor;
    public HorizontalStepView stepView;
    public final Paint linePaint;
    public final Paint donePaint;
    public final Paint missedPaint;
    public final ArrayList positions;
    public ArrayList steps;
    public Drawable missedIcon;
    public Drawable currentIcon;
    public Drawable upcomingIcon;
    public Drawable completedIcon;
    /**
     * This field is final and set true in the constructor, so vertical indicators lay steps out
     * from the bottom up.
     */
    public final boolean reversed;

    public BaseStepViewIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Log.d("SVI", "convertDpToPx called with 40.0");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Log.d("SVI", String.format("SVI displayMetrics: h: %d, w: %d. Density: %f", Integer.valueOf(displayMetrics.heightPixels), Integer.valueOf(displayMetrics.widthPixels), Float.valueOf(displayMetrics.density)));
        this.defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, getResources().getDisplayMetrics());
        this.lineColor = -1;
        this.doneColor = -1;
        this.missedColor = -1;
        this.bounds = new Rect();
        this.reversed = true;
        this.path = new Path();
        // The dash pattern is 8 px on and 8 px off with phase 1. Only linePaint gets this effect,
        // so only the dashed connectors show gaps.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{8.0f, 8.0f, 8.0f, 8.0f}, 1.0f);
        this.positions = new ArrayList();
        this.linePaint = new Paint();
        this.donePaint = new Paint();
        this.missedPaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(2.0f);
        this.donePaint.setAntiAlias(true);
        this.donePaint.setColor(this.doneColor);
        this.donePaint.setStyle(Paint.Style.STROKE);
        this.donePaint.setStrokeWidth(2.0f);
        this.missedPaint.setAntiAlias(true);
        this.missedPaint.setColor(this.missedColor);
        this.missedPaint.setStyle(Paint.Style.STROKE);
        this.missedPaint.setStrokeWidth(2.0f);
        this.linePaint.setPathEffect(dashPathEffect);
        // The done and missed paints switch to FILL after the shared stroke setup because they
        // paint solid bars.
        this.donePaint.setStyle(Paint.Style.FILL);
        this.missedPaint.setStyle(Paint.Style.FILL);
        this.barThickness = this.defaultSize * 0.05f;
        this.dotRadius = this.defaultSize * 0.28f;
        this.stepSpacing = this.defaultSize * 0.85f;
        this.missedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_radio_button_off);
        this.currentIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_assignment_black_24dp);
        this.upcomingIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_bookmark_border_24);
        this.completedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_check_circle);
    }
}
