package log;

import android.util.Log;

import java.util.Arrays;

import logging.Logging;

/** Writes a debug line of its arguments under the tag last given to Logging.logger. */
public final class Logger {
    private Logger() {
    }

    public static void log(Object... args) {
        Log.d(Logging.logger.tag, Arrays.toString(args));
    }
}
