package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import pl.dorvanex.android.ipolak.model.ifaces.RefreshableEntity;

/**
 * A country of the Countries table. Its description sections come with the update and are kept
 * in the Sections table, not in this row.
 */
@DatabaseTable(tableName = "Countries")
public class Country implements RefreshableEntity {

    /**
     * How long a country counts as new after its data changed.
     */
    private static final long NEW_FOR_MILLIS = TimeUnit.DAYS.toMillis(7);

    @DatabaseField(id = true, columnName = "_id")
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "iso3")
    private String iso3;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "official_name")
    private String officialName;
    @DatabaseField(columnName = "capital")
    private String capital;
    @DatabaseField(columnName = "language")
    private String language;
    @DatabaseField(columnName = "currency")
    private String currency;
    /**
     * Epoch milliseconds of the last save.
     */
    @DatabaseField(columnName = "updated_at")
    private long updatedAt;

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

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean isNew() {
        return System.currentTimeMillis() - updatedAt < NEW_FOR_MILLIS;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }
}
