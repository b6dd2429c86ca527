/*
 * ORMLite maps each row of the information pages table onto these fields, and Gson fills the same
 * fields from an update entry; the only setter is setUpdatedAt, so apart from that stamp a page
 * keeps what the row or entry gave it.
 */
package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.dorvanex.android.ipolak.database.DBSchema.InformationColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;

/**
 * A general information page: its category, title, position and HTML. Pages sort by position.
 */
@DatabaseTable(tableName = Tables.INFORMATIONS)
public class Information implements Comparable<Information> {

    /**
     * The primary key comes with the data (id, not generatedId), so the database does not assign
     * it.
     */
    @DatabaseField(id = true, columnName = InformationColumns._ID)
    private int id;
    @DatabaseField(columnName = InformationColumns.CATEGORY_ID)
    private int categoryId;
    @DatabaseField(columnName = InformationColumns.TITLE)
    private String title;
    @DatabaseField(columnName = InformationColumns.ORDER_NO)
    private int orderNo;
    @DatabaseField(columnName = InformationColumns.HTML_CONTENT)
    private String htmlContent;
    @DatabaseField(columnName = InformationColumns.UPDATED_AT)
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
        // Subtracts positions: orderNo 2 against 5 gives -3, so 2 sorts first; equal positions
        // give 0.
        return orderNo - another.orderNo;
    }
}
