/*
 * Six static methods with empty bodies, so calling any of them has no effect.
 */
package unnamed;

public final class NoOpKt {
    public static final void noopA() {
    }

    public static final void noopB() {
    }

    public static final void noopC() {
    }

    public static final void noopD() {
    }

    public static final void noopE() {
    }

    public static final void noopF() {
    }
}
