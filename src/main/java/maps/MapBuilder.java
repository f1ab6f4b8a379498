package maps;

/** The entry-count check of the map building in MainActivity. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static int checkEntryCount(int count, int size) {
        if (count < 0 || count > size) {
            throw new IndexOutOfBoundsException("entry count " + count + " out of 0.." + size);
        }
        return count;
    }
}
