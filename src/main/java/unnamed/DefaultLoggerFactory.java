package unnamed;

import java.util.logging.Logger;

/**
 * Backend producing java.util.logging loggers wrapped in JdkLogger.
 */
public final class DefaultLoggerFactory extends LoggerBackend {

    public static final LoggerBackend INSTANCE = new DefaultLoggerFactory();

    public static LoggerBackend getInstance() {
        return INSTANCE;
    }

    @Override
    public Logger8 createLogger(String name) {
        // '$' becomes '.', so Outer$Inner logs under the Outer.Inner hierarchy.
        Logger logger = Logger.getLogger(name.replace('$', '.'));
        return new JdkLogger(logger);
    }

    @Override
    public String toString() {
        return "Default logger backend factory";
    }
}
