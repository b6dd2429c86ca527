package pl.dorvanex.android.ipolak.model;

import java.io.Serializable;

/**
 * An embassy's link; its type names the service the link leads to.
 */
public class EmbassyUrl implements Serializable {

    public enum UrlType {
        WWW, FACEBOOK, TWITTER, FLICKR
    }

    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    /**
     * The type read case-insensitively; WWW for a missing or unknown one.
     */
    public UrlType getUrlType() {
        for (UrlType urlType : UrlType.values()) {
            if (urlType.name().equalsIgnoreCase(type)) {
                return urlType;
            }
        }
        return UrlType.WWW;
    }
}
