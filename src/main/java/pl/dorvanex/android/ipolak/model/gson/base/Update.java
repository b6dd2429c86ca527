/*
 * Base for Gson update records holding an operation type and an update id, both left at 0 when
 * absent from the JSON.
 */
package pl.dorvanex.android.ipolak.model.gson.base;

public class Update {

    private int operationType;
    private int updateId;

    public Update() {

    }

    public int getOperationType() {
        return operationType;
    }

    public int getUpdateId() {
        return updateId;
    }

}
