package sensing;

import registry.SensorRegistry;

/** Holds the app's one SensorRegistry. */
public final class SensorHolder {
    public static final SensorRegistry registry = new SensorRegistry();

    private SensorHolder() {
    }
}
