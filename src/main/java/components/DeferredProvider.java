package components;

import inject.ValueProvider;

// Java, because kind 4 of TaskRunnable clears handler and then calls it without a null check.
public class DeferredProvider {
    public static final ValueProvider EMPTY_PROVIDER = () -> null;

    public volatile ValueProvider delegate = EMPTY_PROVIDER;
    public DeferredHandler handler;

    public DeferredProvider(DeferredHandler handler) {
        this.handler = handler;
    }
}
