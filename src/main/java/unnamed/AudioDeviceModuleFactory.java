package unnamed;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * get keeps no result: every call asks the flag's createModule again.
 */
public final class AudioDeviceModuleFactory implements Factory<Function1<JavaAudioDeviceModule.g, Unit>> {
    public final FeatureFlag module;

    public AudioDeviceModuleFactory(FeatureFlag module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor.
     */
    public static AudioDeviceModuleFactory create(FeatureFlag featureFlag) {
        return new AudioDeviceModuleFactory(featureFlag);
    }

    public static Function1<JavaAudioDeviceModule.g, Unit> provideModule(FeatureFlag featureFlag) {
        return featureFlag.createModule();
    }

    @Override
    public Function1<JavaAudioDeviceModule.g, Unit> get() {
        return provideModule(this.module);
    }
}
