/*
 * Exercises the local database helper against a Robolectric application context for four kinds of
 * data: recently watched rows, the single configuration row, user rows and subscription rows. Each
 * test writes through the helper's insert methods, reads back through its getters and counters,
 * then clears the table and checks that the count is zero. The first assertions of each test
 * expect empty tables, which relies on Robolectric giving each test a fresh application and
 * storage.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.network.model.ActiveStatus;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.network.model.config.AdsConfig;
import com.dravotix.somabin1.network.model.config.AppConfig;
import com.dravotix.somabin1.network.model.config.Configuration;
import com.dravotix.somabin1.network.model.config.PaymentConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The Robolectric runner supplies the Android ContentValues class and an application context, so
 * the helper can open its database without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    private AppDatabaseHelper db;

    @Before
    public void setUp() {
        // A new helper is built before every test, so no test reads state through this field from
        // another.
        db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one recent row keyed by id, with title "title <id>" and episode id "ep<id>". Reads
     * can then be matched back to the inserted id, while image, date, quality and season text stay
     * fixed.
     */
    private void addRecent(String id, String type) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("recent_title", "title " + id);
        values.put("recent_image", "img");
        values.put("recent_type", type);
        values.put("recent_date", "2020");
        values.put("recent_quality", "HD");
        values.put("my_episode_id", "ep" + id);
        values.put("recent_season_and_episode_description", "1:2");
        db.insertOrReplace("recent", values, null);
    }

    @Test
    public void recentListNewestFirstLimitedAndRemovable() {
        // Inserts ids 1 to 12 in ascending order, so id 12 is the newest. Even ids are typed movie
        // and odd ids tvseries, which makes id 4 a movie.
        for (int i = 1; i <= 12; i++) {
            addRecent(String.valueOf(i), i % 2 == 0 ? "movie" : "tvseries");
        }
        List<CommonModels> all = db.getAllRecent();
        assertEquals(12, all.size());
        // getAllRecent is expected newest first, so index 0 is id 12. Its episode text comes from
        // the my_episode_id column and its season text from the season description column.
        assertEquals("12", all.get(0).getId());
        assertEquals("title 12", all.get(0).getTitle());
        assertEquals("ep12", all.get(0).getEpisodeText());
        assertEquals("1:2", all.get(0).getSeasonText());
        // With true, the list is cut to ten rows. The ten newest are ids 12 down to 3, so index 9
        // is id 3; with false, all twelve come back.
        List<CommonModels> limited = db.getRecentItems(true);
        assertEquals(10, limited.size());
        assertEquals("3", limited.get(9).getId());
        assertEquals(12, db.getRecentItems(false).size());

        // Presence is checked on id and type together. Id 4 was stored as movie, so it is found as
        // movie and reported absent as tvseries.
        assertFalse(db.isNotInRecent("4", "movie"));
        assertTrue(db.isNotInRecent("4", "tvseries"));
        // Removing id 4 as movie deletes only that row, which leaves eleven of the twelve.
        db.removeRecentAndStreams("4", "movie");
        assertTrue(db.isNotInRecent("4", "movie"));
        assertEquals(11, db.getAllRecent().size());

        db.clearRecentAndStreams();
        assertTrue(db.getAllRecent().isEmpty());
    }

    /**
     * Builds a configuration with id 1, the given login flag and menu, genre visibility on and an
     * empty ads config. It also sets a URL-shaped string in the payment email field, used to check
     * that a text field round-trips unchanged.
     */
    private static Configuration configuration(boolean mandatoryLogin, String menu) {
        Configuration configuration = new Configuration();
        configuration.setId(1);
        AppConfig appConfig = new AppConfig();
        appConfig.setMenu(menu);
        appConfig.setMandatoryLogin(mandatoryLogin);
        appConfig.setGenreVisible(true);
        configuration.setAppConfig(appConfig);
        configuration.setAdsConfig(new AdsConfig());
        PaymentConfig paymentConfig = new PaymentConfig();
        paymentConfig.setPaypalEmail("http://127.0.0.1/splash.png");
        configuration.setPaymentConfig(paymentConfig);
        return configuration;
    }

    @Test
    public void singleConfigurationRowIsInsertedAndUpdatedInPlace() {
        // With no stored row, getConfiguration returns an object rather than null, but that
        // object's app config is null.
        assertNull(db.getConfiguration().getAppConfig());
        assertEquals(0, db.countConfigurations());

        db.insertConfiguration(configuration(false, "grid"));
        // A second insert returns -1 instead of adding a row, so the table keeps one row. Changing
        // it goes through updateConfiguration keyed by id 1, which reports one row changed.
        assertEquals(-1, db.insertConfiguration(configuration(true, "list")));
        assertEquals(1, db.updateConfiguration(configuration(true, "list"), 1));

        assertEquals(1, db.countConfigurations());
        Configuration stored = db.getConfiguration();
        // The stored values are those from the update (login true, menu "list"). Country
        // visibility was never set and reads back false.
        assertTrue(stored.getAppConfig().getMandatoryLogin());
        assertTrue(stored.getAppConfig().getGenreVisible());
        assertFalse(stored.getAppConfig().getCountryVisible());
        assertEquals("list", stored.getAppConfig().getMenu());
        assertEquals("http://127.0.0.1/splash.png", stored.getPaymentConfig().getPaypalEmail());

        db.clearConfigurations();
        assertEquals(0, db.countConfigurations());
    }

    @Test
    public void userAndSubscriptionRowsKeepTheLastOne() {
        // With no user row, getUser returns an empty object whose id is null.
        assertNull(db.getUser().getUserId());
        User first = new User();
        first.setUserId("1");
        first.setName("Ali");
        db.insertUser(first);
        User second = new User();
        second.setUserId("2");
        second.setName("Sara");
        second.setEmail("sara@example.com");
        db.insertUser(second);
        // Both inserts add a row, giving two rows, and getUser returns the one inserted last, id
        // 2, including its email.
        assertEquals(2, db.countUsers());
        assertEquals("2", db.getUser().getUserId());
        assertEquals("sara@example.com", db.getUser().getEmail());
        db.clearUsers();
        assertEquals(0, db.countUsers());

        ActiveStatus status = new ActiveStatus();
        status.setStatus("active");
        status.setPackageTitle("Gold");
        status.setExpireDate("2027-01-31");
        // One insert gives one subscription row, and its package title and expiry read back
        // unchanged.
        db.insertSubscription(status);
        assertEquals(1, db.countSubscriptions());
        assertEquals("Gold", db.getSubscription().getPackageTitle());
        assertEquals("2027-01-31", db.getSubscription().getExpireDate());
        db.clearSubscriptions();
        assertEquals(0, db.countSubscriptions());
        // After clearing, getSubscription again returns an empty object with a null status rather
        // than null.
        assertNull(db.getSubscription().getStatus());
    }
}
