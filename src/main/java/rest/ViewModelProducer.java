package rest;

import analyticsui.FragmentValueProducer;

import com.milatra.ultrapushups.ui.pushups.rest.RestFragment;

/**
 * The producers with which RestFragment resolves the session's view model, shared with the count
 * screen through the activity (kinds as in FragmentValueProducer).
 */
public final class ViewModelProducer extends FragmentValueProducer {
    public ViewModelProducer(RestFragment fragment, int kind) {
        super(fragment, kind);
    }
}
