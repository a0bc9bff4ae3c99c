/* Stand-in for the OpenInstall SDK's internal result callback (vendor jar, not served): the SDK hands each query's result to dispatchResult. */
package unnamed;

public abstract class OpenInstallCallback {
    public abstract void dispatchResult(io.openinstall.sdk.bj appData, io.openinstall.sdk.bf error, boolean isAwaking);
}
