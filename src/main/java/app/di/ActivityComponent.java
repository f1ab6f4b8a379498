/*
 * Per-activity dependency scope that keeps the MainActivity and the holder of the app-wide
 * AppComponent, and serves as Hilt's fragment component builder entry point so fragment-level
 * components can be created on top of it.
 */
package app.di;

import com.milatra.ultrapushups.ui.MainActivity;
import component.Component;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ActivityComponent implements Component, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  public volatile ProviderFactory analyticsProvider;

  public volatile ProviderFactory badgesProvider;

  public volatile ProviderFactory calendarProvider;

  public volatile ProviderFactory pushUpsProvider;

  public final AppComponentHolder appComponentHolder;

  public final MainActivity activity;

  public ActivityComponent(final AppComponentHolder appComponentHolder, final MainActivity activity) {
    super();
    this.appComponentHolder = appComponentHolder;
    this.activity = activity;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a new FragmentComponentImpl bound to this instance, so fragment objects
    // reach the activity and, through appComponentHolder, the app-wide singletons.
    return new FragmentComponentImpl(this);
  }
}
