package ranges;

/** Integers from first to last. */
public class NumberProgression {
    public final int first;
    public final int last;

    public NumberProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
