/*
 * The constructor copies the three known keys out of the map by exact name and ignores any others.
 * A null map or a missing key leaves that field null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/** The result map that the Alipay SDK's PayTask.payV2 returns: resultStatus, result and memo. */
public final class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // TextUtils.equals also accepts null, so a null key simply matches none of the three
            // names.
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
