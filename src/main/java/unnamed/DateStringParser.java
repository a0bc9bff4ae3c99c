/*
 * Declares parsing of a date string, which may throw ParseException.
 */
package unnamed;

import java.text.ParseException;

public interface DateStringParser extends fe {

    m6d parseDate(String date) throws ParseException;
}
