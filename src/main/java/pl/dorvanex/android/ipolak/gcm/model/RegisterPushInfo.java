/*
 * Adds the push registration id to the basic user info; the constructor takes imei before email
 * and passes them on in the parent's order.
 */
package pl.dorvanex.android.ipolak.gcm.model;

public class RegisterPushInfo extends BasicUserInfo {

    private String registrationId;

    public RegisterPushInfo(String registrationId, String pseudoUniqueId, String imei, String email) {
        super(pseudoUniqueId, email, imei);
        this.registrationId = registrationId;
    }
}
