package unnamed;

/** Settings of the app-update check: check on its own, show the dialog, the APK's file name. */
public final class UpdateConfig {
    public boolean autoCheck;
    public boolean showDialog;
    public String apkName = "";

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}
