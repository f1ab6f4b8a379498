/*
 * One object serves as both builder and component: fragment stores its argument and returns this,
 * and build returns this unchanged. Nothing checks that fragment ran before build.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import di.BadgesFragmentInjector;
import di.PushUpFragmentInjector;
import di.PushUpCountFragmentInjector;
import injection.SummaryFragmentInjector;

/**
 * Fragment-level graph of a Hilt fragment, built by Hilt's FragmentComponentManager through
 * ActivityComponent.fragmentComponentBuilder(). It is its own builder.
 */
public final class FragmentComponentImpl implements FragmentComponentBuilder, FragmentComponent,
        BadgesFragmentInjector, PushUpFragmentInjector, PushUpCountFragmentInjector, SummaryFragmentInjector {
    public final ActivityComponent activityComponent;
    /**
     * Stays null until fragment is called; a second call replaces the stored fragment.
     */
    public Fragment fragment;

    public FragmentComponentImpl(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Returns the builder itself, so the built component and the builder share one fragment
        // field.
        return this;
    }
}
