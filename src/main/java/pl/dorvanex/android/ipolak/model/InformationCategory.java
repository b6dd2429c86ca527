package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Information_categories")
public class InformationCategory {

    @DatabaseField(id = true, columnName = "_id")
    private int id;
    @DatabaseField(columnName = "description")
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
