/*
 * Common response base whose more flag Gson fills; it is false when absent.
 */
package pl.dorvanex.android.ipolak.model.gson.response.base;

public class BaseResponse {

    private boolean more;

    public BaseResponse(){

    }

    public boolean isMore() {
        return more;
    }
}
