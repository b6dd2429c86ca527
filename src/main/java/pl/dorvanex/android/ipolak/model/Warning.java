package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A travel warning for the country of iso3, with its importance and date.
 */
@DatabaseTable(tableName = "Warnings")
public class Warning {

    @DatabaseField(id = true, columnName = "_id")
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "iso3")
    private String iso3;
    @DatabaseField(columnName = "date")
    private Date date;
    @DatabaseField(columnName = "importance")
    private int importance;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "html_content")
    private String htmlContent;
    @DatabaseField(columnName = "updated_at")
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
