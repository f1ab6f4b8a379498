/*
 * Abstract Drawable that is also a Drawable.Callback and WrappedDrawable; subclasses supply
 * setWrappedDrawable.
 */
package app.graphics.icons;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.WrappedDrawable;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback, WrappedDrawable {
    public abstract void setWrappedDrawable(Drawable drawable);
}
