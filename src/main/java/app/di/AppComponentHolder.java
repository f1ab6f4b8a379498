/*
 * Wraps the app-wide AppComponent so activity-level components can reach its singletons.
 */
package app.di;

import component.Component;

public final class AppComponentHolder implements Component {
  public final AppComponent component;

  public AppComponentHolder(final AppComponent component) {
    super();
    this.component = component;
  }
}
