package chartdata;

/**
 * Stand-in for MPAndroidChart's Entry, under the name AnalyticsFragment uses: one x/y point.
 */
public class ChartEntry {
    public float x;
    public float y;
}
