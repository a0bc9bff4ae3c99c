package unnamed;

public class KeyEntry extends PrefixedEntry implements RequestInfo
{
    protected String type;
    protected String keyData;

    public KeyEntry()
    {
        super("k=");
    }

    @Override
    public String encode()
    {
        String txt;

        // A null type is written as the text null.
        txt = "k=" + this.type;
        // With type clear and keyData abc the line is k=clear:abc plus CRLF; without keyData it is
        // k=clear.
        if (this.keyData != null) {
            txt += ":";
            txt += this.keyData;
        }

        txt += "\r\n";

        return txt;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getKeyData() {
        return this.keyData;
    }

    @Override
    public boolean isSecure() throws SourceLocationException {
        // Secure only means keyData is set; type is not consulted.
        return getKeyData() != null;
    }

    @Override
    public String getKey() throws SourceLocationException {
        return getKeyData();
    }

    public String getType() {
        return type;
    }

    public void setKeyData(String keyData) {
        this.keyData = keyData;
    }

    @Override
    public String getMethod() throws SourceLocationException {
        return type;
    }

    @Override
    public void setKey(String key) throws SdpParseException {
       // setKey stores into type, which getMethod and getType return.
       type=key;
    }

    @Override
    public void setMethod(String method) throws SdpParseException {
        // setMethod stores into keyData; a null method goes to Checks2.fail instead.
        if (method != null){
            setKeyData(method);
        } else
            Checks2.fail("The key is null");
    }
}
