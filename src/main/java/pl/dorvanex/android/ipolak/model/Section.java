package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One titled HTML part of a country's description, of its economy info or of the other services
 * page. Rows are keyed by type and iso3; orderNo is the position in the list they came in.
 */
@DatabaseTable(tableName = "Sections")
public class Section {

    /**
     * The iso3 under which the single other services section is kept.
     */
    public static final String OTHER_SERVICES_ISO3 = "other_services";

    public enum Type {
        COUNTRY, ECONOMY, OTHER_SERVICES
    }

    @DatabaseField(generatedId = true, columnName = "_id")
    private long id;
    @DatabaseField(columnName = "htmlContent")
    private String htmlContent;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "orderNo")
    private int orderNo;
    @DatabaseField(columnName = "type")
    private Type type;
    @DatabaseField(columnName = "iso3")
    private String iso3;

    /**
     * For ORMLite and Gson use only.
     */
    public Section() {
    }

    public long getId() {
        return id;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getIso3() {
        return iso3;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }
}
