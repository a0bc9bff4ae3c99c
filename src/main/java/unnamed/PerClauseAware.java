package unnamed;

import org.aspectj.lang.reflect.PerClauseKind;

/**
 * Implemented by types that expose an AspectJ per-clause kind.
 */
public interface PerClauseAware {

	/**
	 * Return the kind of this per clause.
	 *
	 */
	public PerClauseKind getKind();

}
