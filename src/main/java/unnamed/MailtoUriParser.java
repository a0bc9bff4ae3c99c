/*
 * Parses scanned text into an email result. Text starting with exactly "mailto:" or "MAILTO:" is
 * read as a URI; anything else must be a valid bare address or yields null. Path recipients are
 * URL-decoded and comma-split. Query parameters from the whole text supply cc, bcc, subject and
 * body, and supply "to" only when the path named nobody.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Pattern;

public final class MailtoUriParser extends TextResultParser {

  public static final Pattern COMMA_PATTERN = Pattern.compile(",");


  @Override
  public EmailAddressResult parse(DecodeResult result)  {
    String scheme = TextResultParser.getText(result);
    if (scheme.startsWith("mailto:") || scheme.startsWith("MAILTO:")) {
      String emailPart = scheme.substring(7);
      int questionMark = emailPart.indexOf('?');
      if (questionMark >= 0) {
        emailPart = emailPart.substring(0, questionMark);
      }

      try {
        emailPart = TextResultParser.urlDecode(emailPart);
      } catch (IllegalArgumentException e) {
        // A malformed escape makes the whole result null instead of a partial one.
        return null;
      }

      String[] tos = !emailPart.isEmpty() ? COMMA_PATTERN.split(emailPart) : null;
      Map<String, String> nameValues = TextResultParser.parseNameValuePairs(scheme);
      String[] ccs = null;
      String[] bccs = null;
      String subject = null;
      String body = null;
      if (nameValues != null) {
        if (tos == null) {
          String tosString = nameValues.get("to");
          if (tosString != null) {
            tos = COMMA_PATTERN.split(tosString);
          }
        }

        String ccString = nameValues.get("cc");
        if (ccString != null) {
          ccs = COMMA_PATTERN.split(ccString);
        }

        String bccString = nameValues.get("bcc");
        if (bccString != null) {
          bccs = COMMA_PATTERN.split(bccString);
        }

        subject = nameValues.get("subject");
        body = nameValues.get("body");
      }

      return new EmailAddressResult(tos, ccs, bccs, subject, body);
    } else {
      return !EmailAddressParser.isValidEmailAddress(scheme) ? null : new EmailAddressResult(scheme);
    }
  }
}
