package component;

import dagger.hilt.internal.GeneratedComponent;

/** Marks the hand-written graph classes as components, which Hilt's EntryPoints accepts. */
public interface Component extends GeneratedComponent {
}
