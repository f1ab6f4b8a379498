package chartbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import chartanimation.PhaseAnimator;
import chartcomponents.ChartComponent;
import chartcomponents.ChartDescription;
import chartcomponents.ChartXAxis;
import chartdata.ChartBarData;

/**
 * Stand-in for MPAndroidChart's Chart, under the name AnalyticsFragment uses: the chart's data,
 * x axis, description, legend and animator. This stand-in draws no legend.
 */
public abstract class BaseChart extends View {
    public ChartBarData data;
    public final PhaseAnimator animator = new PhaseAnimator(animation -> postInvalidate());
    private final ChartXAxis xAxis = new ChartXAxis();
    private final ChartDescription description = new ChartDescription();
    private final ChartComponent legend = new ChartComponent();

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartBarData data) {
        this.data = data;
    }

    public ChartXAxis getXAxis() {
        return xAxis;
    }

    public ChartDescription getDescription() {
        return description;
    }

    public ChartComponent getLegend() {
        return legend;
    }
}
