// Stand-in for the Facebook Audience Network SDK (an ad service): not rebuilt here. It keeps only
// the members the app calls, shows no ads and never touches the network.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad's choices icon; the stand-in's is empty. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
