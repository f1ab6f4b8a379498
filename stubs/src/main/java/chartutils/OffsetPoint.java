package chartutils;

/**
 * Stand-in for MPAndroidChart's MPPointF, under the name AnalyticsFragment uses: an x/y offset.
 */
public final class OffsetPoint {
    public final float x;
    public final float y;

    public OffsetPoint(float offset) {
        this.x = offset;
        this.y = offset;
    }
}
