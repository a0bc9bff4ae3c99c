package unnamed;

/** Loads a route's screen class ahead of the navigation to it, so the first open is not slowed by class loading. */
public final class RoutePreloader {
    private RoutePreloader() {
    }

    public static void preload(String path) {
        Router.resolve(path);
    }
}
