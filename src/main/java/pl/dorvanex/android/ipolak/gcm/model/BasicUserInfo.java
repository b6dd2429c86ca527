/*
 * Holds the device identifiers and email sent when registering for pushes; subclasses read these
 * protected fields directly.
 */
package pl.dorvanex.android.ipolak.gcm.model;

public class BasicUserInfo {

    protected String pseudoUniqueId;
    protected String email;
    protected String imei;

    public BasicUserInfo(String pseudoUniqueId, String email, String imei) {
        this.pseudoUniqueId = pseudoUniqueId;
        this.email = email;
        this.imei = imei;
    }
}
