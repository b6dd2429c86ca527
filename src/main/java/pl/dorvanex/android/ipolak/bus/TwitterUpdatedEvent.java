/*
 * Event reporting that a Twitter update finished for the given screen name.
 */
package pl.dorvanex.android.ipolak.bus;

public class TwitterUpdatedEvent implements BusEvent{
    private String screenName;

    public TwitterUpdatedEvent(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
