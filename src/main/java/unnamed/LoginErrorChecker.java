/*
 * Returns true only when success is true, statusCode is 301, and the message either equals
 * "INVAILD_USER_TOKRN" ignoring case or contains the fixed escaped text with case respected.
 */
package unnamed;

import kotlin.text.StringsKt;
public final class LoginErrorChecker {
  public static final LoginErrorChecker INSTANCE =
      new LoginErrorChecker();

  public final boolean isConcurrentLoginError(
      boolean success,
      Integer statusCode,
      String message) {
    if (success && statusCode != null && statusCode == 301) {
      // A null message becomes "", which matches neither test.
      String safeMessage = message == null ? "" : message;
      return StringsKt.equals(
              safeMessage,
              "INVAILD_USER_TOKRN",
              true)
          || StringsKt.contains(
              safeMessage,
              "\u4f60\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u7ec8\u7aef\u767b\u5f55", false);
    }
    return false;
  }
}
