package collect;

/** A key given twice to the map building in MainActivity, with both of its values. */
public final class DuplicateEntry {
    public final Object key;
    public final Object value;
    public final Object otherValue;

    public DuplicateEntry(Object key, Object value, Object otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }
}
