package pl.dorvanex.android.ipolak.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.database.DBSchema.EmbassiesColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;
import pl.dorvanex.android.ipolak.model.simple.Phone;

/**
 * An embassy, consulate or other post of the Embassies table. Its type picks the map icon; its
 * phones and links are kept serialized in the phone and urls columns. Posts sort by type, then
 * name.
 */
@DatabaseTable(tableName = Tables.EMBASSIES)
public class Embassy implements Comparable<Embassy> {

    @DatabaseField(id = true, columnName = EmbassiesColumns._ID)
    private int id;
    @DatabaseField(columnName = EmbassiesColumns.ISO3)
    private String iso3;
    @DatabaseField(columnName = EmbassiesColumns.NAME)
    private String name;
    @DatabaseField(columnName = EmbassiesColumns.TYPE)
    private int type;
    @DatabaseField(columnName = EmbassiesColumns.CONSUL_POSITION)
    private String consulPosition;
    @DatabaseField(columnName = EmbassiesColumns.CONSUL_NAME)
    private String consulName;
    @DatabaseField(columnName = EmbassiesColumns.CONSUL_LANG)
    private String consulLang;
    @DatabaseField(columnName = EmbassiesColumns.ADDRESS)
    private String address;
    @DatabaseField(columnName = EmbassiesColumns.PHONE, dataType = DataType.SERIALIZABLE)
    private ArrayList<Phone> phones;
    @DatabaseField(columnName = EmbassiesColumns.EMAIL)
    private String email;
    @DatabaseField(columnName = EmbassiesColumns.URLS, dataType = DataType.SERIALIZABLE)
    private ArrayList<EmbassyUrl> urls;
    @DatabaseField(columnName = EmbassiesColumns.SOS)
    private String sos;
    @DatabaseField(columnName = EmbassiesColumns.LATITUDE)
    private double latitude;
    @DatabaseField(columnName = EmbassiesColumns.LONGITUDE)
    private double longitude;
    @DatabaseField(columnName = EmbassiesColumns.INFO)
    private String info;
    @DatabaseField(columnName = EmbassiesColumns.CITY)
    private String city;
    @DatabaseField(columnName = EmbassiesColumns.UPDATED_AT)
    private long updatedAt;

    /**
     * For ORMLite and Gson use only.
     */
    public Embassy() {
    }

    public int getId() {
        return id;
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

    public int getType() {
        return type;
    }

    public String getConsulPosition() {
        return consulPosition;
    }

    public String getConsulName() {
        return consulName;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<Phone> getPhones() {
        return phones;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<EmbassyUrl> getUrls() {
        return urls;
    }

    public String getSos() {
        return sos;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getInfo() {
        return info;
    }

    public String getCity() {
        return city;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * A coordinate of exactly 0 means no location, as in DBManager.getAllEmbassyForMap.
     */
    public boolean isGpsInited() {
        return latitude != 0 && longitude != 0;
    }

    /**
     * An entry with neither address nor location only points, through its info, to the post of
     * another country that serves this one.
     */
    public boolean isOnlyLinkingToOtherCountry() {
        return TextUtils.isEmpty(address) && !isGpsInited();
    }

    /**
     * The info names the serving country in parentheses, e.g. "Kraj obsługuje ambasada w Berlinie
     * (Niemcy)"; the result is that country's iso3, or null when none is named or known.
     */
    public String getLinkedIso3() {
        if (info == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\((.+)\\)").matcher(info);
        return matcher.find() ? DBManager.use().getCountryIso3ByName(matcher.group(1)) : null;
    }

    @Override
    public int compareTo(Embassy another) {
        return type != another.type ? type - another.type : String.valueOf(name).compareTo(String.valueOf(another.name));
    }
}
