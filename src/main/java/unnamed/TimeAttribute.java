package unnamed;

/**
 * A time value followed by an optional sign and an offset.
*/
public class TimeAttribute extends SocketAddressBase {
    protected long time;
    /** My offset.
     */
    protected AdjustmentEntry offset;

    /**
     * sign written before the offset
     */
    protected String sign;

    
    /**
     * return the offset.
     * @return offset
     */
    public AdjustmentEntry getOffset() {
        return this.offset;
    }

    @Override
    public Object clone() {
        // offset is cloned so the copy can change its offset independently; sign is a String and
        // is shared.
        TimeAttribute retval = (TimeAttribute) super.clone();
        if (this.offset != null) {
            retval.offset = (AdjustmentEntry) this.offset.clone();
        }
        return retval;
    }
    /**
     * Set the event offset.
     * @param off offset time.
     
     */
    public void setOffset(AdjustmentEntry off) {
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
    public String toSdpLine() {
    	// Time, a space, the optional sign, then the offset: time 100 with sign "-" gives "100 -"
    	// followed by the offset's own text.
    	String s = Long.toString(time) + " "; 
    	if(sign!=null) s = s + sign;
    	// offset must be set before this is called; only sign may be null.
    	s = s + offset.toSdpLine();
    	return s;
     }

}
