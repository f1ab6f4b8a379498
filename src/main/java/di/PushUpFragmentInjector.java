package di;

/** An injector type that a Hilt fragment casts its fragment component to. */
public interface PushUpFragmentInjector {
}
