/*
 * Flogger backend factory that wraps a java.util.logging Logger for each name in a
 * SimpleLoggerBackend, exposed as one shared instance.
 */
package unnamed;

import java.util.logging.Logger;

public final class DefaultLoggerFactory extends com.google.common.flogger.backend.system.BackendFactory {

    public static final com.google.common.flogger.backend.system.BackendFactory INSTANCE = new DefaultLoggerFactory();

    public static com.google.common.flogger.backend.system.BackendFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public com.google.common.flogger.backend.LoggerBackend create(String name) {
        // Nested-class names such as Outer$Inner become Outer.Inner, which fits the dotted logger
        // hierarchy.
        Logger logger = Logger.getLogger(name.replace('$', '.'));
        return new com.google.common.flogger.backend.system.SimpleLoggerBackend(logger);
    }

    @Override
    public String toString() {
        return "Default logger backend factory";
    }
}
