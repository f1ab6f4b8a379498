package rest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.facebook.ads.NativeBannerAd;
import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.pushups.rest.RestFragment;

/**
 * RestFragment's observer of MainActivity.getLiveData(). On the first value it stops observing
 * and, unless the view already has one, loads the native banner ad with the fragment as its
 * listener.
 */
public final class NativeAdLoadObserver implements Observer<Object> {
    private final RestFragment fragment;
    private final LiveData<Object> liveData;

    public NativeAdLoadObserver(RestFragment fragment, LiveData<Object> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object value) {
        liveData.removeObserver(this);
        if (fragment.nativeBannerAd == null) {
            fragment.nativeBannerAd = new NativeBannerAd(fragment.requireContext(),
                    fragment.getString(R.string.rest_native_banner_placement_id));
            fragment.nativeBannerAd.setAdListener(fragment);
            fragment.nativeBannerAd.loadAd();
        }
    }
}
