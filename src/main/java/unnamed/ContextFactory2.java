package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory2 implements ProviderFactory<AppComponent> {
  public final Provider<Context> contextProvider;

  public ContextFactory2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory2 create(Provider<Context> contextProvider) {
    return new ContextFactory2(contextProvider);
  }

  public static AppComponent newInstance(Context context) {
    return new AppComponent(context);
  }

  @Override
  public AppComponent get() {
    return newInstance(contextProvider.get());
  }
}
