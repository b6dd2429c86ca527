package pl.dorvanex.android.ipolak.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.database.DBSchema.EconomyInfoColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;

/**
 * A country's economy info. Its sections come with the update and are kept in the Sections table.
 */
@DatabaseTable(tableName = Tables.ECONOMY_INFO)
public class EconomyInfo {

    @DatabaseField(id = true, columnName = EconomyInfoColumns._ID)
    private int id;
    @DatabaseField(columnName = EconomyInfoColumns.ISO3)
    private String iso3;

    private ArrayList<Section> sections;

    /**
     * For ORMLite and Gson use only.
     */
    public EconomyInfo() {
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

    public ArrayList<Section> getSections() {
        return sections;
    }
}
