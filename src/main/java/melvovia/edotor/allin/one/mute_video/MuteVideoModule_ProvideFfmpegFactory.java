package melvovia.edotor.allin.one.mute_video;

/**
 * Factory over MuteVideoModule.provideFfmpeg. b() returns the same value as provide(), typed as
 * Object.
 */
public final class MuteVideoModule_ProvideFfmpegFactory implements b.a.b_2 {
  private final MuteVideoModule module;

  public MuteVideoModule_ProvideFfmpegFactory(MuteVideoModule module) {  assert module != null;
    this.module = module;
  }

  public static b.a.b_2<com.github.hiteshsondhi88.libffmpeg.e> create(MuteVideoModule module) {
    return new MuteVideoModule_ProvideFfmpegFactory(module);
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
