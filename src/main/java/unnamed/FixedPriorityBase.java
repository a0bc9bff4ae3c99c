/*
 * Abstract AbstractPriority base whose getPriority reports the fixed value 9 unless a subclass
 * overrides it.
 */
package unnamed;

public abstract class FixedPriorityBase extends AbstractPriority {

    @Override
    public int getPriority() {
        return 9;
    }
    
}
