/*
 * Builds the literal output by having the inherited helper write into a new StringBuilder at the
 * fixed DEFAULT_LEVEL of 5, returning whatever string that call gives back.
 */
package unnamed;

import com.google.gson.JsonParseException;

public final class DataWriterBase extends ConverterBase {
    public static final int DEFAULT_LEVEL = 5;

    public DataWriterBase(ConfigHolder configHolder) {
        super(configHolder);
    }

    @Override
    public String toLiteralOutputNoStdFormat() throws JsonParseException, ValidationException {
        StringBuilder builder = new StringBuilder();
        return getHelper().writeTo(builder, DEFAULT_LEVEL);
    }
}
