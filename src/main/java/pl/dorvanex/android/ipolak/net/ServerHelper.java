/*
 * Static helpers that perform blocking HTTP calls with OkHttp and return the response body.
 * postRegisterPush serializes a push registration with Gson and posts it through postJson, which
 * wraps a fixed set of status codes in a ServerResponse. Each request method builds a GET URL by
 * appending the last stored update value for its data type from DBManager, then calls getJsonUrl,
 * which returns the body for 200 or 304 and throws for any other code. Because the calls block,
 * they belong off the Android main thread.
 */
package pl.dorvanex.android.ipolak.net;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.net.HttpURLConnection;
import java.net.URL;

import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.database.DBSchema.ConfigKeys;
import pl.dorvanex.android.ipolak.gcm.model.RegisterPushInfo;
import pl.dorvanex.android.ipolak.gcm.model.ServerResponse;
import pl.dorvanex.android.ipolak.util.Lh;

public class ServerHelper {

    /**
     * Content type for the JSON request bodies, encoded as UTF-8.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static ServerResponse postRegisterPush( RegisterPushInfo pushInfo) throws Exception {

        URL url = new URL("https://push.example/mod_push_gcm_register.php");
        Gson gson = new Gson();

        // Serializes every non-null field of the push info with default Gson naming.
        String json = gson.toJson(pushInfo);

        return postJson(url, json);
    }

    /**
     * Returns a ServerResponse for 200, 201, 204, 304, 400 and 409, leaving callers to tell
     * success from 400 or 409 by the code. Any other code throws.
     */
    public static ServerResponse postJson(URL url, String json) throws Exception {

        // A fresh client is built for each call, so no connection pool or settings are shared
        // between requests.
        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // execute() blocks until the response arrives, and a network failure propagates to the
        // caller as an IOException.
        Response response = client.newCall(request).execute();
        int serverResponseCode = response.code();
        // An OkHttp body can be read only once, so it is read before the switch and kept for the
        // result.
        String body = response.body().string();

        switch (serverResponseCode) {
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NOT_MODIFIED:
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_CONFLICT:
                return new ServerResponse(serverResponseCode, body);
            default:
                throw new Exception("Niepoprawna odpowiedź serwera: [" + String.valueOf(serverResponseCode) + "]");
        }
    }

    public static String requestCountries() throws Exception {

        // Example: if LAST_COUNTRY_UPDATE holds 42, the request path ends in
        // /Update/Country/json/42. The sibling request methods follow the same pattern with their
        // own config key and path segment.
        URL url = new URL("https://updates.example/Update/Country/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_COUNTRY_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String requestEconomyInfo() throws Exception {

        URL url = new URL("https://updates.example/Update/Economy/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_ECONOMY_INFO_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String requestInformations() throws Exception {

        URL url = new URL("https://updates.example/Update/Info/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_INFORMATION_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String requestWarnings() throws Exception {

        URL url = new URL("https://updates.example/Update/Warning/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_WARNING_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String requestEmbassies() throws Exception {

        URL url = new URL("https://updates.example/Update/Embassy/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_EMBASSY_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String requestEmbassiesPhotos() throws Exception {

        URL url = new URL("https://updates.example/Update/EmbassyPhoto/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_EMBASSY_PHOTO_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String requestOtherServices() throws Exception {

        URL url = new URL("https://updates.example/Update/InfoHtml/json/" +
                String.valueOf(DBManager.getConfigIntValue(ConfigKeys.LAST_OTHER_SERVICES_UPDATE))); //https

        return getJsonUrl(url);
    }

    public static String getJsonUrl(URL url) throws Exception {

        // GET request with default headers, run on a new client each time.
        OkHttpClient okHttpClient = new OkHttpClient();

        // Logs the request path and later the entire response body through Lh.WS, before the
        // status is checked.
        Lh.WS(url.getPath());

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = okHttpClient.newCall(request).execute();
        int serverResponseCode = response.code();
        final String responseBody = response.body().string();

        Lh.WS(responseBody);

        // A 304 response is handled exactly like 200, and its body, which may be empty, is
        // returned as is.
        switch (serverResponseCode) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NOT_MODIFIED:
                return responseBody;
            default:
                throw new Exception("Niepoprawna odpowiedź serwera: [" + String.valueOf(serverResponseCode) + "]");
        }
    }

}
