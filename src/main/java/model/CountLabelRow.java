package model;

/** One (count, interval) row of the grouped queries. The label is the interval text. */
public final class CountLabelRow {
    public final int count;
    public String label;

    public CountLabelRow(int count, String label) {
        this.count = count;
        this.label = label;
    }
}
