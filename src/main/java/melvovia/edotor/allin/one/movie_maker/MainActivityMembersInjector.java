package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

public final class MainActivityMembersInjector implements b.a_2<Movie_MakerMainActivity> {
  private final javax.a.a_2<FFmpeg> ffmpegProvider;

  public MainActivityMembersInjector(javax.a.a_2<FFmpeg> ffmpegProvider) {
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  @Override
  public void a(Movie_MakerMainActivity instance) {
    // A null activity fails before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private field directly, which is why this class sits in the same
    // package.
    instance.ffmpeg = ffmpegProvider.b();
  }

  public static b.a_2<Movie_MakerMainActivity> create(javax.a.a_2<FFmpeg> ffmpegProvider) {
    return new MainActivityMembersInjector(ffmpegProvider);
  }
}
