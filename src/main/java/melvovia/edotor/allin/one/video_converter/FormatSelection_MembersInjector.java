/*
 * Assigns FormatSelection's package-private ffmpeg field from a provider;
 * FormatSelectionComponentImpl creates it with its cached FFmpeg provider.
 */
package melvovia.edotor.allin.one.video_converter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FormatSelection_MembersInjector implements MembersInjector<FormatSelection> {
  private final Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider;

  public FormatSelection_MembersInjector(Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider) {
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static MembersInjector<FormatSelection> create(Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider) {
    return new FormatSelection_MembersInjector(ffmpegProvider);
  }

  @Override
  public void injectMembers(FormatSelection instance) {
    // A null target fails at once with an explicit message instead of a later field-assignment
    // error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; with the cached provider from the component this is the
    // same instance each time.
    instance.ffmpeg = ffmpegProvider.get();
  }
}
