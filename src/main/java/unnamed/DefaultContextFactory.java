/*
 * Hands every caller of create the same shared static DefaultRequestContext and ignores the config
 * passed in.
 */
package unnamed;

public class DefaultContextFactory implements ContextFactory {
    public static DefaultRequestContext defaultContext = new DefaultRequestContext();

     @Override
     public RequestContext create(final ContextConfig contextConfig) {
         return defaultContext;
     }
}
