package unnamed;

/**
 * RSeq header: carries a sequence number.
 */

public interface SequenceControl extends pa5 {
    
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
    public void setSequence(int sequence) throws w16;
    
    /**
     * Gets the sequence number.
     *
     * @return the sequence number
     */
    public int getSequence();
}
