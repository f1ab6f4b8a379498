/*
 * Turns a RadioGroup's RadioButton children into a row of joined segments with a shared border,
 * rounded outer ends, and colours, ripple and typeface that follow the checked state. The
 * constructor reads the look values once from styled attributes, falling back to library defaults.
 * After inflation, onFinishInflate classes each RadioButton child as first, middle, last or sole
 * segment. It then gives that child a state-list background, which createBackground builds from
 * two createSegmentShape layers. Clicks then go through onClick, which swaps typefaces, notifies
 * the listener and records the checked segment.
 */
package com.calletro.segmentedbutton;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import enums.EnumSupport;

import kotlin.NoWhenBranchMatchedException;

import segmented.OnSegmentCheckedListener;

public final class SegmentedButton extends RadioGroup implements View.OnClickListener {
   /**
    * Child index of the last clicked button, null until the first click; onClick compares against
    * it so a repeat click on the same segment does nothing.
    */
   public Integer checkedIndex;
   /**
    * Button that last got the checked typeface, kept so the next click can give it back the
    * regular typeface.
    */
   public RadioButton checkedButton;
   /**
    * Falls back to typeface when only the regular font attribute is set, and stays null when
    * neither font attribute is set.
    */
   public Typeface checkedTypeface;
   /**
    * Holds one state id; the unchecked set below is its negation, which state lists read as that
    * state being absent, so each segment matches exactly one of the two entries.
    */
   public final int[] checkedStateSet;
   public final int checkedBackgroundColor;
   /**
    * Density times 0.1 pixels, e.g. 0.2 at density 2; createBackground passes it as the radius of
    * the corners marked inner, so those corners are close to square.
    */
   public final float strokeWidth;
   public final int[] uncheckedStateSet;
   public final int buttonWidthMode;
   public final int textSize;
   public final int buttonHeight;
   public final int textColorUnchecked;
   public final int textColorChecked;
   public final int uncheckedBackgroundColor;
   public final int borderColor;
   public final int borderWidth;
   /**
    * Used on the sides a segment shares with a neighbour, so two touching segments together draw
    * about one border's width between them.
    */
   public final int halfBorderWidth;
   public final float cornerRadius;
   /**
    * cornerRadius minus halfBorderWidth, so the inset fill's curve sits inside the border layer's
    * curve.
    */
   public final float innerCornerRadius;
   public final int rippleColorUnchecked;
   public final int rippleColorChecked;
   public Typeface typeface;
   /**
    * Called from onClick each time the checked segment changes; may be null.
    */
   public OnSegmentCheckedListener listener;
   /**
    * Only stored and returned by its two accessors in this class.
    */
   public Integer initialCheckedIndex;

   public SegmentedButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Resources system = Resources.getSystem();
      this.strokeWidth = system.getDisplayMetrics().density * 0.1F;
      this.checkedStateSet = new int[]{16842912};
      this.uncheckedStateSet = new int[]{-16842912};
      // Attributes are read by index into the SegmentedButton styleable, and each read passes a
      // default from this library's resources, so an unset attribute still yields a value.
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SegmentedButton, 0, 0);
      this.buttonWidthMode = EnumSupport.values(2)[array.getInt(10, 1)];
      this.textSize = array.getDimensionPixelSize(13, context.getResources().getDimensionPixelSize(com.calletro.segmentedbutton.R.dimen.default_button_text_size));
      this.buttonHeight = array.getDimensionPixelSize(9, context.getResources().getDimensionPixelSize(com.calletro.segmentedbutton.R.dimen.default_button_height));
      this.textColorUnchecked = array.getColor(11, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_text_color_unchecked));
      this.textColorChecked = array.getColor(12, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_text_color_checked));
      this.uncheckedBackgroundColor = array.getColor(5, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_background_unchecked));
      this.checkedBackgroundColor = array.getColor(6, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_background_checked));
      this.borderColor = array.getColor(0, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_border_color));
      this.borderWidth = array.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(com.calletro.segmentedbutton.R.dimen.default_border_width));
      this.cornerRadius = (float)array.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(com.calletro.segmentedbutton.R.dimen.default_corner_radius));
      this.rippleColorUnchecked = array.getColor(3, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_ripple_color_unchecked));
      this.rippleColorChecked = array.getColor(4, ContextCompat.getColor(context, com.calletro.segmentedbutton.R.color.default_ripple_color_checked));
      float halfWidth = (float)this.borderWidth / (float)2;
      if (Float.isNaN(halfWidth)) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      }

      // Math.round takes a .5 value up: borderWidth 3 gives 1.5 and then 2, and with cornerRadius
      // 8 innerCornerRadius becomes 6.
      this.halfBorderWidth = Math.round(halfWidth);
      this.innerCornerRadius = this.cornerRadius - (float)this.halfBorderWidth;
      // -1 marks an unset font attribute, in which case typeface stays null.
      int typefaceId = array.getResourceId(7, -1);
      if (typefaceId != -1) {
         this.typeface = ResourcesCompat.getFont(context, typefaceId);
      }

      int checkedTypefaceId = array.getResourceId(8, -1);
      if (checkedTypefaceId != -1) {
         this.checkedTypeface = ResourcesCompat.getFont(context, checkedTypefaceId);
      } else if (typefaceId != -1) {
         this.checkedTypeface = this.typeface;
      }

      // Recycled only after the last read, since the array must not be used afterwards.
      array.recycle();
   }

   public final Integer getInitialCheckedIndex() {
      return this.initialCheckedIndex;
   }

   public final void setInitialCheckedIndex(Integer initialCheckedIndex) {
      this.initialCheckedIndex = initialCheckedIndex;
   }

   @Override
   public final void onClick(View view) {
      // Clicks on views that are not RadioButtons are ignored.
      RadioButton button = view instanceof RadioButton ? (RadioButton)view : null;
      if (button != null) {
         int index = this.indexOfChild(button);
         Integer current = this.checkedIndex;
         // Acts on the first click, when no index is recorded, or when the clicked child index
         // differs from the recorded one.
         if (current == null || current != index) {
            button.setTypeface(this.checkedTypeface);
            // Runs after the new button gets the checked typeface but before the previous button
            // is reset and before checkedIndex changes, so inside the listener checkedIndex still
            // names the prior segment.
            OnSegmentCheckedListener listener = this.listener;
            if (listener != null) {
               listener.onSegmentChecked(button);
            }

            RadioButton previous = this.checkedButton;
            if (previous != null) {
               previous.setTypeface(this.typeface);
            }

            this.checkedButton = button;
            this.checkedIndex = index;
         }
      }
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      // Children exist only once inflation is done, so styling happens here and not in the
      // constructor; positions count every child, and children that are not RadioButtons are
      // skipped.
      int lastIndex = this.getChildCount();
      if (lastIndex >= 0) {
         int position = 0;

         while(true) {
            View child = this.getChildAt(position);
            RadioButton button = child instanceof RadioButton ? (RadioButton)child : null;
            if (button != null) {
               button.setOnClickListener(this);
               // Segment kind: 1 first, 2 middle, 3 last, 4 only one
               int segment;
               // Example: with three children, positions 0, 1, 2 become kinds 1, 2, 3; a single
               // child becomes kind 4.
               if (this.getChildCount() == 1) {
                  segment = 4;
               } else if (position + 1 == 1) {
                  segment = 1;
               } else if (position + 1 == this.getChildCount()) {
                  segment = 3;
               } else {
                  segment = 2;
               }

               button.setTextSize(0, (float)this.textSize);
               button.setTypeface(this.typeface);
               StateListDrawable background = new StateListDrawable();
               // The checked entry uses the fill colour as its border colour too, so the border
               // blends into the fill, while the unchecked entry keeps borderColor.
               background.addState(this.checkedStateSet, this.createBackground(segment, this.checkedBackgroundColor, this.checkedBackgroundColor));
               background.addState(this.uncheckedStateSet, this.createBackground(segment, this.uncheckedBackgroundColor, this.borderColor));
               // Text colour follows the same two state sets as the background.
               button.setTextColor(new ColorStateList(new int[][]{this.uncheckedStateSet, this.checkedStateSet}, new int[]{this.textColorUnchecked, this.textColorChecked}));
               // The state-list background is both content and mask, so the ripple stays inside
               // the segment's shape, and its colour follows the checked state.
               button.setBackground(new RippleDrawable(new ColorStateList(new int[][]{this.uncheckedStateSet, this.checkedStateSet}, new int[]{this.rippleColorUnchecked, this.rippleColorChecked}), background, background));
               // Clearing the button drawable removes the radio indicator, so only the segment
               // background shows.
               button.setButtonDrawable(null);
               button.setGravity(17);
               int width;
               // Mode ordinal 0 gives layout width -1 and ordinal 1 gives -2; the height is fixed
               // and each button gets weight 1.
               switch(EnumSupport.ordinal(this.buttonWidthMode)) {
               case 0:
                  width = -1;
                  break;
               case 1:
                  width = -2;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
               }

               button.setLayoutParams(new RadioGroup.LayoutParams(width, this.buttonHeight, 1.0F));
            }

            if (position == lastIndex) {
               return;
            }

            ++position;
         }
      }
   }

   /**
    * Stacks a fill-coloured shape over a border-coloured shape, then insets the fill (left, top,
    * right, bottom) so the border shows around it. Case 3 insets every side by the full
    * borderWidth. Case 1 uses halfBorderWidth on both left and right, while cases 0 and 2 halve
    * only the right or only the left side. Any other ordinal leaves the fill un-inset.
    */
   public final LayerDrawable createBackground(int segment, int fillColor, int borderColor) {
      LayerDrawable drawable = new LayerDrawable(new ShapeDrawable[]{this.createSegmentShape(segment, borderColor, this.cornerRadius, this.strokeWidth), this.createSegmentShape(segment, fillColor, this.innerCornerRadius, this.strokeWidth)});
      switch(EnumSupport.ordinal(segment)) {
      case 0:
         drawable.setLayerInset(1, this.borderWidth, this.borderWidth, this.halfBorderWidth, this.borderWidth);
         break;
      case 1:
         drawable.setLayerInset(1, this.halfBorderWidth, this.borderWidth, this.halfBorderWidth, this.borderWidth);
         break;
      case 2:
         drawable.setLayerInset(1, this.halfBorderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
         break;
      case 3:
         drawable.setLayerInset(1, this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
         break;
      }

      return drawable;
   }

   /**
    * Builds a filled, anti-aliased rounded rectangle whose radii array holds x and y pairs for
    * top-left, top-right, bottom-right and bottom-left. Corners given outerRadius get the full
    * curve; those given innerRadius get the fourth argument, which createBackground passes as
    * strokeWidth.
    */
   public final ShapeDrawable createSegmentShape(int segment, int color, float outerRadius, float innerRadius) {
      ShapeDrawable drawable = new ShapeDrawable();
      Resources resources = this.getResources();
      Configuration configuration = resources.getConfiguration();
      float[] radii;
      switch(EnumSupport.ordinal(segment)) {
      case 0:
         // Layout direction 0 rounds the left-hand corners and any other direction the right-hand
         // ones; case 2 is the mirror image.
         if (configuration.getLayoutDirection() == 0) {
            radii = new float[]{outerRadius, outerRadius, innerRadius, innerRadius, innerRadius, innerRadius, outerRadius, outerRadius};
         } else {
            radii = new float[]{innerRadius, innerRadius, outerRadius, outerRadius, outerRadius, outerRadius, innerRadius, innerRadius};
         }
         break;
      case 1:
         // Every corner gets the small radius, so no corner is visibly rounded.
         radii = new float[]{innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius};
         break;
      case 2:
         if (configuration.getLayoutDirection() == 0) {
            radii = new float[]{innerRadius, innerRadius, outerRadius, outerRadius, outerRadius, outerRadius, innerRadius, innerRadius};
         } else {
            radii = new float[]{outerRadius, outerRadius, innerRadius, innerRadius, innerRadius, innerRadius, outerRadius, outerRadius};
         }
         break;
      case 3:
         radii = new float[]{outerRadius, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius, outerRadius};
         break;
      // An ordinal outside 0 to 3 throws here, whereas createBackground just skips the inset.
      default:
         throw new NoWhenBranchMatchedException();
      }

      drawable.setShape(new RoundRectShape(radii, null, null));
      Paint paint = drawable.getPaint();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(color);
      return drawable;
   }
}
