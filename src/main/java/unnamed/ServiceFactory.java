package unnamed;

import java.text.ParseException;

/**
 * Central access point for shared services (clock, timer, scheduler, cache, registry, logger,
 * local store) and for per-value readers, writers and parsers.
 */
public interface ServiceFactory extends BaseServiceFactory {
    ServiceClock getClock();

    ValuePoller createPoller(SipValue sipValue);

    ValueSender createSenderFor(SipValue sipValue);

    ValueTracker createTracker(SipValue sipValue);

    ValueBuffer createBuffer(SipValue sipValue);

    ValueReader createReaderFor(SipValue sipValue);

    PathEntry lookupPath(String value);

    NamedEntry lookupByName(String value);

    ServiceRegistry getRegistry();

    ServiceTimer getTimer();

    /**
     * Declares NullPointerException as well as ParseException.
     */
    ValueDecoder createDecoderFor(SipValue sipValue) throws NullPointerException, ParseException;

    ValueWriter createWriterFor(SipValue sipValue);

    ServiceCache getCache();

    /**
     * Parse methods report malformed input with ParseException. parseAddress and getItemAt may
     * also throw ParseFailure.
     */
    ParsedRecord parseRecord(String first, String second, String third) throws ParseException;

    ServiceLogger getLogger();

    ParsedTriple parseTriple(String first, String second, String third) throws ParseException;

    ParsedAddress parseAddress(String value) throws ParseFailure, ParseException;

    ValueEncoder createEncoderFor(SipValue sipValue);

    IndexedItem getItemAt(int index) throws ParseFailure;

    DefaultSettings getDefaultSettings();

    ParsedKey parseKey(String value) throws ParseException;

    ValueReceiver createReceiverFor(SipValue sipValue);

    ParsedPair parsePair(String first, String second) throws ParseException;

    ParsedUri parseUri(String value) throws ParseException;

    ServiceScheduler getScheduler();

    ParsedDuration parseDuration(String value) throws ParseException;

    LocalStore getLocalStore();

    ParsedToken parseToken(String value) throws ParseException;
}
