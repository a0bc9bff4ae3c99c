package unnamed;

import javax.sip.header.Header;
import javax.sip.InvalidArgumentException;

/**
 * RSeq header: carries a sequence number.
 */

public interface SequenceControl extends Header {
    
    /**
     * Name of the header.
     */
    String RSEQ_NAME = "RSeq";
    
    
    /**
     * Sets the sequence number.
     *
     * @param sequence the sequence number
     * @throws w16 if the value is not accepted.
     */
    public void setSequence(int sequence) throws InvalidArgumentException;
    
    /**
     * Gets the sequence number.
     *
     * @return the sequence number
     */
    public int getSequence();
}
