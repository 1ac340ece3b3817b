package app.di;

/**
 * The compiled companion of {@link AppComponent}: it holds nothing; the component is read from
 * {@link AppComponent#instance}.
 */
public final class Companion {
    public Companion(Object marker) {
    }
}
