/*
 * Calls VToAudioModule.provideFfmpeg and throws a NullPointerException instead of returning null.
 * The component caches create's result through DoubleCheck, so the module is normally consulted
 * once.
 */
package melvovia.edotor.allin.one.v_to_audio;

/**
 * Factory over VToAudioModule.provideFfmpeg. get() returns the same value as provide(), typed as
 * Object.
 */
public final class VToAudioModule_ProvideFfmpegFactory implements dagger.internal.Factory {
  private final VToAudioModule module;

  public VToAudioModule_ProvideFfmpegFactory(VToAudioModule module) {  assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<com.github.hiteshsondhi88.libffmpeg.FFmpeg> create(VToAudioModule module) {
    return new VToAudioModule_ProvideFfmpegFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws with the given message when the module yields null.
   */
  public com.github.hiteshsondhi88.libffmpeg.FFmpeg provide() {    return dagger.internal.Preconditions.checkNotNull(module.provideFfmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public Object get() {
    return provide();
  }
}
