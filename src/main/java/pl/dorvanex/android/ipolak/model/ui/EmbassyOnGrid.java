package pl.dorvanex.android.ipolak.model.ui;

import android.graphics.Bitmap;

/**
 * One embassy on a country's grid: its name, id, photo (or null) and distance in meters (0 when
 * unknown).
 */
public class EmbassyOnGrid {

    private final String name;
    private final int id;
    private final Bitmap bitmap;
    private final int distance;

    public EmbassyOnGrid(String name, int id, Bitmap bitmap, int distance) {
        this.name = name;
        this.id = id;
        this.bitmap = bitmap;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDistance() {
        return distance;
    }
}
