/*
 * Fills the ffmpeg field of a Movie_MakerMainActivity from the provider it was created with. A
 * null activity is rejected with a NullPointerException before the provider is touched. Each
 * injection calls get, so whether instances repeat depends on the provider passed in.
 */
package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

public final class MainActivityMembersInjector implements dagger.MembersInjector<Movie_MakerMainActivity> {
  private final javax.inject.Provider<FFmpeg> ffmpegProvider;

  public MainActivityMembersInjector(javax.inject.Provider<FFmpeg> ffmpegProvider) {
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  @Override
  public void injectMembers(Movie_MakerMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ffmpeg = ffmpegProvider.get();
  }

  public static dagger.MembersInjector<Movie_MakerMainActivity> create(javax.inject.Provider<FFmpeg> ffmpegProvider) {
    return new MainActivityMembersInjector(ffmpegProvider);
  }
}
