// Stand-in for the Facebook Audience Network SDK (an ad service): not rebuilt here. It keeps only
// the members the app calls, shows no ads and never touches the network.
package com.facebook.ads;

/** An ad whose load is reported to a listener. */
public interface Ad {
}
