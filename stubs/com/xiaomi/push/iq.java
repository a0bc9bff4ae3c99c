/* Stand-in for an element of Xiaomi's push SDK internals (not served): PushExceptions appends its text. */
package com.xiaomi.push;

public class iq {
}
