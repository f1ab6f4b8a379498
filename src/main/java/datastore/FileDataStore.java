package datastore;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A store kept in a file, its state, and the paths of the files that stores hold open
 * (PushUpCountCallback releases its path in case 2). Nothing in the app creates one.
 */
public abstract class FileDataStore {
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new HashSet<>();

    public MutableStateFlow<Object> state;

    public abstract File getFile();
}
