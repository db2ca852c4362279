/*
 * Stores the app's local data in one SQLite database opened through SQLiteOpenHelper: watch
 * history in recent, playback records for movies and episodes, a cached user, subscription status,
 * download entries and a server configuration. Tables are created on the first getReadableDatabase
 * or getWritableDatabase call, and any upgrade drops and rebuilds every table empty. Writers build
 * ContentValues from model objects and close the database after most writes. Readers run raw
 * SELECTs and map cursor rows back into models. The user, subscription and configuration readers
 * walk all rows and let later rows overwrite earlier ones, so the clear methods let a caller keep
 * a single current row.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.models.Work;
import com.dravotix.somabin1.network.model.ActiveStatus;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.network.model.config.AdsConfig;
import com.dravotix.somabin1.network.model.config.AppConfig;
import com.dravotix.somabin1.network.model.config.Configuration;
import com.dravotix.somabin1.network.model.config.PaymentConfig;

import java.util.ArrayList;
import java.util.List;

import helpers.AuthHelper;

/**
 * Each public method fetches its own database handle from the helper, so no connection or cursor
 * is kept between calls.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Opens movieshd.db at schema version 20 with the default cursor factory. Raising the version
     * number makes the next open call onUpgrade, which wipes and rebuilds every table.
     */
    public AppDatabaseHelper(Context context) {
        super(context, "movieshd.db", null, 20);
    }

    /**
     * Schema for movie playback records. There is no primary key or unique column, so several rows
     * may share an id, and the readers below take the last matching row. Both timestamps are
     * stored as TEXT, so any numeric meaning is left to callers.
     */
    private String createVideoTable() {
        return "CREATE TABLE IF NOT EXISTS video_data (" +
                "id TEXT," +
                "stream_url TEXT," +
                "content_server TEXT," +
                "end_timestamp TEXT," +
                "timestamp TEXT" +
                ")";
    }

    /**
     * Same layout as video_data plus show_id, so an episode record can be looked up by its own id
     * or by its show. As with video_data, no key stops repeated rows.
     */
    private String createEpisodeTable() {

        return "CREATE TABLE IF NOT EXISTS episode_data (" +
                "show_id TEXT," +
                "id TEXT," +
                "stream_url TEXT," +
                "content_server TEXT," +
                "end_timestamp TEXT," +
                "timestamp TEXT" +
                ")";

    }


    /**
     * Holds the cached configuration. id is an INTEGER PRIMARY KEY that insertConfiguration fills
     * from the model and updateConfiguration targets. The flag columns default to 0, which
     * getConfiguration reads back as false.
     */
    private String createConfigurationsTable() {
        return "CREATE TABLE IF NOT EXISTS configurations (" +
                "id INTEGER PRIMARY KEY," +
                "menu TEXT," +
                "program_guide INTEGER DEFAULT 0," +
                "mandatory_login INTEGER DEFAULT 0," +
                "genre_show INTEGER DEFAULT 0," +
                "country_show INTEGER DEFAULT 0," +
                "ads_enable TEXT," +
                "ad_network_name TEXT," +
                "admob_app_id TEXT," +
                "admob_banner_id TEXT," +
                "admob_interstitial_id TEXT," +
                "fan_banner_id TEXT," +
                "fan_native_id TEXT," +
                "fan_interstitial_id TEXT," +
                "startapp_id TEXT," +
                "payment_config_currency_symbol TEXT," +
                "payment_config_paypal_email TEXT," +
                "payment_config_paypal_client_id TEXT," +
                "exchange_rate TEXT," +
                "payment_config_stripe_publishable_key TEXT," +
                "payment_config_stripe_secret_key TEXT," +
                "razorpay_key_id TEXT," +
                "razorpay_key_secrete TEXT," +
                "paypal_enable INTEGER DEFAULT 0," +
                "stripe_enable INTEGER DEFAULT 0," +
                "razorpay_enable INTEGER DEFAULT 0," +
                "payment_config_currency TEXT" +
                ")";
    }

    /**
     * Subscription rows get an auto-incremented id. expire_time is an INTEGER so getSubscription
     * can read it with getLong, while expire_date keeps the text form.
     */
    private String createSubscriptionTable() {
        return "CREATE TABLE IF NOT EXISTS subscription_table (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "status TEXT," +
                "package_title TEXT," +
                "expire_time INTEGER," +
                "expire_date TEXT" +
                ")";
    }


    /**
     * User rows use an internal auto-incremented id; the account identifier is stored separately
     * in user_id as TEXT.
     */
    private String createUserTable() {
        return "CREATE TABLE IF NOT EXISTS user_table (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_name TEXT," +
                "user_email TEXT," +
                "status TEXT," +
                "user_profile_image TEXT," +
                "user_id TEXT" +
                ")";
    }


    /**
     * id is local and auto-incremented, and download_id is a separate integer read with getInt.
     * Sizes and statuses are TEXT. The column name app_close_statuss must match exactly what
     * getDownloads reads.
     */
    private String createDownloadTable() {
        return "CREATE TABLE IF NOT EXISTS download_table (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "work_id TEXT," +
                "download_id INTEGER," +
                "total_size TEXT," +
                "download_size TEXT," +
                "url TEXT," +
                "file_name TEXT," +
                "app_close_statuss TEXT," +
                "download_status TEXT" +
                ")";
    }

    /**
     * Generic write for any table. CONFLICT_REPLACE deletes an existing row that clashes on a
     * primary key or unique column and then inserts the new values. On tables without such a
     * constraint it simply adds a row. nullColumnHack is passed through for the case where
     * contentValues is empty.
     */
    public void insertOrReplace(String table, ContentValues contentValues, String nullColumnHack) {
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict(table, nullColumnHack, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        // The database is closed after the write; the next call reopens it through the helper.
        db.close();
    }


    /**
     * Returns every row of recent as CommonModels, newest first. An empty table yields an empty
     * list. The list is raw-typed, so callers cast the elements themselves.
     */
    public ArrayList getAllRecent() {
        ArrayList list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // auto_id grows with every insert, so descending order puts the last inserted entry first.
        // For example, rows with auto_id 3, 7 and 9 come back as 9, 7, 3.
        Cursor cursor = db.rawQuery("SELECT " + " * " + " FROM recent ORDER BY auto_id DESC", null);
        // Move to the first row
        if (cursor.moveToFirst()) {
            do {
                CommonModels commonModels = new CommonModels();
                commonModels.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                commonModels.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("recent_title")));
                commonModels.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("recent_image")));
                commonModels.setVideoType(cursor.getString(cursor.getColumnIndexOrThrow("recent_type")));
                commonModels.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("recent_date")));
                commonModels.setQuality(cursor.getString(cursor.getColumnIndexOrThrow("recent_quality")));
                // my_episode_id feeds the episode text and recent_season_and_episode_description
                // feeds the season text. The column names don't match the setter names, so keep
                // this mapping when changing either side.
                commonModels.setEpisodeText(cursor.getString(cursor.getColumnIndexOrThrow("my_episode_id")));
                commonModels.setSeasonText(cursor.getString(cursor.getColumnIndexOrThrow("recent_season_and_episode_description")));

                list.add(commonModels);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Same mapping as getAllRecent, with an optional cap. With isLimit true and 25 rows stored,
     * the 10 newest by auto_id are returned.
     */
    public ArrayList getRecentItems(boolean isLimit) {
        ArrayList list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = " SELECT " + " * " + " FROM recent ORDER BY auto_id DESC";
        // The leading space keeps LIMIT apart from DESC. Because LIMIT follows ORDER BY, the cap
        // keeps the newest rows.
        if (isLimit) {
            selectQuery += " LIMIT 10";
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to the first row
        if (cursor.moveToFirst()) {
            do {
                CommonModels commonModels = new CommonModels();
                commonModels.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                commonModels.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("recent_title")));
                commonModels.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("recent_image")));
                commonModels.setVideoType(cursor.getString(cursor.getColumnIndexOrThrow("recent_type")));
                commonModels.setEpisodeText(cursor.getString(cursor.getColumnIndexOrThrow("my_episode_id")));
                commonModels.setSeasonText(cursor.getString(cursor.getColumnIndexOrThrow("recent_season_and_episode_description")));
                commonModels.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("recent_date")));
                commonModels.setQuality(cursor.getString(cursor.getColumnIndexOrThrow("recent_quality")));

                list.add(commonModels);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Returns true when no recent row has both this id and this type, so the same id stored under
     * a different type still counts as absent.
     */
    public boolean isNotInRecent(String id, String contentType) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM " + "recent" + " WHERE " + "id" + "=? and " + "recent_type" + "=? ", new String[]{id, contentType});
        // moveToFirst is true only if at least one row matched, so its result doubles as the
        // existence test. Duplicate matches don't change the answer.
        boolean exists = (cursor.moveToFirst());
        cursor.close();
        return !exists;
    }

    /**
     * Empties recent, episode_data and video_data in one call. The user, subscription, download
     * and configuration tables are left untouched.
     */
    public void clearRecentAndStreams() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from recent");
        db.execSQL("delete from episode_data");
        db.execSQL("delete from video_data");
        db.close();

    }


    /**
     * Removes one history entry and its playback records. Only the recent delete also filters on
     * type. The two stream tables match on id alone, so a movie and an episode that share an id
     * both lose their stream rows.
     */
    public void removeRecentAndStreams(String id, String contentType) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from recent where id=? and recent_type=?;", new Object[]{id, contentType});
        db.execSQL("delete from video_data where id=?;", new Object[]{id});
        db.execSQL("delete from episode_data where id=?;", new Object[]{id});
        db.close();
    }

    /**
     * Deletes only the history entry that matches both id and type. Any video_data or episode_data
     * rows with that id stay in place.
     */
    public void removeRecentItem(String id, String contentType) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from recent where id=? and recent_type=?;", new Object[]{id, contentType});
        db.close();
    }


    /**
     * Looks up episode records by show rather than by episode id and returns content_server from
     * the last row of the result. The three getShowEpisode methods repeat this query, each reading
     * one column.
     */
    public String getShowEpisodeContentServer(String show_id) {
        String contentServer = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "episode_data" + " WHERE " + "show_id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(show_id)});
        if (cursor != null) {
            // moveToLast returns false on an empty result, which leaves contentServer at its
            // initial null.
            if (cursor.moveToLast()) {
                contentServer = cursor.getString(cursor.getColumnIndex("content_server"));
            }
            cursor.close();
        }
        return contentServer;
    }

    /**
     * Same show_id lookup as above. Returns stream_url from the last matching row, or null when
     * the show has no rows.
     */
    public String getShowEpisodeStreamUrl(String show_id) {
        String streamUrl = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "episode_data" + " WHERE " + "show_id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(show_id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                streamUrl = cursor.getString(cursor.getColumnIndex("stream_url"));
            }
            cursor.close();
        }
        return streamUrl;
    }

    /**
     * Same show_id lookup. Returns the start timestamp text from the last matching row, or null.
     */
    public String getShowEpisodeTimestamp(String show_id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "episode_data" + " WHERE " + "show_id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(show_id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("timestamp"));
            }
            cursor.close();
        }
        return timeStamp;
    }

    /**
     * Looks up by the episode's own id instead of show_id. Returns the timestamp column of the
     * last matching row, or null when none match.
     */
    public String getEpisodeTimestamp(String id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "episode_data" + " WHERE " + "id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("timestamp"));
            }
            cursor.close();
        }
        return timeStamp;
    }

    /**
     * Counterpart to getEpisodeTimestamp that reads end_timestamp from the last matching row.
     */
    public String getEpisodeEndTimestamp(String id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "episode_data" + " WHERE " + "id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("end_timestamp"));
            }
            cursor.close();
        }
        return timeStamp;
    }


    /**
     * Writes one episode playback record and closes the database. Returns the new row id, or -1 if
     * the write failed.
     */
    public long saveEpisode(String show_id, String id, String timeStamp, String endTimeStamp, String streamUrl, String contentServer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("show_id", show_id);
        values.put("id", id);
        values.put("end_timestamp", endTimeStamp);
        values.put("timestamp", timeStamp);
        values.put("stream_url", streamUrl);
        values.put("content_server", contentServer);

        // replace overwrites only when a key or unique column clashes, and episode_data has
        // neither, so each call appends a row. Saving the same episode twice leaves two rows, and
        // the getters return whichever comes last in the query result.
        long episodeId = db.replace("episode_data", null, values);
        db.close();

        return episodeId;
    }

    /**
     * Movie counterpart of saveEpisode, without show_id. Returns the new row id, or -1 on failure.
     */
    public long saveVideo(String id, String timeStamp, String endTimeStamp, String streamUrl, String contentServer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("end_timestamp", endTimeStamp);
        values.put("timestamp", timeStamp);
        values.put("stream_url", streamUrl);
        values.put("content_server", contentServer);

        // As with episodes, video_data has no key to clash on, so repeated saves for one id add
        // rows instead of overwriting.
        long videoId = db.replace("video_data", null, values);
        db.close();

        return videoId;
    }


    /**
     * Returns the timestamp text of the last video_data row with this id, or null if there is
     * none.
     */
    public String getVideoTimestamp(String id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "video_data" + " WHERE " + "id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("timestamp"));
            }
            cursor.close();
        }
        return timeStamp;
    }

    /**
     * Reads end_timestamp from the last video_data row with this id; null when no row matches.
     */
    public String getVideoEndTimestamp(String id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "video_data" + " WHERE " + "id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("end_timestamp"));
            }
            cursor.close();
        }
        return timeStamp;
    }


    /**
     * Returns stream_url even though the local variable is named timeStamp. Null when no row has
     * this id.
     */
    public String getVideoStreamUrl(String id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "video_data" + " WHERE " + "id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("stream_url"));
            }
            cursor.close();
        }
        return timeStamp;
    }

    /**
     * Returns content_server from the last video_data row with this id, or null.
     */
    public String getVideoContentServer(String id) {
        String timeStamp = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "video_data" + " WHERE " + "id" + "= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.moveToLast()) {
                timeStamp = cursor.getString(cursor.getColumnIndex("content_server"));
            }
            cursor.close();
        }
        return timeStamp;
    }


    /**
     * Appends a subscription row without removing existing ones. Because getSubscription keeps
     * only the last row's values, clearing the table first leaves one current row.
     */
    public long insertSubscription(ActiveStatus status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status.getStatus());
        values.put("package_title", status.getPackageTitle());
        values.put("expire_date", status.getExpireDate());
        // expire_time comes from AuthHelper at insert time, not from the status object, so
        // expire_time and expire_date come from different sources.
        values.put("expire_time", AuthHelper.getExpireTime());
        long rowId = db.insert("subscription_table", null, values);
        db.close();
        return rowId;
    }

    /**
     * Counts rows by fetching them all and taking the cursor size; 0 means no subscription row is
     * stored.
     */
    public int countSubscriptions() {
        String countQuery = "SELECT  * FROM subscription_table";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Always returns a non-null ActiveStatus. On an empty table it is the freshly constructed
     * object, with no fields set from the database.
     */
    public ActiveStatus getSubscription() {
        SQLiteDatabase db = this.getReadableDatabase();
        ActiveStatus status = new ActiveStatus();
        String selectQuery = "SELECT * FROM subscription_table";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Each row overwrites the same object, so with rows A then B the result carries B's
            // values.
            while (!cursor.isAfterLast()) {
                status.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                status.setPackageTitle(cursor.getString(cursor.getColumnIndex("package_title")));
                status.setExpireDate(cursor.getString(cursor.getColumnIndex("expire_date")));
                status.setExpireTime(cursor.getLong(cursor.getColumnIndex("expire_time")));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return status;
    }

    /**
     * Deletes every subscription row. The AUTOINCREMENT counter is kept, so ids of later rows keep
     * growing.
     */
    public void clearSubscriptions() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from subscription_table");
        db.close();

    }

    //user_table
    public long insertUser(User user) {
        // Appends a user row from the User model and closes the database. Returns the new row id,
        // or -1 on failure. Existing rows stay, so getUser would then report the values of the
        // last row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_name", user.getName());
        values.put("user_email", user.getEmail());
        values.put("status", user.getStatus());
        values.put("user_profile_image", user.getImageUrl());
        values.put("user_id", user.getUserId());
        long rowId = db.insert("user_table", null, values);
        db.close();
        return rowId;
    }

    public void clearUsers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from user_table");
        db.close();

    }

    /**
     * Row count of user_table taken from the cursor size; a non-zero value means at least one user
     * record is stored.
     */
    public int countUsers() {
        String countQuery = "SELECT  * FROM user_table";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds one User from user_table. With several rows, each row overwrites the previous one, so
     * the final row wins. With none, the returned User carries no database values.
     */
    public User getUser() {
        SQLiteDatabase db = this.getReadableDatabase();
        User model = new User();
        String selectQuery = "SELECT * FROM user_table";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                model.setName(cursor.getString(cursor.getColumnIndex("user_name")));
                model.setEmail(cursor.getString(cursor.getColumnIndex("user_email")));
                model.setImageUrl(cursor.getString(cursor.getColumnIndex("user_profile_image")));
                model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    // Download

    public List getDownloads() {
        // Maps each download_table row to a Work, including the local id. An empty table gives an
        // empty list. There is no ORDER BY, so row order is whatever SQLite returns.
        List productList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM download_table";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Work model = new Work();
                model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                model.setWorkId(cursor.getString(cursor.getColumnIndex("work_id")));
                model.setDownloadId(cursor.getInt(cursor.getColumnIndex("download_id")));
                model.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
                model.setTotalSize(cursor.getString(cursor.getColumnIndex("total_size")));
                model.setDownloadSize(cursor.getString(cursor.getColumnIndex("download_size")));
                model.setDownloadStatus(cursor.getString(cursor.getColumnIndex("download_status")));
                model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                model.setAppCloseStatus(cursor.getString(cursor.getColumnIndex("app_close_statuss")));
                productList.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return productList;
    }

    public void clearDownloads() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from download_table");
        db.close();

    }


    // configurations

    public int countConfigurations() {
        // Counts configuration rows through the cursor size; 0 means nothing is stored yet.
        String countQuery = "SELECT  * FROM configurations";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Deletes every configuration row, so a new row can then be inserted under any id without
     * clashing.
     */
    public void clearConfigurations() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from configurations");
        db.close();

    }

    /**
     * Flattens the three nested config objects into one row, so getAppConfig, getAdsConfig and
     * getPaymentConfig must all be non-null. The id comes from the model. Because id is the
     * primary key and insert does not replace, an id that already exists makes insert return -1
     * and the old row stays.
     */
    public long insertConfiguration(Configuration configuration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", configuration.getId());
        values.put("menu", configuration.getAppConfig().getMenu());
        values.put("program_guide", configuration.getAppConfig().getProgramGuideEnable());
        values.put("mandatory_login", configuration.getAppConfig().getMandatoryLogin());
        values.put("genre_show", configuration.getAppConfig().getGenreVisible());
        values.put("country_show", configuration.getAppConfig().getCountryVisible());
        values.put("ads_enable", configuration.getAdsConfig().getAdsEnable());
        values.put("ad_network_name", configuration.getAdsConfig().getMobileAdsNetwork());
        values.put("admob_app_id", configuration.getAdsConfig().getAdmobAppId());
        values.put("admob_banner_id", configuration.getAdsConfig().getAdmobBannerAdsId());
        values.put("admob_interstitial_id", configuration.getAdsConfig().getAdmobInterstitialAdsId());
        values.put("fan_banner_id", configuration.getAdsConfig().getFanBannerAdsPlacementId());
        values.put("fan_native_id", configuration.getAdsConfig().getFanNativeAdsPlacementId());
        values.put("fan_interstitial_id", configuration.getAdsConfig().getFanInterstitialAdsPlacementId());
        values.put("startapp_id", configuration.getAdsConfig().getStartappAppId());
        values.put("payment_config_currency_symbol", configuration.getPaymentConfig().getCurrencySymbol());
        values.put("payment_config_paypal_email", configuration.getPaymentConfig().getPaypalEmail());
        values.put("payment_config_paypal_client_id", configuration.getPaymentConfig().getPaypalClientId());
        values.put("payment_config_stripe_publishable_key", configuration.getPaymentConfig().getStripePublishableKey());
        values.put("payment_config_stripe_secret_key", configuration.getPaymentConfig().getStripeSecretKey());
        values.put("payment_config_currency", configuration.getPaymentConfig().getCurrency());
        values.put("exchange_rate", configuration.getPaymentConfig().getExchangeRate());
        values.put("razorpay_key_id", configuration.getPaymentConfig().getRazorpayKeyId());
        values.put("razorpay_key_secrete", configuration.getPaymentConfig().getRazorpayKeySecret());
        values.put("paypal_enable", configuration.getPaymentConfig().getPaypalEnable());
        values.put("stripe_enable", configuration.getPaymentConfig().getStripeEnable());
        values.put("razorpay_enable", configuration.getPaymentConfig().getRazorpayEnable());
        long rowId = db.insert("configurations", null, values);
        db.close();
        return rowId;
    }

    /**
     * Rebuilds a Configuration from the flat row as AppConfig, AdsConfig and PaymentConfig.
     * Integer flags become booleans by testing above zero: a stored 1 gives true and the default 0
     * gives false.
     */
    public Configuration getConfiguration() {
        SQLiteDatabase db = this.getReadableDatabase();
        Configuration configuration = new Configuration();
        AppConfig appConfig = new AppConfig();
        AdsConfig adsConfig = new AdsConfig();
        PaymentConfig paymentConfig = new PaymentConfig();
        String selectQuery = "SELECT * FROM configurations";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            // With more than one row, each pass overwrites the same three objects, so the last
            // row's values are the ones returned.
            while (!cursor.isAfterLast()) {
                appConfig.setMenu(cursor.getString(cursor.getColumnIndex("menu")));
                appConfig.setProgramGuideEnable(cursor.getInt(cursor.getColumnIndex("program_guide")) > 0);
                appConfig.setMandatoryLogin(cursor.getInt(cursor.getColumnIndex("mandatory_login")) > 0);
                appConfig.setGenreVisible(cursor.getInt(cursor.getColumnIndex("genre_show")) > 0);
                appConfig.setCountryVisible(cursor.getInt(cursor.getColumnIndex("country_show")) > 0);

                adsConfig.setAdsEnable(cursor.getString(cursor.getColumnIndex("ads_enable")));
                adsConfig.setMobileAdsNetwork(cursor.getString(cursor.getColumnIndex("ad_network_name")));
                adsConfig.setAdmobAppId(cursor.getString(cursor.getColumnIndex("admob_app_id")));
                adsConfig.setAdmobBannerAdsId(cursor.getString(cursor.getColumnIndex("admob_banner_id")));
                adsConfig.setAdmobInterstitialAdsId(cursor.getString(cursor.getColumnIndex("admob_interstitial_id")));
                adsConfig.setFanNativeAdsPlacementId(cursor.getString(cursor.getColumnIndex("fan_native_id")));
                adsConfig.setFanBannerAdsPlacementId(cursor.getString(cursor.getColumnIndex("fan_banner_id")));
                adsConfig.setFanInterstitialAdsPlacementId(cursor.getString(cursor.getColumnIndex("fan_interstitial_id")));
                adsConfig.setStartappAppId(cursor.getString(cursor.getColumnIndex("startapp_id")));

                paymentConfig.setCurrencySymbol(cursor.getString(cursor.getColumnIndex("payment_config_currency_symbol")));
                paymentConfig.setCurrency(cursor.getString(cursor.getColumnIndex("payment_config_currency")));
                paymentConfig.setPaypalEmail(cursor.getString(cursor.getColumnIndex("payment_config_paypal_email")));
                paymentConfig.setPaypalClientId(cursor.getString(cursor.getColumnIndex("payment_config_paypal_client_id")));
                paymentConfig.setStripePublishableKey(cursor.getString(cursor.getColumnIndex("payment_config_stripe_publishable_key")));
                paymentConfig.setStripeSecretKey(cursor.getString(cursor.getColumnIndex("payment_config_stripe_secret_key")));
                paymentConfig.setExchangeRate(cursor.getString(cursor.getColumnIndex("exchange_rate")));
                paymentConfig.setRazorpayKeyId(cursor.getString(cursor.getColumnIndex("razorpay_key_id")));
                paymentConfig.setRazorpayKeySecret(cursor.getString(cursor.getColumnIndex("razorpay_key_secrete")));
                paymentConfig.setPaypalEnable(cursor.getInt(cursor.getColumnIndex("paypal_enable")) > 0);
                paymentConfig.setStripeEnable(cursor.getInt(cursor.getColumnIndex("stripe_enable")) > 0);
                paymentConfig.setRazorpayEnable(cursor.getInt(cursor.getColumnIndex("razorpay_enable")) > 0);

                cursor.moveToNext();
            }
            // The sub-configs are attached only when at least one row was read. On an empty table
            // the Configuration is returned without these setters being called.
            configuration.setAppConfig(appConfig);
            configuration.setAdsConfig(adsConfig);
            configuration.setPaymentConfig(paymentConfig);

        }
        if (cursor != null) {
            cursor.close();
        }
        return configuration;
    }

    /**
     * Rewrites every column except id for the row with the given id. Returns the number of rows
     * changed: 1 on a match, 0 when that id is absent. Like insertConfiguration, it needs all
     * three nested configs to be non-null.
     */
    public int updateConfiguration(Configuration configuration, long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("menu", configuration.getAppConfig().getMenu());
        values.put("program_guide", configuration.getAppConfig().getProgramGuideEnable());
        values.put("mandatory_login", configuration.getAppConfig().getMandatoryLogin());
        values.put("genre_show", configuration.getAppConfig().getGenreVisible());
        values.put("country_show", configuration.getAppConfig().getCountryVisible());
        values.put("ads_enable", configuration.getAdsConfig().getAdsEnable());
        values.put("ad_network_name", configuration.getAdsConfig().getMobileAdsNetwork());
        values.put("admob_app_id", configuration.getAdsConfig().getAdmobAppId());
        values.put("admob_banner_id", configuration.getAdsConfig().getAdmobBannerAdsId());
        values.put("admob_interstitial_id", configuration.getAdsConfig().getAdmobInterstitialAdsId());
        values.put("fan_banner_id", configuration.getAdsConfig().getFanBannerAdsPlacementId());
        values.put("fan_native_id", configuration.getAdsConfig().getFanNativeAdsPlacementId());
        values.put("fan_interstitial_id", configuration.getAdsConfig().getFanInterstitialAdsPlacementId());
        values.put("startapp_id", configuration.getAdsConfig().getStartappAppId());
        values.put("payment_config_currency_symbol", configuration.getPaymentConfig().getCurrencySymbol());
        values.put("payment_config_paypal_email", configuration.getPaymentConfig().getPaypalEmail());
        values.put("payment_config_paypal_client_id", configuration.getPaymentConfig().getPaypalClientId());
        values.put("payment_config_stripe_publishable_key", configuration.getPaymentConfig().getStripePublishableKey());
        values.put("payment_config_stripe_secret_key", configuration.getPaymentConfig().getStripeSecretKey());
        values.put("payment_config_currency", configuration.getPaymentConfig().getCurrency());
        values.put("exchange_rate", configuration.getPaymentConfig().getExchangeRate());
        values.put("razorpay_key_id", configuration.getPaymentConfig().getRazorpayKeyId());
        values.put("razorpay_key_secrete", configuration.getPaymentConfig().getRazorpayKeySecret());
        values.put("paypal_enable", configuration.getPaymentConfig().getPaypalEnable());
        values.put("stripe_enable", configuration.getPaymentConfig().getStripeEnable());
        values.put("razorpay_enable", configuration.getPaymentConfig().getRazorpayEnable());
        // The id is bound as text, and the INTEGER key column's affinity converts it for the
        // comparison. For example, id 1 becomes "1" and still updates the row whose key is 1.
        return db.update("configurations", values, "id = ?", new String[]{String.valueOf(id)});

    }


    /**
     * Runs when the database file has no schema yet, and again from onUpgrade after the drops.
     * Creates all seven tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createConfigurationsTable());
        db.execSQL(createSubscriptionTable());
        db.execSQL(createUserTable());
        db.execSQL(createDownloadTable());

        // recent is declared inline. Its id is plain data, while auto_id is the key that orders
        // history newest first. Unlike the helper-built tables it has no IF NOT EXISTS, so running
        // it again without a prior drop would fail.
        db.execSQL("CREATE TABLE recent" +
                "(" +
                "id INTEGER" + "," +
                "auto_id INTEGER PRIMARY KEY AUTOINCREMENT" + "," +
                "recent_title TEXT" + "," +
                "recent_image TEXT" + "," +
                "recent_date TEXT" + "," +
                "recent_quality TEXT" + "," +
                "recent_season_and_episode_description TEXT" + "," +
                "my_episode_id TEXT" + "," +
                "recent_type TEXT" +
                ")");

        db.execSQL(createVideoTable());
        db.execSQL(createEpisodeTable());
    }

    /**
     * Any upgrade drops all seven tables and rebuilds them empty. Stored history, playback
     * records, user, subscription, downloads and configuration are all lost. The drops must come
     * before onCreate because recent is created without IF NOT EXISTS.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS configurations");
        db.execSQL("DROP TABLE IF EXISTS subscription_table");
        db.execSQL("DROP TABLE IF EXISTS user_table");
        db.execSQL("DROP TABLE IF EXISTS download_table");
        db.execSQL("DROP TABLE IF EXISTS recent");
        db.execSQL("DROP TABLE IF EXISTS video_data");
        db.execSQL("DROP TABLE IF EXISTS episode_data");
        onCreate(db);
    }
}
