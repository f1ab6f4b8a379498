package step;

/** One step of a step view: its label and its state. */
public class StepItem {
    public final String name;
    /**
     * An enum unboxed to its ordinal + 1 (see EnumOrdinals): the indicator draws one icon for
     * each of 1 to 4. New steps are in state 2.
     */
    public int state = 2;

    public StepItem(String name) {
        this.name = name;
    }
}
