/*
 * Builds ORMLite prepared queries for the country list and the warning list from the column names
 * in DBSchema. Each method only prepares the query, and the caller runs it against its own Dao.
 */
package pl.dorvanex.android.ipolak.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import pl.dorvanex.android.ipolak.database.DBSchema.CountryColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.WarningColumns;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.model.Warning;

public class DBQueries {

    /**
     * Drops rows with an empty ISO3 code and can also drop "pol". A non-empty search text keeps
     * names that start with it or that contain a word starting with it: for "ar", "Argentina"
     * matches the first pattern and "Saudi Arabia" the second. Names sort with Android's LOCALIZED
     * collation.
     */
    public static PreparedQuery<Country> getFilteredCountryQuery(Dao<Country, Integer> countriesDao, CharSequence searchValue, boolean includePoland) throws SQLException {
        QueryBuilder<Country, Integer> queryBuilder = countriesDao.queryBuilder().orderByRaw("name COLLATE LOCALIZED ASC");
        Where<Country, Integer> where = queryBuilder.where();
        where.not().eq(CountryColumns.ISO3, "");

        if (!includePoland)
            where.and().not().eq(CountryColumns.ISO3, "pol");

        if (searchValue != null && searchValue.length() > 0) {
            // startsWith
            where.and(where, where.like(CountryColumns.NAME, searchValue + "%")
                    //contains
                    .or().like(CountryColumns.NAME, "% " + searchValue + "%"));
        }

        return queryBuilder.prepare();
    }

    private static void addFilterShowAllForEmptyOrNull(Where<Country, Integer> where, String columnName, CharSequence filter) throws SQLException {
        if (filter != null) {
            // startsWith
            where.like(columnName, filter + "%")
                    //contains
                    .or().like(columnName, "% " + filter + "%");
        }
    }


    /**
     * Sorts the newest date first. A null code adds no where clause, so every warning comes back.
     * Otherwise the code is lower-cased, so "POL" is compared as "pol".
     */
    public static PreparedQuery<Warning> getFilteredWarningQuery(Dao<Warning, Integer> warningsDao, String countryIso, boolean showAllCountries) throws SQLException {
        QueryBuilder<Warning, Integer> queryBuilder = warningsDao.queryBuilder().orderBy(WarningColumns.DATE, false);

        if (countryIso != null) {
            queryBuilder.where().eq(WarningColumns.ISO3, countryIso.toLowerCase());
        }

        return queryBuilder.prepare();
    }

}
