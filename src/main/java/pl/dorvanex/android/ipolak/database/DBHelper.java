/*
 * Singleton ORMLite helper over the app's second database, which starts empty and holds Tweet and
 * Push tables rather than copied data. getHelper creates the shared instance once and counts
 * users; close only really closes the connection when every getHelper call has been matched. The
 * two DAOs are fetched lazily and cached until that final close, and onUpgrade only logs.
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

import pl.dorvanex.android.ipolak.gcm.model.Push;
import pl.dorvanex.android.ipolak.model.Tweet;
import pl.dorvanex.android.ipolak.util.Lh;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * onCreate creates one table per class listed here.
     */
    private static final Class[] modelClasses =
            {
                    Tweet.class,
                    Push.class
            };

    /**
     * Outstanding getHelper calls; close acts only when this drops to zero.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    private static DBHelper _instance = null;

    private Dao<Tweet, Integer> _tweetDao = null;
    private Dao<Push, Integer> _pushDao = null;

    private DBHelper(Context context) {
        super(context, DBSchema.DB_NAME, null, DBSchema.Versions.CURRENT);

        Lh.DB("### CONSTRUCTOR CALLED ### [Name: ipolak.db]");
    }

    /**
     * Synchronized so only one instance is built; each call must be balanced by a close.
     */
    public static synchronized DBHelper getHelper(final Context context) {
        if (_instance == null) {
            _instance = new DBHelper(context);
        }

        usageCounter.incrementAndGet();
        return _instance;
    }

    @Override
    public void close() {
        // Earlier closes just decrement; the last one closes the connection and clears both cached
        // DAOs.
        if (usageCounter.decrementAndGet() == 0) {
            super.close();
            _tweetDao = null;
            _pushDao = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        Lh.DB("### CREATING DATABASE ### " + sqLiteDatabase.getPath());
        try {
            // Any failing table aborts creation with an unchecked exception.
            for (Class t : modelClasses) {
                TableUtils.createTable(connectionSource, t);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only logs the version change; no table is dropped or changed.
        Lh.DB("### UPGRADING DATABASE ### " + sqLiteDatabase.getPath() + " from version " + oldVersion + " to " + newVersion + ". " +
                "(DESTROYING ALL OLD DATA)");
    }

    /**
     * Deletes all rows of the given model's table, leaving the table in place.
     */
    public void clearTable(Class classParam) throws SQLException {
        TableUtils.clearTable(getConnectionSource(), classParam);
    }

    /**
     * Both getters fetch their DAO on first use and reuse it until the final close.
     */
    public Dao<Tweet, Integer> getTweetDao() throws SQLException {
        if (_tweetDao == null) {
            _tweetDao = getDao(Tweet.class);
        }

        return _tweetDao;
    }

    public Dao<Push, Integer> getPushDao() throws SQLException {
        if (_pushDao == null) {
            _pushDao = getDao(Push.class);
        }

        return _pushDao;
    }
}
