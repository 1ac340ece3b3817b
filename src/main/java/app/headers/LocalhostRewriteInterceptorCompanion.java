package app.headers;

/** The companion of {@link LocalhostRewriteInterceptor}, which holds nothing. */
public final class LocalhostRewriteInterceptorCompanion {
    public LocalhostRewriteInterceptorCompanion(Object marker) {
    }
}
