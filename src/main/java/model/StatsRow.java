package model;

/**
 * One row of push-up totals, in the column order of the totals queries: SUM(totalCount),
 * SUM(caloriesBurned), SUM(totalCount)/SUM(setCount), MAX(totalCount), SUM(setCount) and
 * SUM(duration).
 */
public final class StatsRow {
    public final int totalCount;
    public final int caloriesBurned;
    public final int averageCount;
    public final int highestCount;
    public final int setCount;
    public final int durationMillis;

    public StatsRow(int totalCount, int caloriesBurned, int averageCount, int highestCount, int setCount, int durationMillis) {
        this.totalCount = totalCount;
        this.caloriesBurned = caloriesBurned;
        this.averageCount = averageCount;
        this.highestCount = highestCount;
        this.setCount = setCount;
        this.durationMillis = durationMillis;
    }
}
