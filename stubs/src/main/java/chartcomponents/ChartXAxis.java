package chartcomponents;

/**
 * Stand-in for MPAndroidChart's XAxis, under the name AnalyticsFragment uses. position holds the
 * library's XAxisPosition as ordinal + 1: 1 TOP, 2 BOTTOM (the only two this stand-in draws).
 */
public final class ChartXAxis extends ChartAxis {
    public int position = 1;
}
