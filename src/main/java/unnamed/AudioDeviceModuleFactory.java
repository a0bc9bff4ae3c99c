/*
 * Dagger factory that supplies the JavaAudioDeviceModule.Builder customizer held by an
 * OverridesModule. get delegates to the static provideModule, which reads
 * javaAudioDeviceModuleCustomizer from the module.
 */
package unnamed;

import dagger.internal.Factory;
import io.livekit.android.dagger.OverridesModule;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioDeviceModuleFactory implements Factory<Function1<JavaAudioDeviceModule.Builder, Unit>> {
    public final OverridesModule module;

    public AudioDeviceModuleFactory(OverridesModule module) {
        this.module = module;
    }

    public static AudioDeviceModuleFactory create(OverridesModule featureFlag) {
        return new AudioDeviceModuleFactory(featureFlag);
    }

    /**
     * Nothing is cached, so each call reads the module's current customizer again.
     */
    public static Function1<JavaAudioDeviceModule.Builder, Unit> provideModule(OverridesModule featureFlag) {
        return featureFlag.javaAudioDeviceModuleCustomizer();
    }

    @Override
    public Function1<JavaAudioDeviceModule.Builder, Unit> get() {
        return provideModule(this.module);
    }
}
