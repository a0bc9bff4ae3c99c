package unnamed;

import java.text.ParseException;
import java.util.List;
import java.util.ListIterator;
import javax.sip.header.Header;

/**
 * The Server Header.
 * 
 */
public interface SipHeaderList 
    extends Header
{

    /** name of the header.
     */
    public static final String SERVER_NAME = "Server";

	/**
     * Return an iterator that is set up  to iterate over the list
     * of parameters.
     * @return Iterator for a list of parameter objects.
     */
    public ListIterator parameterIterator();

	/**
     * Set the parameters field to the list of parameters that is passed to the
     * method.
     * @param parameterList List of parameters.
     */
    public void setParameters(List parameterList) throws ParseException;

}
