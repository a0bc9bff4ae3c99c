package unnamed;

/** What DateStringParser.parseDate returns (a short library name whose library is not served); no caller uses a member of it. */
public interface m6d {
}
