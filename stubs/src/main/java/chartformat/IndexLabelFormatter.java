package chartformat;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter, under the name AnalyticsFragment uses:
 * axis position x is labelled with the x-th text, and positions without one get none.
 */
public final class IndexLabelFormatter extends ValueFormatter {
    private final List<String> labels;

    public IndexLabelFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
