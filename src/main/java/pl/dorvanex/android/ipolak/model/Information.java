package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A general information page: its category, title, position and HTML. Pages sort by position.
 */
@DatabaseTable(tableName = "Informations")
public class Information implements Comparable<Information> {

    @DatabaseField(id = true, columnName = "_id")
    private int id;
    @DatabaseField(columnName = "category_id")
    private int categoryId;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "order_no")
    private int orderNo;
    @DatabaseField(columnName = "html_content")
    private String htmlContent;
    @DatabaseField(columnName = "updated_at")
    private long updatedAt;

    /**
     * For ORMLite and Gson use only.
     */
    public Information() {
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int compareTo(Information another) {
        return orderNo - another.orderNo;
    }
}
