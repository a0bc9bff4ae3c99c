/*
 * Four singleton states, Idle, Loading, Failure and Success, extend the abstract State. Each one
 * passes null to State's marker constructor, which delegates to the no-argument constructor and so
 * to BaseState with null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

@ApiMarker2
public abstract class State extends BaseState {
    public static final class Idle extends State {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends State {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Failure extends State {
        public static final Failure INSTANCE = new Failure();

        public Failure() {
            super(null);
        }
    }

    public static final class Success extends State {
        public static final Success INSTANCE = new Success();

        public Success() {
            super(null);
        }
    }

    public State() {
        super(null);
    }

    public State(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
