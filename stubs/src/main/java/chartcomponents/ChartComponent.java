package chartcomponents;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ComponentBase, under the name AnalyticsFragment uses: a part of
 * the chart that is drawn only when enabled, in textColor.
 */
public class ChartComponent {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
}
