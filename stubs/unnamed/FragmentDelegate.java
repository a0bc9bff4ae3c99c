/* Stand-in for Fragmentation's support delegate (not served): FragmentAnimatorProvider hands it out; no member of it is called. */
package unnamed;

public class FragmentDelegate {
}
