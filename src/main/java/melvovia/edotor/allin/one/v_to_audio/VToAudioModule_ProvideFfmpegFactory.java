package melvovia.edotor.allin.one.v_to_audio;

/**
 * Factory over VToAudioModule.provideFfmpeg. b() returns the same value as provide(), typed as
 * Object.
 */
public final class VToAudioModule_ProvideFfmpegFactory implements b.a.b_2 {
  private final VToAudioModule module;

  public VToAudioModule_ProvideFfmpegFactory(VToAudioModule module) {  assert module != null;
    this.module = module;
  }

  public static b.a.b_2<com.github.hiteshsondhi88.libffmpeg.e> create(VToAudioModule module) {
    return new VToAudioModule_ProvideFfmpegFactory(module);
  }

  /**
   * The message states the rule: provideFfmpeg must not return null here.
   */
  public com.github.hiteshsondhi88.libffmpeg.e provide() {    return b.a.c.a(module.provideFfmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public Object b() {
    return provide();
  }
}
