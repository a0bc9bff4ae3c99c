/*
 * Abstract subject that both emits and consumes values of T, reporting whether it has failed,
 * completed or holds a value.
 */
package unnamed;

public abstract class Subject<T> extends FlowableSource<T> implements Observer3<T, T>, FlowableSubscriber<T> {

    @ResultAnnotation
    public final Subject<T> toSerialized() {
        return this instanceof SerializedSubject ? this : new SerializedSubject<T>(this);
    }

    public abstract boolean hasThrowable();

    public abstract Throwable getThrowable();

    public abstract boolean hasComplete();

    public abstract boolean hasValue();
}
