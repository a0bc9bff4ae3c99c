/* Stand-in for Fragmentation's transaction delegate (not served): FragmentAnimatorProvider hands it out; no member of it is called. */
package unnamed;

public class TransactionDelegate {
}
