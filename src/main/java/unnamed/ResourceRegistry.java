/*
 * Declares a named registry built on JAIN SIP types. It creates SipTransportConstants entries by
 * type and name, attaches and detaches them along with SipProvider objects, offers two iterators
 * and exposes a Router. It also has a start and stop lifecycle, with isRunning to query it.
 */
package unnamed;

import java.util.Iterator;
import javax.sip.ObjectInUseException;
import javax.sip.SipException;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Router;
import javax.sip.SipProvider;
import javax.sip.TransportNotSupportedException;

public interface ResourceRegistry {

	Iterator iterator();

	/**
	 * Attach and detach calls may refuse with ObjectInUseException.
	 */
	SipProvider attachChild(SipTransportConstants input)
			throws ObjectInUseException;

	Iterator childIterator();

	String getName();

	void detach(SipTransportConstants requestInfo)
			throws ObjectInUseException;

	String getIdentifier();

	void attach(SipProvider entry)
			throws ObjectInUseException;

	SipTransportConstants createEntry(int requestType, String name)
			throws TransportNotSupportedException, InvalidArgumentException;

	Router getConfig();

	boolean isRunning();

	/** Start */
	void start()
			throws SipException;
	
	/** Stop */
	void stop();

	SipTransportConstants createNamed(String
			jainSipStackResourceTypeName,
			int responseCode,
			String status)
			throws TransportNotSupportedException, InvalidArgumentException;
}
