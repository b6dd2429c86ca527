/*
 * Central data access for the app: one lazily created DBManager wraps ORMLite DAOs from two
 * helpers. DBHelper backs tweets and push records, and DBAssetsHelper backs countries, economy
 * info, information, warnings, embassies, photos, config and sections. Writers normalise objects
 * before createOrUpdate by lowercasing iso3 codes, capitalising country names and stamping
 * updatedAt with the current time, and several readers lowercase the iso3 they receive so lookups
 * match those rows. DAO calls catch SQLException, log it and return null, 0, false or nothing.
 * Callers reach the instance through DBManager.use(), and the static config helpers keep integers
 * as strings in the config table.
 */
package pl.dorvanex.android.ipolak.database;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.IPolakApplication;
import pl.dorvanex.android.ipolak.database.DBSchema.ConfigColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.CountryColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.EconomyInfoColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.EmbassiesColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.EmbassiesPhotosColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.InformationColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.PushColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.SectionColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.TweetColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.WarningColumns;
import pl.dorvanex.android.ipolak.gcm.model.Push;
import pl.dorvanex.android.ipolak.model.Config;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.model.EconomyInfo;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.model.Information;
import pl.dorvanex.android.ipolak.model.InformationCategory;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.Tweet;
import pl.dorvanex.android.ipolak.model.Warning;
import pl.dorvanex.android.ipolak.util.Lh;
import pl.dorvanex.android.ipolak.util.MathUtil;
import pl.dorvanex.android.ipolak.util.StringUtil;

/**
 * Holds no per-call state beyond the two lazily built helpers, so the one instance returned by
 * use() serves all callers.
 */
public final class DBManager {

    /**
     * Singleton instance, created by the first use() call and reused afterwards.
     */
    private static DBManager _instance = null;

    /**
     * Application context read in the constructor and handed to both helper factories; being
     * static, it is shared by every caller.
     */
    private static Context _context = null;
    // DB INTERNAL
    private DBHelper _databaseHelper = null;
    // DB EXTERNAL
    private DBAssetsHelper _databaseAssetsHelper = null;

    /**
     * Private so that use() is the only way to get an instance; IPolakApplication must already
     * supply its context when use() first runs.
     */
    private DBManager() {
        _context = IPolakApplication.getAppContext();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static DBManager use() {
        if(_instance == null){
            _instance = new DBManager();
        }
        return _instance;
    }

    /**
     * Builds the DBHelper on first request and caches it in the field, so later calls reuse it;
     * this helper serves the tweet and push tables.
     */
    public DBHelper getHelper() {
        if (_databaseHelper == null) {
            _databaseHelper =  DBHelper.getHelper(_context);
        }
        return _databaseHelper;
    }

    /**
     * Same lazy caching for DBAssetsHelper, which serves every table here other than tweets and
     * push records.
     */
    public DBAssetsHelper getAssetsHelper() {
        if (_databaseAssetsHelper == null) {
            _databaseAssetsHelper =  DBAssetsHelper.getHelper(_context);
        }
        return _databaseAssetsHelper;
    }

    /**
     * Only logs the exception text and rethrows nothing, so each caller falls back to its own
     * default result after a database error.
     */
    public void handleDBException(SQLException ex) {
        Lh.DB("ERROR: " + ex.toString());
    }

    /**
     * Normalises the country in place before saving, so the caller's object is changed too.
     */
    public void addOrUpdateCountry(Country country) {
        Lh.DB("[Adding (or updating)] Country of id " + country.getId());

        try {
            // Stored codes are lowercase so that getCountry(String), which lowercases its
            // argument, finds them; iso3 must be non-null, since only SQLException is caught.
            country.setIso3(country.getIso3().toLowerCase());
            // getCountryIso3ByName passes its argument through the same capitalisation, so name
            // lookups match only because both sides use it.
            country.setName(StringUtil.capitalizeFirstEachWord(country.getName()));
            // updatedAt is the wall-clock time of this save, in milliseconds.
            country.setUpdatedAt(System.currentTimeMillis());
            // createOrUpdate inserts the row when its id is not stored yet and updates the
            // existing row otherwise.
            getAssetsHelper().getCountryDao().createOrUpdate(country);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Lowercases iso3 before saving but sets no timestamp; getEconomyInfo and isExistsEconomyInfo
     * compare iso3 as given, so they match these rows only with a lowercase argument.
     */
    public void addOrUpdateEconomyInfo(EconomyInfo economyInfo) {
        Lh.DB("[Adding (or updating)] EconomyInfo of id " + economyInfo.getId());

        try {
            economyInfo.setIso3(economyInfo.getIso3().toLowerCase());
            getAssetsHelper().getEconomyInfoDao().createOrUpdate(economyInfo);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Stamps updatedAt with the current time and saves; no other field is changed.
     */
    public void addOrUpdateInformation(Information information) {
        Lh.DB("[Adding (or updating)] Information of id " + information.getId());

        try {
            information.setUpdatedAt(System.currentTimeMillis());
            getAssetsHelper().getInformationDao().createOrUpdate(information);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Goes through the internal helper, not the assets one, and saves the tweet unchanged.
     */
    public void addOrUpdateTweet(Tweet tweet) {
        Lh.DB("[Adding (or updating)] Tweet of id " + tweet.getId());

        try {
            getHelper().getTweetDao().createOrUpdate(tweet);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Saved unchanged through the assets helper; categories get no timestamp or normalisation.
     */
    public void addOrUpdateInformationCategory(InformationCategory informationCategory) {
        Lh.DB("[Adding (or updating)] InformationCategory of id " + informationCategory.getId());

        try {
            getAssetsHelper().getInformationCategoryDao().createOrUpdate(informationCategory);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Stamps updatedAt and lowercases iso3, which getAllWarning(String) relies on when it
     * lowercases its own argument.
     */
    public void addOrUpdateWarning(Warning warning) {
        Lh.DB("[Adding (or updating)] Warning of id " + warning.getId());

        try {
            warning.setUpdatedAt(System.currentTimeMillis());
            warning.setIso3(warning.getIso3().toLowerCase());
            getAssetsHelper().getWarningDao().createOrUpdate(warning);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Stamps updatedAt and lowercases iso3; the embassy readers that take an iso3 lowercase it as
     * well, except getNearestEmbassiesWithoutIso, which compares its argument as given.
     */
    public void addOrUpdateEmbassy(Embassy embassy) {
        Lh.DB("[Adding (or updating)] Embassy of id " + embassy.getId());

        try {
            embassy.setUpdatedAt(System.currentTimeMillis());
            embassy.setIso3(embassy.getIso3().toLowerCase());
            getAssetsHelper().getEmbassyDao().createOrUpdate(embassy);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Saved unchanged; photos are tied to embassies through the embassy id column that
     * getEmbassyPhotos filters on.
     */
    public void addOrUpdateEmbassyPhoto(EmbassyPhoto embassyPhoto) {
        Lh.DB("[Adding (or updating)] EmbassyPhoto of id " + embassyPhoto.getId());

        try {
            getAssetsHelper().getEmbassyPhotoDao().createOrUpdate(embassyPhoto);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Writes without logging; the config DAO is keyed by String, and setConfigIntValue stores its
     * values through this method.
     */
    public void addOrUpdateConfig(Config config) {
        try {
            getAssetsHelper().getConfigDao().createOrUpdate(config);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Returns the tweets of one screen name, an empty list when none match, or null after a
     * database error.
     */
    public List<Tweet> getAllTweet(String screenName) {
        Lh.DB("[Getting] Tweets of " + screenName);
        List<Tweet> tweets = null;

        try {
            Dao<Tweet, Integer> dao = getHelper().getTweetDao();

            QueryBuilder<Tweet, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(TweetColumns.SCREEN_NAME, screenName);
            // Passing false sorts descending, so the newest tweet comes first.
            queryBuilder.orderBy(TweetColumns.CREATED_AT, false);

            tweets = queryBuilder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return tweets;
    }

    /**
     * Lowercases the argument to match the codes written by addOrUpdateCountry and returns the
     * first matching country, or null.
     */
    public Country getCountry(String iso3) {
        Lh.DB("[Getting] Country " + iso3);
        Country country = null;

        try {
            Dao<Country, Integer> dao = getAssetsHelper().getCountryDao();

            QueryBuilder<Country, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(CountryColumns.ISO3, iso3.toLowerCase());

            country = queryBuilder.queryForFirst();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return country;
    }

    /**
     * Primary-key lookup through queryForId; null when no row has that id or the query fails.
     */
    public Country getCountry(int id) {
        Country country = null;

        try {
            Dao<Country, Integer> dao = getAssetsHelper().getCountryDao();
            country = dao.queryForId(id);
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return country;
    }

    /**
     * Loads every country with all columns; null after a database error.
     */
    public List<Country> getAllCountry() {
        Lh.DB("[Getting ALL] Country ");
        List<Country> countries = null;

        try {
            Dao<Country, Integer> dao = getAssetsHelper().getCountryDao();
            countries = dao.queryForAll();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return countries;
    }

    /**
     * Builds a light list for display: each returned Country has only ISO3 and NAME filled in, and
     * its other fields keep default values.
     */
    public List<Country> getAllCountrySimplifiedForList() {
        Lh.DB("[Getting ALL] Country ");
        List<Country> countries = null;

        try {
            Dao<Country, Integer> dao = getAssetsHelper().getCountryDao();
            QueryBuilder<Country, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns(CountryColumns.ISO3, CountryColumns.NAME);
            // Leaves out rows whose iso3 equals the empty string.
            queryBuilder.where().not().eq(CountryColumns.ISO3, "");
            countries = queryBuilder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return countries;
    }

    /**
     * Full rows of every information entry; getAllInformationWithoutHtml loads only a few columns
     * instead.
     */
    public List<Information> getAllInformation() {
        Lh.DB("[Getting ALL] Information ");
        List<Information> information = null;

        try {
            Dao<Information, Integer> dao = getAssetsHelper().getInformationDao();
            information = dao.queryForAll();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return information;
    }

    /**
     * All categories with full rows; null after a database error.
     */
    public List<InformationCategory> getAllInformationCategory() {
        Lh.DB("[Getting ALL] InformationCategory ");
        List<InformationCategory> info = null;

        try {
            Dao<InformationCategory, Integer> dao = getAssetsHelper().getInformationCategoryDao();
            info = dao.queryForAll();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return info;
    }

    /**
     * Every warning regardless of country; the overload below narrows the result by iso3.
     */
    public List<Warning> getAllWarning() {
        Lh.DB("[Getting ALL] Information ");
        List<Warning> warnings = null;

        try {
            Dao<Warning, Integer> dao = getAssetsHelper().getWarningDao();
            warnings = dao.queryForAll();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return warnings;
    }

    /**
     * The argument is lowercased to match rows saved by addOrUpdateWarning; the result has no
     * ordering applied.
     */
    public List<Warning> getAllWarning(String iso3) {
        Lh.DB("[Getting ALL] Warning ");
        List<Warning> warnings = null;

        try {
            Dao<Warning, Integer> dao = getAssetsHelper().getWarningDao();
            QueryBuilder<Warning, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(WarningColumns.ISO3, iso3.toLowerCase());

            warnings = queryBuilder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }


        return warnings;
    }

    /**
     * Returns the embassy whose _ID equals id through queryForFirst, or null when none matches or
     * the query fails.
     */
    public Embassy getEmbassy(int id) {
        Lh.DB("[Getting ALL] Embassy ");
        Embassy embassy = null;

        try {
            Dao<Embassy, Integer> dao = getAssetsHelper().getEmbassyDao();
            QueryBuilder<Embassy, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(EmbassiesColumns._ID, id);

            embassy = queryBuilder.queryForFirst();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassy;
    }

    /**
     * All embassies of one country with full rows; iso3 is lowercased to match the stored codes.
     */
    public List<Embassy> getAllEmbassy(String iso3) {
        Lh.DB("[Getting ALL] Embassy " + iso3 );
        List<Embassy> embassies = null;

        try {
            Dao<Embassy, Integer> dao = getAssetsHelper().getEmbassyDao();
            QueryBuilder<Embassy, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(EmbassiesColumns.ISO3, iso3.toLowerCase());

            embassies = queryBuilder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassies;
    }

    /**
     * countOf fetches only a number, not rows; 0 is returned both when the country has no embassy
     * and when the query fails.
     */
    public long getAllEmbassyCount(String iso3) {
        long size = 0;
        try {
            Dao<Embassy, Integer> dao = getAssetsHelper().getEmbassyDao();
            QueryBuilder<Embassy, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(EmbassiesColumns.ISO3, iso3.toLowerCase());

            size = queryBuilder.countOf();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
        return size;
    }

    /**
     * Returns the id of the first embassy found for the country, loading only the _ID column; 0 is
     * returned when the query throws.
     */
    public int getSingleEmbassyId(String iso3) {
        int embassyId = 0;

        try {
            Dao<Embassy, Integer> dao = getAssetsHelper().getEmbassyDao();
            QueryBuilder<Embassy, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(EmbassiesColumns.ISO3, iso3.toLowerCase());

            Embassy embassy = queryBuilder.selectColumns(EmbassiesColumns._ID).queryForFirst();
            embassyId = embassy.getId();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassyId;
    }

    /**
     * Supplies map markers: embassies with both coordinates non-zero, and only id, name, address,
     * latitude, longitude and type filled in.
     */
    public List<Embassy> getAllEmbassyForMap() {
        Lh.DB("[Getting ALL] Embassy ");
        List<Embassy> embassies = null;

        try {
            Dao<Embassy, Integer> dao = getAssetsHelper().getEmbassyDao();
            QueryBuilder<Embassy, Integer> queryBuilder = dao.queryBuilder();
            // A row is dropped if either coordinate equals 0, so a latitude of 52.2 with a
            // longitude of 0 is still left out.
            queryBuilder.where().not().eq(EmbassiesColumns.LATITUDE, 0).and().not().eq(EmbassiesColumns.LONGITUDE, 0);
            queryBuilder.selectColumns(EmbassiesColumns._ID, EmbassiesColumns.NAME,
                    EmbassiesColumns.ADDRESS, EmbassiesColumns.LATITUDE, EmbassiesColumns.LONGITUDE, EmbassiesColumns.TYPE);

            embassies = queryBuilder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassies;
    }

    /**
     * Finds embassies inside a square box around the location whose iso3 differs from iso; results
     * are not sorted by distance, and iso must be lowercase to exclude the stored rows.
     */
    public List<Embassy> getNearestEmbassiesWithoutIso(String iso, Location location) {
        Lh.DB("[Getting ALL] Embassy ");
        List<Embassy> embassies = null;

        try {
            Dao<Embassy, Integer> dao = getAssetsHelper().getEmbassyDao();
            QueryBuilder<Embassy, Integer> queryBuilder = dao.queryBuilder();

            // PointF serves as a coordinate pair with x as latitude and y as longitude; the box
            // bounds below read them in that order.
            PointF centerPointF = new PointF((float) location.getLatitude(), (float) location.getLongitude());

            // Each call moves the centre by a distance of 500 * 1000 along bearings 0, 90, 180 and
            // 270, giving the north, east, south and west edge points.
            PointF northernPoint = MathUtil.calculateDerivedPosition(centerPointF, 500 * 1000, 0);
            PointF easternPoint = MathUtil.calculateDerivedPosition(centerPointF, 500 * 1000, 90);
            PointF southernPoint = MathUtil.calculateDerivedPosition(centerPointF, 500 * 1000, 180);
            PointF westernPoint = MathUtil.calculateDerivedPosition(centerPointF, 500 * 1000, 270);

            // Latitude must lie between the southern and northern x values and longitude between
            // the western and eastern y values; the box's corners lie farther from the centre than
            // its edge midpoints.
            queryBuilder.where()
                    .between(EmbassiesColumns.LATITUDE, southernPoint.x, northernPoint.x).and()
                    .between(EmbassiesColumns.LONGITUDE, westernPoint.y, easternPoint.y).and()
                    .not().eq(EmbassiesColumns.ISO3, iso);

            embassies = queryBuilder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassies;
    }

    /**
     * Exact match on iso3 with no lowercasing; returns the stored name, or null when no country
     * matches or the query fails.
     */
    public String getCountryNameByIso3(String iso3) {
        String name = null;
        try {
            Dao<Country, Integer> dao = getAssetsHelper().getCountryDao();
            QueryBuilder<Country, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(CountryColumns.ISO3, iso3);
            Country country = queryBuilder.queryForFirst();

            if (country != null) {
                name = country.getName();
            }
        } catch (SQLException ex) {
            handleDBException(ex);
        }
        return name;
    }

    /**
     * Reverse lookup of a country's iso3 from its name; null when none matches or on error.
     */
    public String getCountryIso3ByName(String name) {
        String iso3 = null;
        try {
            Dao<Country, Integer> dao = getAssetsHelper().getCountryDao();
            QueryBuilder<Country, Integer> queryBuilder = dao.queryBuilder();
            // The argument goes through the same transform that addOrUpdateCountry applies to
            // stored names, so input in other casing can still match.
            name = StringUtil.capitalizeFirstEachWord(name);
            queryBuilder.where().eq(CountryColumns.NAME, name);
            Country country = queryBuilder.queryForFirst();

            if (country != null) {
                iso3 = country.getIso3();
            }
        } catch (SQLException ex) {
            handleDBException(ex);
        }
        return iso3;
    }


    /**
     * All photos whose embassy id column equals placeId; an empty list when the embassy has none,
     * null on error.
     */
    public List<EmbassyPhoto> getEmbassyPhotos(int placeId) {
        List<EmbassyPhoto> embassyPhotos = null;
        try {
            Dao<EmbassyPhoto, Integer> dao = getAssetsHelper().getEmbassyPhotoDao();
            QueryBuilder<EmbassyPhoto, Integer> builder = dao.queryBuilder();
            builder.where().eq(EmbassiesPhotosColumns.EMBASSY_ID, placeId);
            embassyPhotos = builder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassyPhotos;
    }

    /**
     * Same filter as getEmbassyPhotos, but only the first match is returned, or null.
     */
    public EmbassyPhoto getEmbassyPhoto(int placeId) {
        EmbassyPhoto embassyPhotos = null;
        try {
            Dao<EmbassyPhoto, Integer> dao = getAssetsHelper().getEmbassyPhotoDao();
            QueryBuilder<EmbassyPhoto, Integer> builder = dao.queryBuilder();
            builder.where().eq(EmbassiesPhotosColumns.EMBASSY_ID, placeId);
            embassyPhotos = builder.queryForFirst();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassyPhotos;
    }

    /**
     * Returns the photo rows whose BITMAP column is NULL.
     */
    public List<EmbassyPhoto> getAllMissingEmbassyPhotos() {
        List<EmbassyPhoto> embassyPhotos = null;
        try {
            Dao<EmbassyPhoto, Integer> dao = getAssetsHelper().getEmbassyPhotoDao();
            QueryBuilder<EmbassyPhoto, Integer> builder = dao.queryBuilder();
            builder.where().isNull(EmbassiesPhotosColumns.BITMAP);
            embassyPhotos = builder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return embassyPhotos;
    }


    /**
     * One config row by KEY, or null when the key is absent or the query fails.
     */
    public Config getConfig(String key) {
        Config config = null;
        try {
            Dao<Config, String> dao = getAssetsHelper().getConfigDao();
            QueryBuilder<Config, String> builder = dao.queryBuilder();
            builder.where().eq(ConfigColumns.KEY, key);
            config = builder.queryForFirst();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return config;
    }


    /**
     * Deletes by _ID through a DeleteBuilder; an id with no row deletes nothing and raises no
     * error.
     */
    public void deleteCountry(int id) {
        Lh.DB("[Deleting] Country of id " + id);

        try {
            DeleteBuilder<Country, Integer> builder = getAssetsHelper().getCountryDao().deleteBuilder();
            builder.where().eq(CountryColumns._ID, id);
            builder.delete();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Same delete-by-_ID pattern, applied to the economy info table.
     */
    public void deleteEconomyInfo(int id) {
        Lh.DB("[Deleting] Country of id " + id);

        try {
            DeleteBuilder<EconomyInfo, Integer> builder = getAssetsHelper().getEconomyInfoDao().deleteBuilder();
            builder.where().eq(EconomyInfoColumns._ID, id);
            builder.delete();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Same delete-by-_ID pattern for information entries.
     */
    public void deleteInformation(int id) {
        Lh.DB("[Deleting] Information of id " + id);

        try {
            DeleteBuilder<Information, Integer> builder = getAssetsHelper().getInformationDao().deleteBuilder();
            builder.where().eq(InformationColumns._ID, id);
            builder.delete();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Same delete-by-_ID pattern for warnings.
     */
    public void deleteWarning(int id) {
        Lh.DB("[Deleting] Warning of id " + id);

        try {
            DeleteBuilder<Warning, Integer> builder = getAssetsHelper().getWarningDao().deleteBuilder();
            builder.where().eq(WarningColumns._ID, id);
            builder.delete();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Same delete-by-_ID pattern for embassies; photos tied to the embassy are not touched here.
     */
    public void deleteEmbassy(int id) {
        Lh.DB("[Deleting] Embassy of id " + id);

        try {
            DeleteBuilder<Embassy, Integer> builder = getAssetsHelper().getEmbassyDao().deleteBuilder();
            builder.where().eq(EmbassiesColumns._ID, id);
            builder.delete();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Same delete-by-_ID pattern for a single photo row.
     */
    public void deleteEmbassyPhoto(int id) {
        Lh.DB("[Deleting] EmbassyPhoto of id " + id);

        try {
            DeleteBuilder<EmbassyPhoto, Integer> builder = getAssetsHelper().getEmbassyPhotoDao().deleteBuilder();
            builder.where().eq(EmbassiesPhotosColumns._ID, id);
            builder.delete();
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Reads a config value as an int; a missing key yields 0, so a stored 0 and an absent key look
     * the same to the caller.
     */
    public static int getConfigIntValue(String key) {
        Config config = DBManager.use().getConfig(key);
        // The "null" text is used only in the log line below.
        String valueTmp = config != null ? config.getValue() : "null";
        Lh.DB("get config value [KEY " + key + "] [VALUE " + valueTmp + "]");
        // Integer.valueOf parses the stored string; a value that is not a decimal integer throws
        // NumberFormatException, which nothing here catches.
        return config != null
                ? Integer.valueOf(config.getValue())
                : 0;
    }

    /**
     * Stores the int as its decimal string, so 42 becomes "42", which getConfigIntValue parses
     * back.
     */
    public static void setConfigIntValue(String key, int value) {
        Lh.DB("set config value [KEY " + key + "] [VALUE " + String.valueOf(value) + "]");
        Config config = new Config(key, String.valueOf(value));
        DBManager.use().addOrUpdateConfig(config);
    }

    /**
     * Every embassy with all columns; null after a database error.
     */
    public List<Embassy> getAllEmbassy() {
        List<Embassy> result;
        try {
            result = getAssetsHelper().getEmbassyDao().queryForAll();
        } catch (SQLException ex) {
            handleDBException(ex);
            result = null;
        }
        return result;
    }

    /**
     * Compares iso3 as given, without lowercasing, and returns the first match or null.
     */
    public EconomyInfo getEconomyInfo(String iso3) {
        EconomyInfo result;
        try {
            result = getAssetsHelper().getEconomyInfoDao().queryBuilder().where().eq(EconomyInfoColumns.ISO3, iso3).queryForFirst();
        } catch (SQLException ex) {
            handleDBException(ex);
            result = null;
        }
        return result;
    }

    /**
     * True only when countOf finds at least one row for the iso3; false when none match or the
     * query fails, with iso3 compared as given.
     */
    public boolean isExistsEconomyInfo(String iso3) {
        boolean result = false;
        try {
            long count = getAssetsHelper().getEconomyInfoDao().queryBuilder().where().eq(EconomyInfoColumns.ISO3, iso3).countOf();
            if(count > 0){
                result = true;
            }
        } catch (SQLException ex) {
            handleDBException(ex);
        }
        return result;
    }

    /**
     * Push records go through the internal helper, as tweets do.
     */
    public void addOrUpdatePush(Push push) {
        try {
            getHelper().getPushDao().createOrUpdate(push);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Queries by _ID with the long id; null when absent or on error.
     */
    public Push getPush(long pushId) {
        Push info;
        try {
            info = getHelper().getPushDao().queryBuilder().where().eq(PushColumns._ID, pushId).queryForFirst();
        } catch (SQLException ex) {
            handleDBException(ex);
            info = null;
        }
        return info;
    }

    /**
     * All push records; null after a database error.
     */
    public List<Push> getAllPush() {
        List<Push> result;
        try {
            result = getHelper().getPushDao().queryForAll();
        } catch (SQLException ex) {
            handleDBException(ex);
            result = null;
        }
        return result;
    }

    /**
     * Replaces the stored sections of one type and country: the old rows are deleted first, then
     * each given section is saved with the type, the iso3 and its list position.
     */
    public void addOrUpdateSections(Section.Type type, String iso3, ArrayList<Section> sections) {
        // A null list or iso3 leaves the table untouched, while an empty list deletes the existing
        // sections and stores none.
        if (sections == null || iso3 == null) {
            return;
        }
        try {
            // deleteSections lowercases iso3 but the loop stores iso3 as given, so earlier rows
            // are found for replacement only when iso3 is lowercase; a failed delete is only
            // printed, and saving still goes on.
            deleteSections(type, iso3);
            Dao<Section, Long> dao = getAssetsHelper().getSectionDao();
            if (sections.size() > 0) {
                for (int i = 0; i < sections.size(); i++) {
                    Section section = sections.get(i);
                    section.setType(type);
                    section.setIso3(iso3);
                    // orderNo records the list position, so a list of three sections gets 0, 1 and
                    // 2.
                    section.setOrderNo(i);
                    dao.createOrUpdate(section);
                }
            }
        } catch (SQLException ex) {
            handleDBException(ex);
        }
    }

    /**
     * Returns the sections of a type and iso3, or null when iso3 is null or the query fails; iso3
     * is compared as given.
     */
    public List<Section> getSectionList(Section.Type type, String iso3, boolean lightForList) {
        List<Section> sections;
        try {
            if (iso3 != null) {
                Dao<Section, Long> dao = getAssetsHelper().getSectionDao();
                QueryBuilder<Section, Long> queryBuilder = dao.queryBuilder();
                // No ordering is requested, so the orderNo set by addOrUpdateSections does not
                // govern the order of this list.
                queryBuilder.where().eq(SectionColumns.type, type).and().eq(SectionColumns.iso3, iso3);

                // In light mode only _ID, type and title are filled in, enough to list sections
                // without loading their other columns.
                if(lightForList){
                    queryBuilder.selectColumns(SectionColumns._ID, SectionColumns.type, SectionColumns.title);
                }

                sections = queryBuilder.query();
                return sections;
            }
        } catch (SQLException ex) {
            handleDBException(ex);
        }
        return null;
    }

    /**
     * Primary-key lookup; null when the id is missing or the query fails.
     */
    public Section getSection(long id) {
        Section section = null;
        try {
            Dao<Section, Long> dao = getAssetsHelper().getSectionDao();
            section = dao.queryForId(id);
        } catch (SQLException ex) {
            handleDBException(ex);
        }
        return section;
    }

    /**
     * Deletes every section of one type for the lowercased iso3; a null iso3 deletes nothing.
     */
    public void deleteSections(Section.Type type, String iso3) {
        if (iso3 != null) {
            try {
                Dao<Section, Long> sectionDao = getAssetsHelper().getSectionDao();
                DeleteBuilder<Section, Long> deleteBuilder = sectionDao.deleteBuilder();
                deleteBuilder.where().eq(SectionColumns.type, type).and().eq(SectionColumns.iso3, iso3.toLowerCase());
                deleteBuilder.delete();
            } catch (SQLException e) {
                // Errors here are printed instead of going to handleDBException and are not
                // rethrown, so callers such as addOrUpdateSections carry on.
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a light list of information entries for display; null after a database error.
     */
    public List<Information> getAllInformationWithoutHtml() {
        Lh.DB("[Getting ALL] Information");
        List<Information> information = null;

        try {
            Dao<Information, Integer> dao = getAssetsHelper().getInformationDao();
            QueryBuilder<Information, Integer> builder = dao.queryBuilder();
            // get only necessary information
            builder.selectColumns(InformationColumns._ID, InformationColumns.ORDER_NO, InformationColumns.TITLE);
            // The returned objects carry only id, order number and title, and their other fields
            // keep default values.
            information = builder.query();
        } catch (SQLException ex) {
            handleDBException(ex);
        }

        return information;
    }

    /**
     * Full information entry by id, or null when it is missing or the query fails.
     */
    public Information getInformation(long id) {
        Information info;
        try {
            // The id is narrowed to int because the Information DAO is keyed by Integer; values
            // outside int range wrap.
            info = getAssetsHelper().getInformationDao().queryForId((int) id);
        } catch (SQLException ex) {
            handleDBException(ex);
            info = null;
        }
        return info;
    }

}
