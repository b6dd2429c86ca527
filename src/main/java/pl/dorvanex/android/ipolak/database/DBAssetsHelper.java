/*
 * Singleton ORMLite helper over the prepopulated database, which DBAssetsInitializer copies from
 * assets before the first access, after which the constructor ensures a Poland country row.
 * Callers obtain it through getHelper and must pair each call with close, because a shared counter
 * decides when the connection is really closed. DAOs for the nine model types are fetched lazily,
 * cached in fields and dropped on the final close. onCreate builds a table per model class;
 * onUpgrade only logs.
 */
package pl.dorvanex.android.ipolak.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import pl.dorvanex.android.ipolak.model.Config;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.model.EconomyInfo;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.model.Information;
import pl.dorvanex.android.ipolak.model.InformationCategory;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.Warning;
import pl.dorvanex.android.ipolak.util.Lh;

public class DBAssetsHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Tables are created in this order by onCreate; a class missing here gets no table on a fresh
     * database.
     */
    private static final Class[] modelClasses =
            {
                    InformationCategory.class,
                    Information.class,
                    Country.class,
                    EconomyInfo.class,
                    Warning.class,
                    Embassy.class,
                    EmbassyPhoto.class,
                    Config.class,
                    Section.class
            };

    /**
     * Number of getHelper calls not yet matched by close; only when it returns to zero is the
     * connection closed.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * Created on the first getHelper call and kept afterwards, even after the final close.
     */
    private static DBAssetsHelper _instance = null;

    private Dao<InformationCategory, Integer> _informationCategoryDao = null;
    private Dao<Information, Integer> _informationDao = null;
    private Dao<Country, Integer> _countryDao = null;
    private Dao<EconomyInfo, Integer> _economyInfoDao = null;
    private Dao<Warning, Integer> _warningDao = null;
    private Dao<Embassy, Integer> _embassyDao = null;
    private Dao<EmbassyPhoto, Integer> _embassyPhotoDao = null;
    private Dao<Config, String> _configDao = null;
    private Dao<Section, Long> _sectionDao = null;

    private DBAssetsHelper(Context context) {
        // Passing the name and version here does not open the file, so the asset copy below still
        // runs before initPolandIfMissing makes the first database access.
        super(context, DBSchema.DB_NAME_PREPOPULATED, null, DBSchema.Versions.CURRENT);

        Lh.DB("### CONSTRUCTOR CALLED ### [Name: " + DBSchema.DB_NAME_PREPOPULATED + "]");
        DBAssetsInitializer.copyFromAssetsIfNeeded(context, DBSchema.DB_NAME_PREPOPULATED);

        initPolandIfMissing();
    }

    /**
     * Inserts a Poland row through createIfNotExists; an SQLException is swallowed so construction
     * always completes.
     */
    private void initPolandIfMissing() {
        Country poland = new Country();
        poland.setName("Polska");
        poland.setCapital("Warszawa");
        poland.setIso3("pol");
        poland.setCurrency("PLN");
        poland.setOfficialName("Rzeczpospolita Polska");

        try {
            getCountryDao().createIfNotExists(poland);
        } catch (SQLException e) {
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context of that first
     * call is the one kept. Each call increments the counter, e.g. two getHelper calls need two
     * close calls before the connection shuts.
     */
    public static synchronized DBAssetsHelper getHelper(final Context context) {
        if (_instance == null) {
            _instance = new DBAssetsHelper(context);
        }

        usageCounter.incrementAndGet();
        return _instance;
    }

    @Override
    public void close() {
        // With two users the first close drops the count to 1 and does nothing; the second reaches
        // 0, closes the connection and clears every cached DAO so later getters fetch new ones.
        if (usageCounter.decrementAndGet() == 0) {
            super.close();
            _countryDao = null;
            _informationDao = null;
            _informationCategoryDao = null;
            _warningDao = null;
            _embassyDao = null;
            _embassyPhotoDao = null;
            _configDao = null;
            _economyInfoDao = null;
            _sectionDao = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        Lh.DB("### CREATING DATABASE ### " + sqLiteDatabase.getPath());
        try {
            // The first failing table aborts creation with an unchecked exception.
            for (Class t : modelClasses) {
                TableUtils.createTable(connectionSource, t);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only logs the version change; no table is dropped or altered here.
        Lh.DB("### UPGRADING DATABASE ### " + sqLiteDatabase.getPath() + " from version " + oldVersion + " to " + newVersion + ". " +
                "(DESTROYING ALL OLD DATA)");
    }

    /**
     * Deletes every row of the given model's table while keeping the table.
     */
    public void clearTable(Class classParam) throws SQLException {
        TableUtils.clearTable(getConnectionSource(), classParam);
    }

    /**
     * Each getter below fetches its DAO on first use and caches it until the final close; key
     * types differ, e.g. String for Config and Long for Section.
     */
    public Dao<Country, Integer> getCountryDao() throws SQLException {
        if (_countryDao == null) {
            _countryDao = getDao(Country.class);
        }

        return _countryDao;
    }

    public Dao<EconomyInfo, Integer> getEconomyInfoDao() throws SQLException {
        if (_economyInfoDao == null) {
            _economyInfoDao = getDao(EconomyInfo.class);
        }

        return _economyInfoDao;
    }

    public Dao<Information, Integer> getInformationDao() throws SQLException {
        if (_informationDao == null) {
            _informationDao = getDao(Information.class);
        }

        return _informationDao;
    }

    public Dao<InformationCategory, Integer> getInformationCategoryDao() throws SQLException {
        if (_informationCategoryDao == null) {
            _informationCategoryDao = getDao(InformationCategory.class);
        }

        return _informationCategoryDao;
    }

    public Dao<Warning, Integer> getWarningDao() throws SQLException {
        if (_warningDao == null) {
            _warningDao = getDao(Warning.class);
        }

        return _warningDao;
    }

    public Dao<Embassy, Integer> getEmbassyDao() throws SQLException {
        if (_embassyDao == null) {
            _embassyDao = getDao(Embassy.class);
        }

        return _embassyDao;
    }

    public Dao<EmbassyPhoto, Integer> getEmbassyPhotoDao() throws SQLException {
        if (_embassyPhotoDao == null) {
            _embassyPhotoDao = getDao(EmbassyPhoto.class);
        }

        return _embassyPhotoDao;
    }

    public Dao<Config, String> getConfigDao() throws SQLException {
        if (_configDao == null) {
            _configDao = getDao(Config.class);
        }

        return _configDao;
    }

    public Dao<Section, Long> getSectionDao() throws SQLException {
        if (_sectionDao == null) {
            _sectionDao = getDao(Section.class);
        }

        return _sectionDao;
    }
}
