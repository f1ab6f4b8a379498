package ranges;

/** Library leftover (PushUpCountCallback kind 3): the range first..last, both ends included. */
public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last) {
        super(first, last);
    }
}
