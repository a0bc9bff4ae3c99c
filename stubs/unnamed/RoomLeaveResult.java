/*
 * Stand-in for the OpenInstall SDK's internal result dispatcher (vendor jar, not served): the SDK
 * would pass a result on to the app's install or wake-up listener; no such internal query runs
 * here (the app's OpenInstall stand-in answers its listeners itself), so it delivers nothing.
 */
package unnamed;

public final class RoomLeaveResult {
    public static void dispatch(io.openinstall.sdk.bj appData, io.openinstall.sdk.bf error, boolean isAwaking) {
    }
}
