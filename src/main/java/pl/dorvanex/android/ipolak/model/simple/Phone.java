package pl.dorvanex.android.ipolak.model.simple;

import java.io.Serializable;

/**
 * An embassy's phone number; type "D" is the duty phone, "F" a fax and "T" a telephone.
 */
public class Phone implements Serializable {

    private String number;
    private String type;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public boolean isFax() {
        return "F".equals(type);
    }
}
