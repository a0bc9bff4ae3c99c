/*
 * An Exception carrying a list of inner throwables, with the first one as its cause.
 * getInnerThrowables exposes the list read-only. Both printStackTrace overloads print this
 * exception's own trace and then each inner trace, numbered from 0. The deprecated getters return
 * an array copy, or a list where every non-Exception throwable is wrapped in a new Exception.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MultiException
extends Exception {
    public static final String MESSAGE = "There were multiple errors.";
    private static final long serialVersionUID = 1L;
    private List<Throwable> innerThrowables;

    public MultiException(String message, Throwable[] innerThrowables) {
        // Arrays.asList gives a view backed by the array, so later writes to that array show
        // through the stored list.
        this(message, Arrays.asList(innerThrowables));
    }

    public MultiException(String message, List<? extends Throwable> innerThrowables) {
        // The cause is the first inner throwable, or null for an empty list.
        super(message, innerThrowables != null && innerThrowables.size() > 0 ? innerThrowables.get(0) : null);
        // The unmodifiable wrapper blocks changes made through this exception, but the caller's
        // list stays shared underneath.
        this.innerThrowables = Collections.unmodifiableList(innerThrowables);
    }

    public MultiException(List<? extends Throwable> innerThrowables) {
        this("There were multiple errors.", innerThrowables);
    }

    @Deprecated
    public Throwable[] getInnerThrowableArray() {
        return this.innerThrowables.toArray(new Throwable[this.innerThrowables.size()]);
    }

    @Deprecated
    public List<Exception> getInnerExceptions() {
        ArrayList<Exception> asExceptions = new ArrayList<Exception>();
        if (this.innerThrowables != null) {
            for (int i = 0; i < this.innerThrowables.size(); ++i) {
                Throwable t = this.innerThrowables.get(i);
                if (t instanceof Exception) {
                    asExceptions.add((Exception)t);
                    continue;
                }
                // Non-Exception throwables such as Errors are wrapped, so each keeps its original
                // index.
                asExceptions.add(new Exception(t));
            }
        }
        return asExceptions;
    }

    public List<Throwable> getInnerThrowables() {
        return this.innerThrowables;
    }

    @Override
    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
        // Starting at -1 with a pre-increment numbers the inner throwables 0, 1, 2 and so on.
        int count = -1;
        for (Throwable t : this.innerThrowables) {
            s.append("\n");
            s.append("  Inner throwable #");
            s.append(Integer.toString(++count));
            s.append(": ");
            t.printStackTrace(s);
            s.append("\n");
        }
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
        int count = -1;
        for (Throwable t : this.innerThrowables) {
            s.append("\n");
            s.append("  Inner throwable #");
            s.append(Integer.toString(++count));
            s.append(": ");
            t.printStackTrace(s);
            s.append("\n");
        }
    }
}
