package chartdata;

/**
 * Stand-in for MPAndroidChart's BarEntry, under the name AnalyticsFragment uses: a bar of height
 * y at position x.
 */
public final class ChartBarEntry extends ChartEntry {
    public ChartBarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
