/*
 * Throws an IllegalStateException with no message each time fail is called.
 */
package unnamed;

public final class StateErrors3
{
    public static void fail ()
    {
        throw new IllegalStateException();
    }
}
