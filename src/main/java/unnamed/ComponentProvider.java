/*
 * Interface exposing a factory AjType and an array of TypePattern records.
 */
package unnamed;

import org.aspectj.lang.reflect.AjType;
import org.aspectj.lang.reflect.TypePattern;

public interface ComponentProvider {
    AjType getFactory();

    TypePattern[] getRecords();
}
