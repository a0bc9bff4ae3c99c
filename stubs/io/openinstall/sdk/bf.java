/* Stand-in for the OpenInstall SDK's internal result error (vendor jar, not served): only passed on. */
package io.openinstall.sdk;

public class bf {
}
