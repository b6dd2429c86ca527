/*
 * ORMLite maps each row of the warnings table onto these fields, and Gson fills them from an
 * update entry; setIso3 and setUpdatedAt are the only setters, so the country and the stamp can be
 * set after parsing while the rest stays as given.
 */
package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import pl.dorvanex.android.ipolak.database.DBSchema.Tables;
import pl.dorvanex.android.ipolak.database.DBSchema.WarningColumns;

/**
 * A travel warning for the country of iso3, with its importance and date.
 */
@DatabaseTable(tableName = Tables.WARNINGS)
public class Warning {

    /**
     * Key given with the data, not generated by the database.
     */
    @DatabaseField(id = true, columnName = WarningColumns._ID)
    private int id;
    @DatabaseField(columnName = WarningColumns.URL)
    private String url;
    @DatabaseField(columnName = WarningColumns.ISO3)
    private String iso3;
    @DatabaseField(columnName = WarningColumns.DATE)
    private Date date;
    /**
     * AndroidUtil maps 1 to 4 to an icon and a slider; outside that range the icon falls back to
     * that of 1, while the slider clamps to 1 or 4.
     */
    @DatabaseField(columnName = WarningColumns.IMPORTANCE)
    private int importance;
    @DatabaseField(columnName = WarningColumns.TITLE)
    private String title;
    @DatabaseField(columnName = WarningColumns.HTML_CONTENT)
    private String htmlContent;
    @DatabaseField(columnName = WarningColumns.UPDATED_AT)
    private long updatedAt;

    /**
     * For ORMLite and Gson use only.
     */
    public Warning() {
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

    public Date getDate() {
        return date;
    }

    public int getImportance() {
        return importance;
    }

    public String getTitle() {
        return title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
