/*
 * Adapts FFmpegModule to Dagger's Factory interface, so FormatSelectionComponentImpl can wrap it
 * as a provider. Each get call asks the module afresh for the FFmpeg instance; caching is left to
 * whoever wraps this factory.
 */
package melvovia.edotor.allin.one.video_converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FFmpegProvider implements Factory<com.github.hiteshsondhi88.libffmpeg.FFmpeg> {
  private final FFmpegModule module;

  public FFmpegProvider(FFmpegModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<com.github.hiteshsondhi88.libffmpeg.FFmpeg> create(FFmpegModule module) {
    return new FFmpegProvider(module);
  }

  @Override
  public com.github.hiteshsondhi88.libffmpeg.FFmpeg get() {
    return getFFmpeg();
  }

  /**
   * Preconditions.checkNotNull throws with the given message if the module yields null, so callers
   * of get never receive null.
   */
  public com.github.hiteshsondhi88.libffmpeg.FFmpeg getFFmpeg() {
    return Preconditions.checkNotNull(
        module.provideFFmpeg(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
