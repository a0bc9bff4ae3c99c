package unnamed;

import java.util.Iterator;

/**
 * Iterators are raw, so callers must cast elements. Attach, detach and creation methods report
 * failures through checked exceptions.
 */
public interface ResourceRegistry {

	Iterator iterator();

	ResourceEntry attachChild(SipTransportConstants input)
			throws AppException;

	Iterator childIterator();

	String getName();

	void detach(SipTransportConstants requestInfo)
			throws AppException;

	String getIdentifier();

	void attach(ResourceEntry entry)
			throws AppException;

	SipTransportConstants createEntry(int requestType, String name)
			throws ResourceException, ParseFailure;

	ResourceConfig getConfig();

	boolean isRunning();

	/** Start */
	void start()
			throws BaseException;
	
	/** Stop */
	void stop();

	SipTransportConstants createNamed(String
			jainSipStackResourceTypeName,
			int responseCode,
			String status)
			throws ResourceException, ParseFailure;
}
