/*
 * ORMLite maps each row of the information categories table onto this object; with no setters, its
 * key and description come only from the row.
 */
package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.dorvanex.android.ipolak.database.DBSchema.InformationCategoryColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;

@DatabaseTable(tableName = Tables.INFORMATION_CATEGORIES)
public class InformationCategory {

    @DatabaseField(id = true, columnName = InformationCategoryColumns._ID)
    private int id;
    /**
     * Filled by ORMLite but read by no getter here.
     */
    @DatabaseField(columnName = InformationCategoryColumns.DESCRIPTION)
    private String description;

    /**
     * For ORMLite use only.
     */
    public InformationCategory() {
    }

    public int getId() {
        return id;
    }
}
