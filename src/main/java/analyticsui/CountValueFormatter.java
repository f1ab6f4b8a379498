package analyticsui;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Writes a bar's push-up count as a whole number above it. The zero bars that only pad the axis
 * get no text.
 */
public final class CountValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return value == 0f ? "" : String.valueOf(Math.round(value));
    }
}
