package chartdata;

import com.github.mikephil.charting.formatter.ValueFormatter;

import chartutils.OffsetPoint;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet, under the name AnalyticsFragment uses, which fills
 * these fields itself. The chart draws the entries of a visible set in colors (taken in turn),
 * with each value above its bar in valueColors when drawValues is on; axisDependency is the
 * library's YAxis.AxisDependency as ordinal + 1 (1 LEFT, 2 RIGHT). The other fields are kept
 * for the caller only: this stand-in draws no legend form, icons, highlight, stacks, shadow or
 * border.
 */
public final class ChartBarDataSet {
    public List<Integer> colors;
    public List<Integer> valueColors;
    public String label;
    public int axisDependency;
    public boolean highlightEnabled;
    public int form;
    public float formSize;
    public float formLineWidth;
    public boolean drawValues;
    public boolean drawIcons;
    public OffsetPoint iconsOffset;
    public float valueTextSize;
    public boolean visible;
    public float yMax;
    public float yMin;
    public float xMax;
    public float xMin;
    public List<ChartBarEntry> entries;
    public int highlightColor;
    public int stackSize;
    public int shadowColor;
    public int borderColor;
    public int highlightAlpha;
    public String[] stackLabels;
    public ValueFormatter valueFormatter;
}
