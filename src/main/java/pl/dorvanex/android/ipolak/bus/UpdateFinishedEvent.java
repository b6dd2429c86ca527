/*
 * Reports how an update of a given kind ended: its finish type, and whether anything was actually
 * updated. The helper checks combine the kind of update with success or error, so a listener can
 * react to only one kind.
 */
package pl.dorvanex.android.ipolak.bus;

import pl.dorvanex.android.ipolak.util.Consts;

public class UpdateFinishedEvent implements BusEvent {
    private boolean mUpdatedAnything;
    private Consts.UpdateType mUpdateType;
    private FinishType mFinishType;

    public UpdateFinishedEvent(Consts.UpdateType updateType, FinishType finishType, boolean updatedAnything) {
        mUpdateType = updateType;
        mUpdatedAnything = updatedAnything;
        mFinishType = finishType;
    }

    /**
     * Shorthand for an update that changed nothing, such as an error.
     */
    public UpdateFinishedEvent(Consts.UpdateType updateType, FinishType finishType) {
        this(updateType, finishType, false);
    }

    public enum FinishType {
        SUCCESS,
        ERROR_BLOCKED_IN_SETTINGS,
        ERROR_DOWNLOADING_OR_PARSING, ERROR_NO_CONNECTION
    }

    public Consts.UpdateType getUpdateType() {
        return mUpdateType;
    }

    /**
     * Relies on mFinishType being non-null, since equals is called on it.
     */
    public boolean isSuccess() {
        return mFinishType.equals(FinishType.SUCCESS);
    }

    public boolean isUpdatedAnything() {
        return mUpdatedAnything;
    }

    /**
     * Every non-SUCCESS finish type counts as an error, for example ERROR_NO_CONNECTION.
     */
    public boolean isError() {
        return !isSuccess();
    }

    public FinishType getFinishType() {
        return mFinishType;
    }

    /**
     * True only when both the update kind matches and the finish type is SUCCESS.
     */
    public boolean isSuccessOfType(Consts.UpdateType updateType) {
        return mUpdateType.equals(updateType) && isSuccess();
    }

    public boolean isErrorOfType(Consts.UpdateType updateType) {
        return mUpdateType.equals(updateType) && isError();
    }
}
