package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.dorvanex.android.ipolak.database.DBSchema.ConfigColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;

/**
 * A key and its value in the Configs table, such as the id of the last applied update of a kind.
 */
@DatabaseTable(tableName = Tables.CONFIGS)
public class Config {

    @DatabaseField(id = true, columnName = ConfigColumns.KEY)
    private String key;
    @DatabaseField(columnName = ConfigColumns.VALUE)
    private String value;

    /**
     * For ORMLite use only.
     */
    public Config() {
    }

    public Config(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
