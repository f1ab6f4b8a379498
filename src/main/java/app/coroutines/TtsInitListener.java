/*
 * When text-to-speech starts up, sets the fragment's engine to the device's default locale, unless
 * the status is -1, the TextToSpeech ERROR value.
 */
package app.coroutines;

import android.speech.tts.TextToSpeech;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
   public final PushUpCountFragment fragment;

    public TtsInitListener(PushUpCountFragment fragment) {

        this.fragment = fragment;
   }

    @Override
    public final void onInit(int status) {
        if (status != -1) {
            TextToSpeech speech = this.fragment.textToSpeech;
            Intrinsics.checkNotNull(speech);
            speech.setLanguage(Locale.getDefault());
        }

   }
}
