/*
 * Extends PaddedCountersBase with fifteen public volatile long fields. The class declares no
 * methods and adds only this state.
 */
package unnamed;

public class PaddedCounters extends PaddedCountersBase {
    public volatile long paddingA, paddingB, paddingC, paddingD, paddingE, paddingF;

    public volatile long paddingR;
    public volatile long paddingS;
    public volatile long paddingT;
    public volatile long paddingU;
    public volatile long paddingV;
    public volatile long paddingW;
    public volatile long paddingX;
    public volatile long paddingY;
    public volatile long paddingZ;
}
