package collect;

/** Table sizing of the map building in MainActivity. */
public final class HashTables {
    private HashTables() {
    }

    /** The smallest power of two that holds size entries at a load of at most 0.7. */
    public static int tableSizeFor(int size) {
        int tableSize = Integer.highestOneBit(Math.max(size - 1, 1)) << 1;
        while (tableSize * 0.7 < size) {
            tableSize <<= 1;
        }
        return tableSize;
    }
}
