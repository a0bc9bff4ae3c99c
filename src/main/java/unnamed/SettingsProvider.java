package unnamed;

import java.text.ParseException;

public interface SettingsProvider extends ProviderBase {
    /**
     * The handle is an untyped Object, stored with setHandle and read back here.
     */
    Object getHandle();

    void setHandle(Object obj);

    PrimaryConfig getPrimaryConfig();

    Layout getLayout();
    Descriptor getDescriptor();
    Formatter getFormatter();
    Schedule getSchedule();
    Header2 getOptions();

    TaggedItem getCodec();
    String getName();
    /**
     * Callers must handle ParseException.
     */
    ParsedValue getParsedValue() throws ParseException;
}
