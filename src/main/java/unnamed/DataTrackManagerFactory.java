/*
 * Binding factory that creates a new io.livekit.android.room.datatrack.f on every get. The
 * participant dependency is resolved from its provider at that moment, while the room provider
 * itself is passed on unresolved.
 */
package unnamed;

import javax.inject.Provider;

public final class DataTrackManagerFactory implements BindingFactory<io.livekit.android.room.datatrack.f> {
  public final Provider<io.livekit.android.room.f> roomProvider;

  public final Provider<DataTrackDependency> participantProvider;

  public DataTrackManagerFactory(Provider<io.livekit.android.room.f> roomProvider,
      Provider<DataTrackDependency> participantProvider) {
    this.roomProvider = roomProvider;
    this.participantProvider = participantProvider;
  }

  @Override
  public io.livekit.android.room.datatrack.f get() {
    // roomProvider is handed over as a provider, so no room instance is obtained here; only
    // participantProvider is queried, once per call.
    return newInstance(roomProvider, participantProvider.get());
  }

  public static DataTrackManagerFactory create(Provider<io.livekit.android.room.f> roomProvider,
      Provider<DataTrackDependency> participantProvider) {
    return new DataTrackManagerFactory(roomProvider, participantProvider);
  }

  public static io.livekit.android.room.datatrack.f newInstance(Provider<io.livekit.android.room.f> room,
      DataTrackDependency participant) {
    return new io.livekit.android.room.datatrack.f(room, participant);
  }
}
