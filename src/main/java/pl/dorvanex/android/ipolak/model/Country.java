/*
 * Maps one row of the Countries table through ORMLite annotations. Only fields marked
 * DatabaseField are stored, so sections never reaches the table and holds only what a parse put
 * there. isNew compares updatedAt with the current clock, so its answer changes as time passes
 * without any write.
 */
package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import pl.dorvanex.android.ipolak.database.DBSchema.CountryColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;
import pl.dorvanex.android.ipolak.model.ifaces.RefreshableEntity;

/**
 * A country of the Countries table. Its description sections come with the update and are kept
 * in the Sections table, not in this row.
 */
@DatabaseTable(tableName = Tables.COUNTRIES)
public class Country implements RefreshableEntity {

    /**
     * How long a country counts as new after its data changed.
     */
    private static final long NEW_FOR_MILLIS = TimeUnit.DAYS.toMillis(7);

    /**
     * id is the primary key taken from the data, not generated by the database.
     */
    @DatabaseField(id = true, columnName = CountryColumns._ID)
    private int id;
    @DatabaseField(columnName = CountryColumns.URL)
    private String url;
    @DatabaseField(columnName = CountryColumns.ISO3)
    private String iso3;
    @DatabaseField(columnName = CountryColumns.NAME)
    private String name;
    @DatabaseField(columnName = CountryColumns.OFFICIAL_NAME)
    private String officialName;
    @DatabaseField(columnName = CountryColumns.CAPITAL)
    private String capital;
    @DatabaseField(columnName = CountryColumns.LANGUAGE)
    private String language;
    @DatabaseField(columnName = CountryColumns.CURRENCY)
    private String currency;
    /**
     * Epoch milliseconds of the last save.
     */
    @DatabaseField(columnName = CountryColumns.UPDATED_AT)
    private long updatedAt;

    /**
     * Not a database column; null unless the parser set it, so callers of getSections must allow
     * for null.
     */
    private ArrayList<Section> sections;

    /**
     * For ORMLite and Gson use only.
     */
    public Country() {
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getIso3() {
        return iso3;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfficialName() {
        return officialName;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getLanguage() {
        return language;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Callers set this to the save time; while it is 0 the country is old, since the epoch lies
     * far more than seven days back.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean isNew() {
        // A country saved three days ago gives about 259,200,000 ms, under the 604,800,000 ms of
        // seven days, so it is new. A clock set back past the save time makes the difference
        // negative, which also counts as new.
        return System.currentTimeMillis() - updatedAt < NEW_FOR_MILLIS;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }
}
