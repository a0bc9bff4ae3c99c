/*
 * Dagger factory for AudioSwitchHandler: get() takes a Context from the injected provider on each
 * call and builds a new handler through newInstance, which callers can also use directly with
 * their own Context.
 */
package unnamed;

import dagger.internal.Factory;
import io.livekit.android.audio.AudioSwitchHandler;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory2 implements Factory<AudioSwitchHandler> {
  public final Provider<Context> contextProvider;

  public ContextFactory2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory2 create(Provider<Context> contextProvider) {
    return new ContextFactory2(contextProvider);
  }

  public static AudioSwitchHandler newInstance(Context context) {
    return new AudioSwitchHandler(context);
  }

  @Override
  public AudioSwitchHandler get() {
    return newInstance(contextProvider.get());
  }
}
