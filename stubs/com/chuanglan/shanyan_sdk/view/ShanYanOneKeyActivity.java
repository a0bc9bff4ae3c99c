/* Stand-in for the Shanyan SDK's auth page (vendor AAR, not served); it never opens on this machine (see OneKeyLoginManager). */
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
