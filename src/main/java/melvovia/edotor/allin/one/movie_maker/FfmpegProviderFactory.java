/*
 * Adapts FfmpegModule to a factory: each get call asks the module for FFmpeg again and throws a
 * NullPointerException with a message if it returns null.
 */
package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

public final class FfmpegProviderFactory implements dagger.internal.Factory<FFmpeg> {
  private final FfmpegModule module;

  public FfmpegProviderFactory(FfmpegModule module) {
    assert module != null;
    this.module = module;
  }

  public FFmpeg get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFfmpeg(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FFmpeg> create(FfmpegModule module) {
    return new FfmpegProviderFactory(module);
  }
}
