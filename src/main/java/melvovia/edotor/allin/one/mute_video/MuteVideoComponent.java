/*
 * Wires the mute screen's dependency. build() supplies a default MuteVideoModule, and initialize
 * turns its factory into a DoubleCheck-cached provider. That provider goes to the members
 * injector, which injectActivity delegates to.
 */
package melvovia.edotor.allin.one.mute_video;

public final class MuteVideoComponent implements MuteVideoInjector {
  private javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider;
  private dagger.MembersInjector<MuteVideoMainActivity> activityInjector;

  private MuteVideoComponent(Builder builder) {  assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // DoubleCheck keeps the first result, so every activity this component injects gets the same
    // FFmpeg object.
    this.ffmpegProvider = dagger.internal.DoubleCheck.provider(MuteVideoModule_ProvideFfmpegFactory.create(builder.module));
    this.activityInjector = MuteVideoActivity_MembersInjector.create(ffmpegProvider);
  }

  @Override
  public void injectActivity(MuteVideoMainActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MuteVideoModule module;

    private Builder() {  }

    public MuteVideoInjector build() {
      // No setter for module exists here, so every build creates a fresh MuteVideoModule.
      if (module == null) {
        this.module = new MuteVideoModule();
      }
      return new MuteVideoComponent(this);
    }
  }
}
