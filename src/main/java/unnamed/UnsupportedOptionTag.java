package unnamed;

import java.text.ParseException;

public class UnsupportedOptionTag extends AbstractHeader implements UnsupportedSource {
   private static final long serialVersionUID = -2479414149440236199L;
   protected String optionTag;

   @Override
   public StringBuilder appendTo(StringBuilder stringBuilder) {
      // Only the tag value is written. If no tag was ever set, StringBuilder appends the text
      // "null".
      stringBuilder.append(this.optionTag);
      return stringBuilder;
   }

   @Override
   public String getOptionTag() {
      return this.optionTag;
   }

   @Override
   public void setOptionTag2(String optionTag) throws ParseException {
      if (optionTag != null) {
         this.optionTag = optionTag;
      } else {
         // A null tag keeps the previous value and is only logged; nothing is thrown, although the
         // method declares ParseException.
         Checks3.log("JAIN-SIP Exception,  Unsupported, setOptionTag(), The option tag parameter is null");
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
