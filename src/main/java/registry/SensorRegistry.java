package registry;

import android.hardware.SensorManager;

import java.util.HashMap;

/**
 * The sensor listeners of the screens that are listening now, one per screen, with the
 * SensorManager they are registered on and the rate they ask for.
 */
public final class SensorRegistry {
    public SensorManager sensorManager;

    public final HashMap<Object, Object> listeners = new HashMap<>();

    public int samplingPeriod = SensorManager.SENSOR_DELAY_NORMAL;
}
