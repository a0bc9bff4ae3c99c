/* Stand-in for the OpenInstall SDK's internal result data (vendor jar, not served): only passed on. */
package io.openinstall.sdk;

public class bj {
}
