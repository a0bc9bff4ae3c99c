package unnamed;

public interface VisitedNetworkAware extends wf9, pa5 {

    /**
     * Interface fields are implicitly public, static and final.
     */
    final static String VISITED_NETWORK_ID_HEADER = "P-Visited-Network-ID";

    void setVisitedNetworkId(String val);

    String getVisitedNetworkId();

    void setVisitedNetworkListener(q5e paramEventListener);

}
