package unnamed;

/** The one object SingletonHolder makes when it loads and hands to every caller. */
public class SharedInstance {
}
