package unnamed;

/** FixedPriorityBase's base: the priority that its subclasses report. */
public abstract class AbstractPriority {
    public abstract int getPriority();
}
