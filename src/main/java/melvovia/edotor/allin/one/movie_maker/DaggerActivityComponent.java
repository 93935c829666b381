package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

/**
 * Wires the FFmpeg provider into the members injector; the provider must exist first.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  private javax.a.a_2<FFmpeg>
      ffmpegProvider;

  private b.a_2<Movie_MakerMainActivity> injector;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.ffmpegProvider =
        b.a.a_2.a(FfmpegProviderFactory.create(builder.module));

    this.injector =
        MainActivityMembersInjector.create(ffmpegProvider);
  }

  @Override
  public void inject(Movie_MakerMainActivity activity) {
    injector.a(activity);
  }

  public static final class Builder {
    private FfmpegModule module;

    private Builder() {
    }

    public ActivityComponent build() {
      // The Builder has no setter, so the default FfmpegModule is always used.
      if (module == null) {
        this.module = new FfmpegModule();
      }
      return new DaggerActivityComponent(this);
    }
  }
}
