package unnamed;

/** CountingTask's base; it holds nothing, as CountingTask uses none of its members. */
public class BaseTask {
}
