/*
 * Stores one embassy photo in the embassy photos table: its id, the embassy it belongs to, and the
 * image as raw bytes. Only embassyId has a JSON name set. The download address is built from the
 * id, and getBitmap decodes the stored bytes into an image.
 */
package pl.dorvanex.android.ipolak.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import pl.dorvanex.android.ipolak.database.DBSchema.EmbassiesPhotosColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;

@DatabaseTable(tableName = Tables.EMBASSIES_PHOTOS)
public class EmbassyPhoto {

    @DatabaseField(id = true, columnName = EmbassiesPhotosColumns._ID)
    private int id;

    @SerializedName("embassy")
    @DatabaseField(columnName = EmbassiesPhotosColumns.EMBASSY_ID)
    private int embassyId;

    /**
     * Raw image data kept in a BLOB column; it stays null until setImageBytes is called.
     */
    @DatabaseField(columnName = EmbassiesPhotosColumns.BITMAP, dataType = DataType.BYTE_ARRAY)
    private byte[] imageBytes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEmbassyId() {
        return embassyId;
    }

    public void setEmbassyId(int embassyId) {
        this.embassyId = embassyId;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public String getBitmapUrl() {
        // The address depends only on the id, e.g. id 7 gives ".../png/7.png".
        return "https://app.example/Update/EmbassyPhotoData/png/" + this.getId() + ".png";
    }

    public Bitmap getBitmap() {
        // Decodes again on every call and returns null when no bytes are held or they cannot be
        // decoded.
        return imageBytes == null ? null : BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }
}
