/*
 * Wires the object graph behind a LiveKit room client. builder() returns a BuilderImpl whose build
 * checks the Context and FeatureFlag with checkNotNull, then creates a ClientComponent. The
 * ClientComponent constructor runs configure once to fill in all of its wiring fields. configure
 * builds each provider from ones already assigned, taking caller overrides from the FeatureFlag
 * and platform services from the Context. Two DelegateProvider placeholders let parts that need
 * the room or the track builder be wired before those are defined. The three accessors then fetch
 * the peer connection factory, the livekit.org.webrtc.m instance and the Room.c builder.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;

import io.livekit.android.room.Room;
import io.livekit.android.room.network.NetworkCallbackManager;

import javax.inject.Provider;

import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.PeerConnectionFactory;
import livekit.org.webrtc.RtpCapabilities;
import livekit.org.webrtc.VideoDecoderFactory;
import livekit.org.webrtc.VideoEncoderFactory;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomComponents {
    public static ClientBuilder.Builder builder() {
        return new BuilderImpl();
    }

    public static final class BuilderImpl implements ClientBuilder.Builder {
        public BuilderImpl() {
        }

        /**
         * Each call builds a new ClientComponent with its own provider fields, so nothing wired in
         * one component is shared with another.
         */
        @Override
        public ClientBuilder build(Context context, FeatureFlag featureFlag) {
            Preconditions7.checkNotNull(context);
            Preconditions7.checkNotNull(featureFlag);
            return new ClientComponent(featureFlag, context);
        }
    }

    public static final class ClientComponent implements ClientBuilder {
        public final ClientComponent self = this;
        /**
         * Holds the decoder factory override read from the FeatureFlag; videoDecoderFactory is
         * built on top of it.
         */
        public Provider<VideoDecoderFactory> videoDecoderFactoryProvider;
        public Provider<VideoDecoderFactory> videoDecoderFactory;
        public Provider<PeerConnectionFactory.Options> peerConnectionOptionsProvider;
        public Provider<AudioProcessorOptions> audioProcessorOptionsProvider;
        public Provider<AudioProcessingController> audioProcessingControllerProvider;
        public Provider<AudioProcessing> audioProcessingProvider;
        public Provider<PeerConnectionFactoryManager> peerConnectionFactoryManagerProvider;
        public Provider<PeerConnectionFactory> peerConnectionFactoryProvider;
        public Provider<RtcThreadGuard> rtcThreadGuardProvider;
        public io.livekit.android.room.c roomFactory;
        public Provider<io.livekit.android.room.a.a_2> roomBindingProvider;
        /**
         * Starts as an empty DelegateProvider. It gets its real source only after the data track
         * manager and event hub, which both take it, are wired.
         */
        public Provider<io.livekit.android.room.f> roomProvider;
        public Provider<io.livekit.android.room.datatrack.f> dataTrackManagerProvider;
        public Provider<EventHub> eventHubProvider;
        public Provider<PublishDefaults> publishOptionsProvider;
        /**
         * Also a DelegateProvider. It is passed to the track manager before being pointed at a
         * provider derived from that same manager.
         */
        public Provider<io.livekit.android.room.track.g.b> trackBuilderProvider;
        public io.livekit.android.room.track.h trackManager;
        public io.livekit.android.room.track.e trackFactory;
        public Provider<io.livekit.android.room.track.d.c> trackCreatorProvider;
        public Provider<AudioProcessorHolder> audioProcessorHolderProvider;
        public Provider<Boolean> flagProvider;
        public Provider<AudioTrackSettings> audioTrackSettingsProvider;
        public LocalAudioTrackCreator localAudioTrackCreator;
        public Provider<io.livekit.android.room.track.b.b_2> localAudioTrackFactoryProvider;
        public Provider<Function1<MediaStreamTrack.MediaType, RtpCapabilities>> rtpCapabilitiesFunctionProvider;
        public Provider<DataTrackSender> dataTrackSenderProvider;
        public Provider<IncomingStreamManager> incomingStreamManagerProvider;
        /**
         * Client override from the FeatureFlag. okHttpClient is built on it, and okHttpClient is
         * the one the rest of the graph uses.
         */
        public Provider<OkHttpClient> baseOkHttpClient;
        public Provider<OutgoingStreamManager> outgoingStreamManagerProvider;
        public Provider<OkHttpClient> okHttpClient;
        public LocalParticipantCreator participantFactory;
        public Provider<WebSocket.Factory> webSocketFactory;
        public Provider<io.livekit.android.room.participant.a.a_2> participantBindingProvider;
        public Provider<JsonFormat> jsonFormatProvider;
        public Provider<AudioHelper> audioHelperProvider;
        /**
         * Wraps the Context passed to build. Platform services such as device info, the
         * connectivity manager and audio helpers are reached through it.
         */
        public Provider<Context> contextProvider;
        public Provider<AudioHandler> audioHandlerOverrideProvider;
        public Provider<DeviceInfo> deviceInfoProvider;
        public Provider<AudioHandler> audioHandlerProvider;
        public Provider<io.livekit.android.room.m> signalClientProvider;
        public TransportCreator transportCreator;
        public Provider<WebRtcInitialization> webRtcInitializationProvider;
        public Provider<Transport.Factory> transportFactoryProvider;
        public Provider<AudioModule> audioModuleOverrideProvider;
        public Provider<AudioOutputMonitor> audioOutputMonitorProvider;
        public Provider<Function1<JavaAudioDeviceModule.g, Unit>> audioModuleCustomizerProvider;
        public Provider<ConnectivityManager> connectivityManagerProvider;
        public Provider<AudioType> audioTypeOverrideProvider;
        public Provider<ConnectivityService> connectivityServiceProvider;
        public Provider<AudioType> audioTypeProvider;
        public Provider<Function1<ConnectivityManager.NetworkCallback, NetworkCallbackManager>> networkCallbackFunctionProvider;
        public Provider<AudioAttributes> audioAttributesProvider;
        public RegionProviderCreator regionProviderCreator;
        public Provider<CloseableRegistry> closeableRegistry;
        public Provider<io.livekit.android.room.h.a> regionProviderFactoryProvider;
        public Provider<Boolean> audioModeFlagProvider;
        public Provider<HttpFetcher> httpFetcherProvider;
        public Provider<AudioModeHelper> audioModeHelperProvider;
        public Provider<FetchService> fetchServiceProvider;
        public Provider<AudioModeController> audioModeControllerProvider;
        public ParticipantHelperCreator participantHelperCreator;
        public Provider<RecordSamplesDispatcher> recordSamplesDispatcherProvider;
        public Provider<ParticipantHelper.Factory> participantHelperFactoryProvider;
        public Provider<PlaybackSamplesDispatcher> playbackSamplesDispatcherProvider;
        public TrackHelperCreator trackHelperCreator;
        public Provider<AudioModule> audioModuleProvider;
        public Provider<io.livekit.android.room.track.j.a> trackHelperFactoryProvider;
        public Provider<livekit.org.webrtc.m> webRtcSourceOverrideProvider;
        public RemoteParticipantCreator remoteParticipantCreator;
        public Provider<livekit.org.webrtc.m> webRtcSource;
        public Provider<io.livekit.android.room.participant.e.a> participantEventProvider;
        public Provider<livekit.org.webrtc.m.b> webRtcSourceBuilderProvider;
        public io.livekit.android.room.k roomManagerFactory;
        public Provider<VideoEncoderFactory> videoEncoderFactoryOverrideProvider;
        public Provider<Room.c> roomBuilderProvider;
        public Provider<VideoEncoderFactory> videoEncoderFactory;

        /**
         * configure runs here, so the accessors below only ever see assigned providers.
         */
        public ClientComponent(FeatureFlag featureFlag, Context context) {
            configure(featureFlag, context);
        }

        /**
         * The accessors only read from providers that configure assigned during construction.
         */
        @Override
        public PeerConnectionFactory peerConnectionFactory() {
            return peerConnectionFactoryProvider.get();
        }

        @Override
        public livekit.org.webrtc.m webRtcSource() {
            return webRtcSource.get();
        }

        @Override
        public Room.c roomBuilder() {
            return roomBuilderProvider.get();
        }

        /**
         * Statements run in dependency order. Each factory receives the current value of the
         * fields passed to it, so moving a line above the assignment of a field it uses would hand
         * that factory null. Several lines also assign fields inside their own arguments,
         * innermost first.
         */
        public final void configure(FeatureFlag featureFlag, Context context) {
            // Sets three fields in one expression: the FeatureFlag's client override, the client
            // built on it, then the WebSocket factory built on that client.
            webSocketFactory = WebSocketFactoryFactory.create(okHttpClient = DoubleCheckProvider.provider(
                    OkHttpClientFactory.create(baseOkHttpClient = OkHttpClientOverrideFactory.create(featureFlag))));
            jsonFormatProvider = SingleCheckProvider.provider(JsonFormatFactory.create());
            // contextProvider is created here and reused by each later step that needs the
            // Context.
            deviceInfoProvider = SingleCheckProvider.provider(
                    DeviceInfoFactory.create(contextProvider = InstanceProvider.create(context)));
            // Needs the WebSocket factory, JSON format, HTTP client and device info, all assigned
            // above.
            signalClientProvider = DoubleCheckProvider.provider(SignalClientFactory.create(webSocketFactory,
                    jsonFormatProvider, okHttpClient, DispatcherFactory.create(), deviceInfoProvider));
            // WebRTC initialization depends only on the Context. Both video codec factories, audio
            // processing and the peer connection factory manager take it later.
            webRtcInitializationProvider = DoubleCheckProvider.provider(
                    WebRtcInitializationFactory.create(contextProvider));
            audioModuleOverrideProvider = AudioModuleOverrideFactory.create(featureFlag);
            audioModuleCustomizerProvider = AudioModuleCustomizerFactory.create(featureFlag);
            // Assigns the FeatureFlag's audio type override, the audio type built on it, and audio
            // attributes built from that type.
            audioAttributesProvider = AudioAttributesFactory.create(audioTypeProvider = AudioTypeFactory.create(
                    audioTypeOverrideProvider = AudioTypeOverrideFactory.create(featureFlag)));
            // closeableRegistry is handed to the audio mode controller, audio module, WebRTC
            // source, peer connection factory manager, network callback function and room builder.
            closeableRegistry = DoubleCheckProvider.provider(CloseableRegistryFactory.create());
            audioModeFlagProvider = AudioModeFlagFactory.create(featureFlag);
            // The local provider is the same object as audioModeHelperProvider and is passed to
            // the audio mode controller in the next statement.
            Provider provider = audioModeHelperProvider = DoubleCheckProvider.provider(
                    AudioModeHelperFactory.create(contextProvider, DispatcherFactory.create()));
            // Combines the audio mode flag, audio type, registry and mode helper, all assigned
            // above.
            audioModeControllerProvider = DoubleCheckProvider.provider(AudioModeControllerFactory.create(
                    audioModeFlagProvider, audioTypeProvider, closeableRegistry, provider));
            recordSamplesDispatcherProvider = DoubleCheckProvider.provider(RecordSamplesDispatcherFactory.create());
            // As with the mode helper, playbackDispatcher is just another reference to
            // playbackSamplesDispatcherProvider.
            Provider playbackDispatcher = playbackSamplesDispatcherProvider = DoubleCheckProvider.provider(
                    PlaybackSamplesDispatcherFactory.create());
            // The audio module takes the FeatureFlag's override and customizer, the attributes,
            // the Context, the registry, the mode controller and both sample dispatchers, so it
            // must follow all of them.
            audioModuleProvider = DoubleCheckProvider.provider(AudioModuleFactory.create(audioModuleOverrideProvider,
                    audioModuleCustomizerProvider, audioAttributesProvider, contextProvider, closeableRegistry,
                    audioModeControllerProvider, recordSamplesDispatcherProvider, playbackDispatcher));
            // webRtcSource is built from the FeatureFlag's override and the registry, and
            // webRtcSourceBuilderProvider is built from webRtcSource. Both video codec factories
            // need the builder provider, so this statement comes first.
            webRtcSourceBuilderProvider = WebRtcSourceBuilderFactory.create(webRtcSource = DoubleCheckProvider.provider(
                    WebRtcSourceFactory.create(webRtcSourceOverrideProvider = WebRtcSourceOverrideFactory.create(
                            featureFlag), closeableRegistry)));
            // The encoder and decoder factories are wired the same way. Each takes initialization,
            // codec options, the source builder and its own FeatureFlag override.
            videoEncoderFactoryOverrideProvider = VideoEncoderFactoryOverrideFactory.create(featureFlag);
            videoEncoderFactory = VideoEncoderFactoryFactory.create(webRtcInitializationProvider,
                    VideoCodecOptionsFactory.create(), webRtcSourceBuilderProvider, videoEncoderFactoryOverrideProvider);
            videoDecoderFactoryProvider = VideoDecoderFactoryOverrideFactory.create(featureFlag);
            videoDecoderFactory = VideoDecoderFactoryFactory.create(webRtcInitializationProvider,
                    VideoCodecOptionsFactory.create(), webRtcSourceBuilderProvider, videoDecoderFactoryProvider);
            peerConnectionOptionsProvider = PeerConnectionOptionsFactory.create(featureFlag);
            // The cast keeps the concrete factory so it can be passed straight to the audio
            // processing controller factory.
            AudioProcessorOptionsFactory optionsFactory = (AudioProcessorOptionsFactory) (audioProcessorOptionsProvider =
                    AudioProcessorOptionsFactory.create(featureFlag));
            // processingFactory is the same object as audioProcessingProvider and is passed
            // directly to the peer connection factory manager below.
            AudioProcessingFactory processingFactory = (AudioProcessingFactory) (audioProcessingProvider =
                    AudioProcessingFactory.create(audioProcessingControllerProvider = DoubleCheckProvider.provider(
                            AudioProcessingControllerFactory.create(webRtcInitializationProvider, optionsFactory))));
            // The peer connection factory manager gathers initialization, the audio module, both
            // video codec factories, connection options, the registry and audio processing. The
            // peer connection factory is then built on that manager.
            peerConnectionFactoryProvider = DoubleCheckProvider.provider(PeerConnectionFactoryFactory.create(
                    peerConnectionFactoryManagerProvider = DoubleCheckProvider.provider(
                            PeerConnectionFactoryManagerFactory.create(webRtcInitializationProvider, audioModuleProvider,
                                    videoEncoderFactory, videoDecoderFactory, peerConnectionOptionsProvider,
                                    closeableRegistry, processingFactory))));
            // The thread guard takes the manager provider, so it must follow its assignment. The
            // room, track and participant parts wired later all take the guard.
            rtcThreadGuardProvider = SingleCheckProvider.provider(
                    RtcThreadGuardFactory.create(peerConnectionFactoryManagerProvider));
            // roomFactory gets a dispatcher, the peer connection factory, room options and the
            // thread guard, and roomBindingProvider is derived from it.
            roomBindingProvider = io.livekit.android.room.d.b(roomFactory = io.livekit.android.room.c.a(
                    DispatcherFactory.create(), peerConnectionFactoryProvider, RoomOptionsFactory.create(),
                    rtcThreadGuardProvider));
            // roomProvider is created empty inside this call, because the data track manager needs
            // it before the room's own source exists.
            dataTrackManagerProvider = DoubleCheckProvider.provider(DataTrackManagerFactory.create(
                    roomProvider = new DelegateProvider<>(), DataTrackOptionsFactory.create()));
            // The event hub likewise receives the still-empty roomProvider.
            eventHubProvider = DoubleCheckProvider.provider(
                    EventHubFactory.create(roomProvider, EventHubOptionsFactory.create()));
            // Attaches the room's real source, built from the signal client, room binding, thread
            // guard, connection options, data track manager and event hub. From here on,
            // roomProvider is passed on with its delegate in place.
            DelegateProvider.setDelegate(roomProvider, DoubleCheckProvider.provider(io.livekit.android.room.g.a(
                    signalClientProvider, roomBindingProvider, DispatcherFactory.create(), rtcThreadGuardProvider,
                    ConnectionOptionsFactory.create(), dataTrackManagerProvider, (Provider) eventHubProvider)));
            publishOptionsProvider = DoubleCheckProvider.provider(PublishDefaultsFactory.create());
            // Same placeholder pattern: the track builder provider starts empty because the track
            // manager needs it, while the builder itself is derived from that manager.
            DelegateProvider trackBuilderDelegate = (DelegateProvider) (trackBuilderProvider = new DelegateProvider<>());
            io.livekit.android.room.track.h manager = trackManager = io.livekit.android.room.track.h.a(
                    peerConnectionFactoryProvider, contextProvider, webRtcSource, publishOptionsProvider,
                    trackBuilderDelegate, rtcThreadGuardProvider);
            // Closes the cycle by pointing the placeholder at the provider made from the manager.
            DelegateProvider.setDelegate(trackBuilderProvider, io.livekit.android.room.track.i.b(manager));
            // trackFactory takes the same inputs as the manager, now with the track builder
            // provider already filled in.
            trackCreatorProvider = io.livekit.android.room.track.f.b(trackFactory = io.livekit.android.room.track.e.a(
                    peerConnectionFactoryProvider, contextProvider, webRtcSource, publishOptionsProvider,
                    trackBuilderProvider, rtcThreadGuardProvider));
            audioProcessorHolderProvider = AudioProcessorHolderFactory.create(audioProcessingControllerProvider);
            // Assigns the FeatureFlag's flag override to flagProvider and builds the audio track
            // settings from it and the audio module.
            audioTrackSettingsProvider = AudioTrackSettingsFactory.create(
                    flagProvider = FlagOverrideFactory.create(featureFlag), audioModuleProvider);
            // The local audio track creator needs the audio processor holder, both sample
            // dispatchers, the track settings and the thread guard, all assigned above.
            localAudioTrackFactoryProvider = io.livekit.android.room.track.c.b(localAudioTrackCreator =
                    LocalAudioTrackCreator.create(audioProcessorHolderProvider, BackgroundDispatcherFactory.create(),
                            recordSamplesDispatcherProvider, playbackSamplesDispatcherProvider,
                            audioTrackSettingsProvider, rtcThreadGuardProvider));
            rtpCapabilitiesFunctionProvider = RtpCapabilitiesFunctionFactory.create(peerConnectionFactoryProvider);
            // The sender takes roomProvider, which already has its delegate. The cast exposes the
            // concrete factory, which is passed to the incoming stream manager.
            DataTrackSenderFactory senderFactory = (DataTrackSenderFactory) (dataTrackSenderProvider =
                    DataTrackSenderFactory.create(roomProvider));
            incomingStreamManagerProvider = DoubleCheckProvider.provider(
                    IncomingStreamManagerFactory.create(roomProvider, (Provider) senderFactory));
            // Both stream managers take the room provider and the same data track sender factory.
            // One gets it through the local cast and the other through the field.
            outgoingStreamManagerProvider = DoubleCheckProvider.provider(
                    OutgoingStreamManagerFactory.create(roomProvider, (Provider) dataTrackSenderProvider));
            // Local participant wiring pulls in most of the room, track, publishing, data track
            // and stream parts built so far, so it must come after all of them.
            participantBindingProvider = io.livekit.android.room.participant.b.b(participantFactory =
                    LocalParticipantCreator.create(roomProvider, peerConnectionFactoryProvider, contextProvider,
                            webRtcSource, trackCreatorProvider, trackBuilderProvider, localAudioTrackFactoryProvider,
                            publishOptionsProvider, BackgroundDispatcherFactory.create(),
                            rtpCapabilitiesFunctionProvider, (Provider) dataTrackSenderProvider,
                            dataTrackManagerProvider, incomingStreamManagerProvider, outgoingStreamManagerProvider));
            audioHelperProvider = DoubleCheckProvider.provider(AudioHelperFactory.create(contextProvider));
            // The audio handler override comes from the FeatureFlag. Together with the audio
            // helper and the audio type, it feeds audioHandlerProvider.
            AudioHandlerOverrideFactory handlerOverrideFactory = (AudioHandlerOverrideFactory) (audioHandlerOverrideProvider =
                    AudioHandlerOverrideFactory.create(featureFlag));
            audioHandlerProvider = DoubleCheckProvider.provider(
                    AudioHandlerFactory.create(audioHelperProvider, handlerOverrideFactory, audioTypeProvider));
            // Transport creation needs only the peer connection factory and connection options.
            transportFactoryProvider = TransportFactoryProvider.create(transportCreator =
                    TransportCreator.create(peerConnectionFactoryProvider, ConnectionOptionsFactory.create()));
            audioOutputMonitorProvider = AudioOutputMonitorFactory.create(webRtcSource, audioModuleProvider);
            // Assigns the connectivity manager taken from the Context and the connectivity service
            // built on it. The service factory then goes into the network callback function along
            // with the registry.
            ConnectivityServiceFactory serviceFactory = (ConnectivityServiceFactory) (connectivityServiceProvider =
                    ConnectivityServiceFactory.create(connectivityManagerProvider =
                            ConnectivityManagerFactory.create(contextProvider)));
            networkCallbackFunctionProvider = SingleCheckProvider.provider(
                    NetworkCallbackFunctionFactory.create(closeableRegistry, serviceFactory));
            // Region lookup and the HTTP fetcher both reuse the okHttpClient provider.
            regionProviderFactoryProvider = io.livekit.android.room.i.b(regionProviderCreator =
                    RegionProviderCreator.create(okHttpClient, jsonFormatProvider));
            fetchServiceProvider = FetchServiceFactory.create(httpFetcherProvider = HttpFetcherFactory.create(okHttpClient));
            // The participant and track helpers take the thread guard, and both feed the remote
            // participant creator next.
            participantHelperFactoryProvider = ParticipantHelperFactoryProvider.create(participantHelperCreator =
                    ParticipantHelperCreator.create(rtcThreadGuardProvider));
            trackHelperFactoryProvider = io.livekit.android.room.track.k.b(trackHelperCreator =
                    TrackHelperCreator.create(BackgroundDispatcherFactory.create(), rtcThreadGuardProvider));
            // The remote participant creator takes the signal client, two dispatchers and the two
            // helper factories assigned just above.
            participantEventProvider = io.livekit.android.room.participant.f.b(remoteParticipantCreator =
                    RemoteParticipantCreator.create(signalClientProvider, DispatcherFactory.create(),
                            BackgroundDispatcherFactory.create(), participantHelperFactoryProvider,
                            trackHelperFactoryProvider));
            // Final step. The room builder depends on most of the graph, including the completed
            // room provider, audio handling, transport, network callback, region and fetch
            // services, event hub and both stream managers, so it must stay last.
            roomBuilderProvider = io.livekit.android.room.l.a(roomManagerFactory = io.livekit.android.room.k.a(
                    roomProvider, webRtcSource, participantBindingProvider, publishOptionsProvider,
                    BackgroundDispatcherFactory.create(), DispatcherFactory.create(), audioHandlerProvider,
                    closeableRegistry, transportFactoryProvider, audioModeControllerProvider,
                    audioProcessorHolderProvider, audioOutputMonitorProvider, networkCallbackFunctionProvider,
                    audioModuleProvider, regionProviderFactoryProvider, fetchServiceProvider,
                    audioTrackSettingsProvider, (Provider) EventHubDefaultsFactory.create(),
                    (Provider) eventHubProvider, incomingStreamManagerProvider, outgoingStreamManagerProvider,
                    participantEventProvider));
        }
    }
}
