package unnamed;

/** Makes the RequestContext for a ContextConfig (DefaultContextFactory hands out one shared context). */
public interface ContextFactory {
    RequestContext create(ContextConfig contextConfig);
}
