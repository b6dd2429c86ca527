/*
 * Models one push notification, which Gson fills from the JSON keys named in @SerializedName and
 * ORMLite stores as a row of the push table. imageBytes and htmlContent carry no @SerializedName
 * and have setters, so they can be filled after parsing. The two static checks report when a URL
 * is set but its content is still null. getBitmap turns the stored bytes into an image, and
 * getAnalyticsLabel builds a short text label from the id and title.
 */
package pl.dorvanex.android.ipolak.gcm.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

import pl.dorvanex.android.ipolak.database.DBSchema.PushColumns;
import pl.dorvanex.android.ipolak.database.DBSchema.Tables;
import pl.dorvanex.android.ipolak.util.StringUtil;

@DatabaseTable(tableName = Tables.PUSH)
public class Push implements Serializable {

    @SerializedName("id")
    @DatabaseField(id = true, columnName = PushColumns._ID)
    private long id;
    /**
     * ORMLite stores the list as one serialized Java object column, which works because ArrayList
     * is Serializable.
     */
    @SerializedName("iso3")
    @DatabaseField(columnName = PushColumns.ISO3, dataType = DataType.SERIALIZABLE)
    private ArrayList<String> iso3;
    @SerializedName("title")
    @DatabaseField(columnName = PushColumns.TITLE)
    private String title;
    @SerializedName("msg")
    @DatabaseField(columnName = PushColumns.MESSAGE)
    private String message;
    @SerializedName("murl")
    @DatabaseField(columnName = PushColumns.MESSAGEURL)
    private String messageUrl;
    @SerializedName("iurl")
    @DatabaseField(columnName = PushColumns.IMAGEURL)
    private String imageUrl;
    @SerializedName("prio")
    @DatabaseField(columnName = PushColumns.PRIORITY)
    private int priority;
    @SerializedName("tmstmp")
    @DatabaseField(columnName = PushColumns.TIMESTAMP)
    private long timestamp;
    @SerializedName("ign")
    @DatabaseField(columnName = PushColumns.IGNORE)
    private int ignore;
    /**
     * Raw image data kept in a BLOB column; it is null until bytes are set.
     */
    @DatabaseField(columnName = PushColumns.BITMAP, dataType = DataType.BYTE_ARRAY)
    private byte[] imageBytes;
    @DatabaseField(columnName = PushColumns.HTML_CONTENT)
    private String htmlContent;
    @SerializedName("tp")
    @DatabaseField(columnName = PushColumns.TYPE)
    private int type;

    /**
     * True only when imageUrl is non-empty and no bytes are held, e.g. imageUrl "a.png" with null
     * bytes gives true; after setImageBytes with any non-null array, even an empty one, it gives
     * false.
     */
    public static boolean isPushImageUrlDefinedButNotDownloaded(Push push) {
        return StringUtil.isNotNullNorEmpty(push.getImageUrl()) && push.getImageBytes() == null;
    }

    public static boolean isPushMessageUrlDefinedButNotDownloaded(Push push) {
        // Reads the field directly; the rule matches the image check, so an empty htmlContent
        // string already counts as downloaded.
        return StringUtil.isNotNullNorEmpty(push.getMessageUrl()) && push.htmlContent == null;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public ArrayList<String> getIso3() {
        return iso3;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getIgnore() {
        return ignore;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public Bitmap getBitmap() {
        // Decodes the bytes again on every call with no caching; it returns null when no bytes are
        // held, and BitmapFactory also returns null for bytes it cannot decode.
        return imageBytes == null ? null : BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    /**
     * Builds "<id>_<title>" with spaces turned into underscores, e.g. id 12 and title "New visa"
     * give "12_New_visa"; with id 0 and an empty title it returns "".
     */
    public String getAnalyticsLabel() {
        String label = "";
        // An id of 0 is treated as unset, so the label then starts straight with the title.
        if (id != 0) {
            label += String.valueOf(id) + "_";
        }
        if (StringUtil.isNotNullNorEmpty(title)) {
            String tmpTitle = title.replace(" ", "_");
            // Accents are stripped after the spaces are replaced, so the result holds no spaces
            // from the original title.
            tmpTitle = StringUtil.unAccent(tmpTitle);
            label += tmpTitle;
        }
        // The label is cut to its first 50 characters, which can split the title mid-word.
        if (label.length() > 50) {
            label = label.substring(0, 50);
        }
        return label;
    }
}
