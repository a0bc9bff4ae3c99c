/*
 * Date header backed by a SIPDate. The setters store it from a Calendar or directly, getDate turns
 * it back into a Calendar, and encodeBody writes it as the header value.
 */
package unnamed;

import java.util.Calendar;
import gov.nist.javax.sip.header.SIPHeader;
import javax.sip.header.DateHeader;
import gov.nist.javax.sip.header.SIPDate;

/**
 * Date header.
 */
public class DateProperty extends SIPHeader implements DateHeader
{

	private static final long serialVersionUID = 1734186339037274664L;
	protected SIPDate date;

	
	public DateProperty() {
		super("Date");
	}	

	@Override
	public void setDate(Calendar c) {
		// A null Calendar leaves the current date unchanged instead of clearing it.
		if (c != null) {
			date = new SIPDate(c.getTime().getTime());
		}
	}

	@Override
	public StringBuilder encodeBody(StringBuilder buf) {
		// Requires a date to have been set, through either setter, before encoding.
		return this.date.encode(buf);
	}
	

	@Override
    public Object clone() {
       DateProperty dp = (DateProperty) super.clone();
    	// Deep copy, so the clone and the original never share one SIPDate.
    	if (this.date != null)
         dp.date = (SIPDate) this.date.clone();
    	return dp;
    }  


    public void setDate(SIPDate date) {
		this.date = date;
	}
	
	/**
	 * Returns the date as Calendar
	 */
	@Override
	public Calendar getDate() {
		// Null only when no date has been set.
		if (this.date == null)
			return null;
		else
			return this.date.getJavaCal();
	}
}
