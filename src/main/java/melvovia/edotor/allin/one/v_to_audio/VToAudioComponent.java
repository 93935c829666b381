/*
 * Wires the video-to-audio screen. build() falls back to a fresh VToAudioModule, and initialize
 * caches its factory through DoubleCheck. It passes that provider to the members injector, which
 * injectActivity delegates to.
 */
package melvovia.edotor.allin.one.v_to_audio;

public final class VToAudioComponent implements VToAudioInjector {
  private javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider;

  private dagger.MembersInjector<V_To_AudioMainActivity> activityInjector;

  private VToAudioComponent(Builder builder) {  assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Cached through DoubleCheck, so every activity this component injects shares one FFmpeg object.
   */
  private void initialize(final Builder builder) {  this.ffmpegProvider = dagger.internal.DoubleCheck.provider(VToAudioModule_ProvideFfmpegFactory.create(builder.module));

    this.activityInjector = VToAudioActivity_MembersInjector.create(ffmpegProvider);
  }

  @Override
  public void injectActivity(V_To_AudioMainActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private VToAudioModule module;

    private Builder() {  }

    public VToAudioInjector build() {
      // module has no setter here, so every build uses a new default module.
      if (module == null) {
        this.module = new VToAudioModule();
      }
      return new VToAudioComponent(this);
    }
  }
}
