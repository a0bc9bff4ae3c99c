package unnamed;

import java.util.Calendar;

/**
 * Date header.
 */
public class DateProperty extends phb implements qi2
{

	private static final long serialVersionUID = 1734186339037274664L;
	protected fhb date;

	
	public DateProperty() {
		super("Date");
	}	

	@Override
	public void H9(Calendar c) {
		// A null calendar leaves the current date unchanged.
		if (c != null) {
			date = new fhb(c.getTime().getTime());
		}
	}

	@Override
	public StringBuilder W2(StringBuilder buf) {
		// A date must be set first, since date stays null until H9 or setDate is called.
		return this.date.a(buf);
	}
	

	@Override
    public Object clone() {
       DateProperty dp = (DateProperty) super.clone();
    	// Deep copy, so the clone does not share the fhb instance.
    	if (this.date != null)
         dp.date = (fhb) this.date.clone();
    	return dp;
    }  


    public void setDate(fhb date) {
		this.date = date;
	}
	
	/**
	 * Returns the date as Calendar
	 */
	@Override
	public Calendar rf() {
		if (this.date == null)
			return null;
		else
			return this.date.e();
	}
}
