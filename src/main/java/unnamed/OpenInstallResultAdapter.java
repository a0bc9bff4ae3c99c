/*
 * Abstract OpenInstallCallback whose dispatchResult passes app data, error and awaking flag
 * unchanged to RoomLeaveResult.dispatch.
 */
package unnamed;

public abstract class OpenInstallResultAdapter extends OpenInstallCallback {

    @Override
    public void dispatchResult(io.openinstall.sdk.bj appData, io.openinstall.sdk.bf error, boolean isAwaking) {
        RoomLeaveResult.dispatch(appData, error, isAwaking);
    }

}
