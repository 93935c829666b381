/*
 * Calls MuteVideoModule.provideFfmpeg and turns a null result into a NullPointerException. The
 * component wraps create's result in DoubleCheck, so the module is normally asked once per
 * component.
 */
package melvovia.edotor.allin.one.mute_video;

/**
 * Factory over MuteVideoModule.provideFfmpeg. get() returns the same value as provide(), typed as
 * Object.
 */
public final class MuteVideoModule_ProvideFfmpegFactory implements dagger.internal.Factory {
  private final MuteVideoModule module;

  public MuteVideoModule_ProvideFfmpegFactory(MuteVideoModule module) {  assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<com.github.hiteshsondhi88.libffmpeg.FFmpeg> create(MuteVideoModule module) {
    return new MuteVideoModule_ProvideFfmpegFactory(module);
  }

  /**
   * checkNotNull throws with the given message instead of returning null, so consumers always
   * receive a non-null FFmpeg.
   */
  public com.github.hiteshsondhi88.libffmpeg.FFmpeg provide() {    return dagger.internal.Preconditions.checkNotNull(module.provideFfmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public Object get() {
    return provide();
  }
}
