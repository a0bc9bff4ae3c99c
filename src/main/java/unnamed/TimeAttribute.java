package unnamed;

/**
 * A time value followed by an optional sign and an offset.
*/
public class TimeAttribute extends gov.nist.javax.sdp.fields.SDPObject {
    protected long time;
    /** My offset.
     */
    protected gov.nist.javax.sdp.fields.TypedTime offset;

    /**
     * sign written before the offset
     */
    protected String sign;

    
    /**
     * return the offset.
     * @return offset
     */
    public gov.nist.javax.sdp.fields.TypedTime getOffset() {
        return this.offset;
    }

    @Override
    public Object clone() {
        // offset is cloned so the copy can change its offset independently; sign is a String and
        // is shared.
        TimeAttribute retval = (TimeAttribute) super.clone();
        if (this.offset != null) {
            retval.offset = (gov.nist.javax.sdp.fields.TypedTime) this.offset.clone();
        }
        return retval;
    }
    /**
     * Set the event offset.
     * @param off offset time.
     
     */
    public void setOffset(gov.nist.javax.sdp.fields.TypedTime off) {
        this.offset = off;
    }



    public long getTime() {
        return this.time;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setTime(long time) {
        this.time = time;
    }

    /**
     * return canonical encoded String representation of this object.
     * @return a string suitable for transmission on the wire encoded in the 
     * canonical format. 
     */
    @Override
    public String encode() {
    	// Time, a space, the optional sign, then the offset: time 100 with sign "-" gives "100 -"
    	// followed by the offset's own text.
    	String s = Long.toString(time) + " "; 
    	if(sign!=null) s = s + sign;
    	// offset must be set before this is called; only sign may be null.
    	s = s + offset.encode();
    	return s;
     }

}
