/*
 * Holds PAssertedIdentity headers under the name "P-Asserted-Identity". clone creates a new empty
 * list and passes this list's hlist to its clonehlist.
 */
package unnamed;

public class ib9 extends gov.nist.javax.sip.header.SIPHeaderList<gov.nist.javax.sip.header.ims.PAssertedIdentity> {
    private static final long serialVersionUID = -6465152445570308974L;

    public ib9() {
        super(gov.nist.javax.sip.header.ims.PAssertedIdentity.class, "P-Asserted-Identity");
    }

    @Override
    public Object clone() {
        return new ib9().clonehlist(hlist);
    }
}
