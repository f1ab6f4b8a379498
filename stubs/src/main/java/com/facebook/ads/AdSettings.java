// Stand-in for the Facebook Audience Network SDK (an ad service): not rebuilt here. It keeps only
// the members the app calls, shows no ads and never touches the network.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setDebugBuild(boolean debugBuild) {
    }

    public static void turnOnSDKDebugger(Context context) {
    }
}
