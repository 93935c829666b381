package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

public final class FfmpegProviderFactory implements b.a.b_2 {
  private final FfmpegModule module;

  public FfmpegProviderFactory(FfmpegModule module) {
    assert module != null;
    this.module = module;
  }

  public FFmpeg get() {
    return b.a.c.a(
        module.provideFfmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to get(), so both return the module's instance.
   */
  @Override
  public Object b() {
    return get();
  }

  public static b.a.b_2<FFmpeg> create(FfmpegModule module) {
    return new FfmpegProviderFactory(module);
  }
}
