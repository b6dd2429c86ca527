package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.dorvanex.android.ipolak.database.DBSchema.SectionColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;

/**
 * One titled HTML part of a country's description, of its economy info or of the other services
 * page. Rows are keyed by type and iso3; orderNo is the position in the list they came in.
 */
@DatabaseTable(tableName = Tables.SECTION)
public class Section {

    /**
     * The iso3 under which the single other services section is kept.
     */
    public static final String OTHER_SERVICES_ISO3 = "other_services";

    public enum Type {
        COUNTRY, ECONOMY, OTHER_SERVICES
    }

    @DatabaseField(generatedId = true, columnName = SectionColumns._ID)
    private long id;
    @DatabaseField(columnName = SectionColumns.htmlContent)
    private String htmlContent;
    @DatabaseField(columnName = SectionColumns.title)
    private String title;
    @DatabaseField(columnName = SectionColumns.orderNo)
    private int orderNo;
    @DatabaseField(columnName = SectionColumns.type)
    private Type type;
    @DatabaseField(columnName = SectionColumns.iso3)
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
