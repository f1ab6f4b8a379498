// Stand-in for the Facebook Audience Network SDK (an ad service): not rebuilt here. It keeps only
// the members the app calls, shows no ads and never touches the network.
package com.facebook.ads;

/** A failed load; the stand-in reports none. */
public final class AdError {
}
