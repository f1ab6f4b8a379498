package app.di;

import com.milatra.ultrapushups.ui.MainActivity;
import component.Component;

/**
 * Activity-level graph. App-wide objects come from appComponentHolder.component, not from here.
 */
public final class ActivityComponent implements Component {
  /**
   * Volatile, so a provider stored by one thread is seen by other threads.
   */
  public volatile ProviderFactory firstProvider;

  public volatile ProviderFactory secondProvider;

  public volatile ProviderFactory thirdProvider;

  public volatile ProviderFactory fourthProvider;

  public final AppComponentHolder appComponentHolder;

  public final MainActivity activity;

  public ActivityComponent(final AppComponentHolder appComponentHolder, final MainActivity activity) {
    super();
    this.appComponentHolder = appComponentHolder;
    this.activity = activity;
  }
}
