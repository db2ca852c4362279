package storage;

/**
 * The one cache handle the download workers hold.
 */
public class CacheManager {

    /**
     * Built when the class loads, so every caller shares this instance.
     */
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }
}
