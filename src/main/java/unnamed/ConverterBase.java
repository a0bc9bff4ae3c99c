package unnamed;

import com.google.gson.JsonParseException;

/** A converter over a ConfigHolder, which DataWriterBase writes its output through. */
public abstract class ConverterBase {
    private final ConfigHolder helper;

    protected ConverterBase(ConfigHolder helper) {
        this.helper = helper;
    }

    protected ConfigHolder getHelper() {
        return helper;
    }

    public abstract String toLiteralOutputNoStdFormat() throws JsonParseException, ValidationException;
}
