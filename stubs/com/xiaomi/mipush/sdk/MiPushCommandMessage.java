/* Stand-in for Xiaomi push's command result (vendor jar, not served). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
