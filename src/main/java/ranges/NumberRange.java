package ranges;

/** The range first..last, both ends included (PushUpCountCallback's substring in case 3). */
public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last) {
        super(first, last);
    }
}
