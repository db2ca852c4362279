/*
 * Holds the cast options, session manager and cache service passed to its constructor, plus a
 * logger tagged "PrecacheManager", all set once at construction.
 */
package app.cast;

public class PrecacheManager {

    private final castutil.Logger logger;

    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final castutil.CacheService cache;

    public PrecacheManager(CastOptions castOptions,
                           SessionManager sessionManager,
                           castutil.CacheService cache) {
        this.logger = new castutil.Logger("PrecacheManager");
        this.castOptions = castOptions;
        this.sessionManager = sessionManager;
        this.cache = cache;
    }
}
