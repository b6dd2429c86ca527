/*
 * UI row model for an embassy on the SOS list. The id, distance and name are fixed at
 * construction, while the IN_COUNTRY or NEARBY type can be changed afterwards through setType.
 */
package pl.dorvanex.android.ipolak.model.ui;

public class EmbassyOnSosList {

    private final int id;
    private final int distance;
    private final String name;
    private Type type;

    public EmbassyOnSosList(int id, int distance, String name, Type type) {
        this.id = id;
        this.distance = distance;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        IN_COUNTRY,
        NEARBY
    }
}
