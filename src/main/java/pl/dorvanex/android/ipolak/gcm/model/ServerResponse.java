package pl.dorvanex.android.ipolak.gcm.model;

import java.net.HttpURLConnection;

/**
 * The push server's answer: its HTTP status code and body.
 */
public class ServerResponse {

    private final int mCode;

    public ServerResponse(int code, String body) {
        mCode = code;
    }

    /**
     * The server already holds this registration.
     */
    public boolean isConflict() {
        return mCode == HttpURLConnection.HTTP_CONFLICT;
    }
}
