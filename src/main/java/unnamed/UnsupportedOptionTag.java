/*
 * Represents a SIP "Unsupported" header carrying one option tag. Both constructors pass that
 * header name to SIPHeader, and encodeBody appends the tag as the whole body.
 */
package unnamed;

import java.text.ParseException;
import gov.nist.javax.sip.header.SIPHeader;

public class UnsupportedOptionTag extends SIPHeader implements UnsupportedSource {
   private static final long serialVersionUID = -2479414149440236199L;
   protected String optionTag;

   @Override
   public StringBuilder encodeBody(StringBuilder stringBuilder) {
      stringBuilder.append(this.optionTag);
      return stringBuilder;
   }

   @Override
   public String getOptionTag() {
      return this.optionTag;
   }

   @Override
   public void setOptionTag(String optionTag) throws ParseException {
      // A null tag is refused with NullPointerException, not the declared ParseException. The
      // String constructor stores its argument without this check.
      if (optionTag != null) {
         this.optionTag = optionTag;
      } else {
         throw new NullPointerException("JAIN-SIP Exception,  Unsupported, setOptionTag(), The option tag parameter is null");
      }
   }

   public UnsupportedOptionTag() {
      super("Unsupported");
   }

   public UnsupportedOptionTag(String optionTag) {
      super("Unsupported");
      this.optionTag = optionTag;
   }
}
