package sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.lifecycle.lifecycleScope
import app.coroutines.pushUpCountCoroutine
import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment
import kotlinx.coroutines.launch

/**
 * The count screen's proximity detector. A "near" reading (closer than the sensor's range: the
 * body is down at the phone) counts one push-up while counting is enabled; pushUpCountCoroutine
 * enables it again 300 ms later.
 */
class ProximitySensorListener(private val fragment: PushUpCountFragment) : SensorEventListener {
    @JvmField
    val sensorTypes = intArrayOf(Sensor.TYPE_PROXIMITY)

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values[0] < event.sensor.maximumRange && fragment.countingEnabled) countRep()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun countRep() = with(fragment) {
        countingEnabled = false
        // With "Timer" other than "Start Immediately" the session clock starts at the first rep.
        if (!timerRunning) {
            chronometer.base = SystemClock.elapsedRealtime() - (viewModel.elapsedTime.value.value ?: 0L)
            chronometer.start()
            timerRunning = true
        }
        beepPlayer?.start()
        textToSpeech?.speak(((viewModel.currentSetPushUps.value ?: 0) + 1).toString(), TextToSpeech.QUEUE_FLUSH, null, null)
        lifecycleScope.launch { pushUpCountCoroutine(fragment) }
    }
}
