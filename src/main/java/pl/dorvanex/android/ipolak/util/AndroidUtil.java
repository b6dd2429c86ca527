package pl.dorvanex.android.ipolak.util;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class AndroidUtil {

    /**
     * The bytes of the image at the address, as the server sends them.
     *
     * @throws IOException when it can't be fetched or the server answers with an error
     */
    public static byte[] getBitmapByteArrayFromURL(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body().bytes();
    }
}
