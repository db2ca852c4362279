package helpers;

import com.dravotix.somabin1.models.single_details.Country;
import com.dravotix.somabin1.models.single_details.Genre;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens share while the app runs.
 */
public class AppState {

    /**
     * The lists start empty, never null, so screens can iterate them before anything fills them.
     */
    public static List<Genre> genres = new ArrayList<>();
    public static List<Country> countries = new ArrayList<>();
    public static List tvCategories = new ArrayList();
    /** True while the details screen is open; the adapters choose their intent flags by it. */
    public static boolean detailsActivityOpen = false;
    /** Set when the recent list changed, so the screens showing it reload. */
    public static boolean recentChanged = false;
    public static String BASE_URL;
}
