package unnamed;

/**
 * Logging sink with one method per level, each taking a tag and message.
 */
public interface Logger2 {

    public abstract void verbose(String tag, String message);

    public abstract void warn(String tag, String message);

    public abstract void error(String tag, String message);

    public abstract void debug(String tag, String message);

    public abstract void info(String tag, String message);
	
}
