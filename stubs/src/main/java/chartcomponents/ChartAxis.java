package chartcomponents;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase, under the name AnalyticsFragment uses. Labels are drawn
 * every granularity units when granularityEnabled, else at every unit; valueFormatter gives their
 * text.
 */
public class ChartAxis extends ChartComponent {
    public ValueFormatter valueFormatter;
    public boolean granularityEnabled;
    public float granularity = 1f;
    public boolean drawGridLines = true;
}
