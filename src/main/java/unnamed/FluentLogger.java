package unnamed;

import java.util.logging.Level;

/**
 * A logger with a fluent API. When logging at a level is disabled, a shared no-op API is
 * returned.
 */
@com.google.errorprone.annotations.CheckReturnValue
public final class FluentLogger extends com.google.common.flogger.AbstractLogger<FluentLogger.Api> {
  /**
   * The backend receives every statement this logger allows, and it is also passed to the
   * platform's force-logging check.
   */
  public FluentLogger(com.google.common.flogger.backend.LoggerBackend logger) {
    super(logger);
  }

  /** The fluent logging API returned by {@link #at(Level)}. */
  public interface Api extends com.google.common.flogger.LoggingApi<Api> {}

  /** The API returned when a logging statement is disabled. */
  public static final class NoOp extends com.google.common.flogger.LoggingApi.NoOp<Api> implements Api {}

  /**
   * One shared instance serves every disabled statement, so disabled logging allocates nothing.
   */
  public static final NoOp NO_OP = new NoOp();

  /** Returns a new logger instance for the enclosing class. */
  public static FluentLogger forEnclosingClass() {
    // Finds the calling class and gets a backend for it.
    String name = com.google.common.flogger.backend.Platform.getCallerFinder().findLoggingClass(FluentLogger.class);
    return new FluentLogger(com.google.common.flogger.backend.Platform.getBackend(name));
  }

  /**
   * A new context is created only when the level is loggable or the platform forces logging.
   */
  @Override
  public Api at(Level level) {
    boolean loggable = isLoggable(level);
    // The platform may enable logging even when the level is not loggable.
    boolean enabled = com.google.common.flogger.backend.Platform.shouldForceLogging(getName(), level, loggable);
    // Disabled statements get the shared no-op API.
    if (!loggable && !enabled) {
      return NO_OP;
    }
    // The context receives the platform's result, which can differ from isLoggable.
    return new LoggingContext(level, enabled);
  }

  public final class LoggingContext extends com.google.common.flogger.LogContext<FluentLogger, Api> implements Api {
    public LoggingContext(Level level, boolean isEnabled) {
      super(level, isEnabled);
    }
    @Override
    public com.google.common.flogger.parser.MessageParser getMessageParser() {
      return com.google.common.flogger.parser.DefaultPrintfMessageParser.getInstance();
    }
    @Override
    public Api api() {
      return this;
    }
    @Override
    public FluentLogger getLogger() {
      // Each context is an inner instance that holds its creating logger.
      return FluentLogger.this;
    }
    @Override
    public Api noOp() {
      return NO_OP;
    }
  }
}
