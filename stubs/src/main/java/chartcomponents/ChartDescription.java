package chartcomponents;

/**
 * Stand-in for MPAndroidChart's Description, under the name AnalyticsFragment uses: a text drawn
 * in the chart's bottom right corner.
 */
public final class ChartDescription extends ChartComponent {
    public String text = "";
}
