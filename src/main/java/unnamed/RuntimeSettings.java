/*
 * Holds a process-wide log level, enabled flag and LogSink in one shared instance. getInstance
 * lazily creates a default instance from an empty Builder, and Builder.build installs a configured
 * one. Both lock RuntimeSettings.class, and build throws once any instance exists, so a configured
 * instance must be built before the first getInstance call. The setters then change the shared
 * instance in place.
 */
package unnamed;

public class RuntimeSettings {

    public static final int LEVEL_NONE = 0;

    public static final int LEVEL_BASIC = 1;

    public static final int LEVEL_FULL = 2;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    public static volatile RuntimeSettings INSTANCE;


    /**
     * The initial value 2 never survives, since the constructor always assigns mode.
     */
    public int mode = 2;

    public boolean enabled;

    public LogSink handler;
    public LogSink getHandler() {
        return handler;
    }

    public static RuntimeSettings.Builder newBuilder() {
        return new Builder();
    }

    public static RuntimeSettings getInstance() {
        if (INSTANCE == null) {
            synchronized (RuntimeSettings.class) {
                if (INSTANCE == null) {
                    // A default Builder has enabled false, so this instance gets mode 0
                    // (LEVEL_NONE) and a null handler.
                    INSTANCE = new RuntimeSettings(new Builder());
                }
            }
        }
        return INSTANCE;
    }

    public RuntimeSettings(RuntimeSettings.Builder runtimeSettingsBuilder) {
        this.enabled = Builder.getEnabled(runtimeSettingsBuilder);
        // When disabled, the builder's mode is ignored: setMode(LEVEL_FULL) together with
        // setEnabled(false) still yields mode 0.
        if (enabled) {
            this.mode = Builder.getMode(runtimeSettingsBuilder);
        }
        else {
            this.mode = 0;
        }
        this.handler = Builder.getHandler(runtimeSettingsBuilder);
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHandler(LogSink handler) {
        this.handler = handler;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public static class Builder {
        public boolean enabled;

        public int mode;

        public LogSink handler;

        public RuntimeSettings.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public RuntimeSettings.Builder setHandler(LogSink handler) {
            this.handler = handler;
            return this;
        }

        public RuntimeSettings build() {
            synchronized (RuntimeSettings.class) {
                // This throws whether the existing instance came from an earlier build or from
                // getInstance.
                if (RuntimeSettings.INSTANCE != null) {
                    throw new RuntimeException("Default instance already exists. " +
                            "It may be only set once before it's used the first time to ensure consistent behavior.");
                }
                INSTANCE = new RuntimeSettings(this);
                return INSTANCE;
            }
        }

        public RuntimeSettings.Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static LogSink getHandler(Builder builder) {
            return builder.handler;
        }
    }
}
