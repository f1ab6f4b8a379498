package chartdata;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarData, under the name AnalyticsFragment uses: the data sets of
 * a bar chart, the bounds over all of them and per y axis, and the bar width in x units.
 */
public final class ChartBarData {
    public float yMax;
    public float yMin;
    public float xMax;
    public float xMin;
    public float leftAxisMax;
    public float leftAxisMin;
    public float rightAxisMax;
    public float rightAxisMin;
    public List<ChartBarDataSet> dataSets;
    public float barWidth;

    /** Widens the bounds to hold those of every data set. */
    public void calcMinMax() {
        for (ChartBarDataSet set : dataSets) {
            yMax = Math.max(yMax, set.yMax);
            yMin = Math.min(yMin, set.yMin);
            xMax = Math.max(xMax, set.xMax);
            xMin = Math.min(xMin, set.xMin);
            if (set.axisDependency == 1) {
                leftAxisMax = Math.max(leftAxisMax, set.yMax);
                leftAxisMin = Math.min(leftAxisMin, set.yMin);
            } else {
                rightAxisMax = Math.max(rightAxisMax, set.yMax);
                rightAxisMin = Math.min(rightAxisMin, set.yMin);
            }
        }
    }
}
