/*
 * Reads attribution data for this app from an app-store content provider, but only when the user
 * session's app channel is "huawei"; any other channel returns early without a query. Both methods
 * run the same query keyed by the package name and read only the first row. Neither reads a column
 * unless the row has more than COLUMN_TRACK_ID columns. getTrackId returns just the track id,
 * while getTrackParams returns the track id followed by the install time. The track id is parsed
 * as JSON only to log its fields, so a parse failure never changes what is returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiTrackUtils {
    public static final String LOG_TAG = "HwIntellPkgUtils";
    /**
     * Content provider URI queried by both methods; the package name is the only selection
     * argument, with no projection or selection string.
     */
    public static final String TRACK_URI = "content://com.huawei.appmarket.commondata/item/5";
    /**
     * Zero-based column indices into the provider's row; column 0 is never read.
     */
    public static final int COLUMN_ENTER_TIME = 1;
    public static final int COLUMN_INSTALL_TIME = 2;
    public static final int COLUMN_DOWNLOAD_TIME = 3;
    public static final int COLUMN_TRACK_ID = 4;

    public static String getTrackId() {

        // Channel gate: any other channel returns "" before the provider is touched.
        if(!UserSession.INSTANCE.getAppChannel().equals(  "huawei")){
            return "";
        }

        String packageName = AppInfo.getPackageName(GApplication.appContext);
        Uri uri = Uri.parse(TRACK_URI);
        ContentResolver contentResolver = GApplication.appContext.getContentResolver();
        String trackId = "";

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, new String[] {packageName}, null);

            if (cursor != null) {
                cursor.moveToFirst();
                Logger4.info(LOG_TAG, "packageName= " + packageName);

                // At least five columns are needed because the highest index read is 4; a narrower
                // row leaves trackId empty.
                if (cursor.getColumnCount() > COLUMN_TRACK_ID) {
                    Logger4.info(LOG_TAG, "enter AppGallery time = " + cursor.getString(COLUMN_ENTER_TIME));
                    Logger4.info(LOG_TAG, "installed time = " + cursor.getString(COLUMN_INSTALL_TIME));
                    Logger4.info(LOG_TAG, "download time = " + cursor.getString(COLUMN_DOWNLOAD_TIME));
                    Logger4.info(LOG_TAG, "track id = " + cursor.getString(COLUMN_TRACK_ID));

                    trackId = cursor.getString(COLUMN_TRACK_ID);
                } else {
                    Logger4.error(LOG_TAG, "AppGallery not support");
                }
            }
        } catch (Exception e) {
            // Any failure while querying or reading is logged and leaves trackId as ""; the
            // finally block still closes the cursor.
            Logger4.error(LOG_TAG, "getTrackId_err: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Parsing is for logging only: getString throws if "channel" is absent, which skips the
        // remaining log lines, but trackId is returned unchanged.
        if (!TextUtils.isEmpty(trackId)) {
            try {
                    JSONObject json = new JSONObject(trackId);
                    Logger4.info(LOG_TAG, "json channel id = " + json.getString("channel"));
                    Logger4.info(LOG_TAG, "json callback = " + json.get("callback"));
                    Logger4.info(LOG_TAG, "json taskid = " + json.get("taskid"));
                    Logger4.info(LOG_TAG, "json subTaskId = " + json.get("subTaskId"));
                    Logger4.info(LOG_TAG, "json RTAID = " + json.get("RTAID"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger4.info(LOG_TAG, "HW_trackId: " + trackId);
        return trackId;
    }


    public static List<String>  getTrackParams() {

        // Unlike getTrackId, a non-matching channel yields null rather than an empty value, so
        // callers must null-check.
        if(!UserSession.INSTANCE.getAppChannel().equals(  "huawei")){
            return null;
        }

        String packageName = AppInfo.getPackageName(GApplication.appContext);
        List<String> params=new ArrayList<>();
        Uri uri = Uri.parse(TRACK_URI);
        ContentResolver contentResolver = GApplication.appContext.getContentResolver();

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, new String[] {packageName}, null);

            if (cursor != null) {
                cursor.moveToFirst();
                Logger4.info(LOG_TAG, "packageName= " + packageName);

                if (cursor.getColumnCount() > COLUMN_TRACK_ID) {
                    Logger4.info(LOG_TAG, "enter AppGallery time = " + cursor.getString(COLUMN_ENTER_TIME));
                    Logger4.info(LOG_TAG, "installed time = " + cursor.getString(COLUMN_INSTALL_TIME));
                    Logger4.info(LOG_TAG, "download time = " + cursor.getString(COLUMN_DOWNLOAD_TIME));
                    Logger4.info(LOG_TAG, "track id = " + cursor.getString(COLUMN_TRACK_ID));

                    // Order is fixed: index 0 holds the track id and index 1 the install time;
                    // when the row is too narrow or the query fails the list stays empty.
                    params.add(cursor.getString(COLUMN_TRACK_ID));//参数
                    params.add(cursor.getString(COLUMN_INSTALL_TIME));//安装时间

                } else {
                    Logger4.error(LOG_TAG, "AppGallery not support");
                }
            }
        } catch (Exception e) {
            Logger4.error(LOG_TAG, "getTrackId_err: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Both guards keep params.get(0) from running on an empty list and keep an empty track id
        // out of the JSON parser.
        if (!ListUtils.isEmpty(params)&&!TextUtils.isEmpty(params.get(0))) {
            try {
                JSONObject json = new JSONObject(params.get(0));
                Logger4.info(LOG_TAG, "json channel id = " + json.getString("channel"));
                Logger4.info(LOG_TAG, "json callback = " + json.get("callback"));
                Logger4.info(LOG_TAG, "json taskid = " + json.get("taskid"));
                Logger4.info(LOG_TAG, "json subTaskId = " + json.get("subTaskId"));
                Logger4.info(LOG_TAG, "json RTAID = " + json.get("RTAID"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger4.info(LOG_TAG, "HW_trackParam: " + params.toString());

        return params;
    }
}
