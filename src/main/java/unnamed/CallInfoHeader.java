package unnamed;

import java.text.ParseException;

public interface CallInfoHeader extends Header4, HeaderParameters {

    /**
     * Header name for this type. setPurpose may reject text with ParseException.
     */
    public static final String NAME = "Call-Info";

    public void setInfo(CallInfo callInfo);

    public void setPurpose(String purpose) throws ParseException;

    public CallInfo getInfo();

    public String getPurpose();


}
