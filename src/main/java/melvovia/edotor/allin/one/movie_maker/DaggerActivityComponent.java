/*
 * Wires FFmpeg into Movie_MakerMainActivity: initialize wraps the module's factory in a caching
 * DoubleCheck provider, and inject hands the activity to a members injector that assigns the
 * field, so every activity injected through one component gets the same FFmpeg object.
 */
package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

public final class DaggerActivityComponent implements ActivityComponent {

  private javax.inject.Provider<FFmpeg>
      ffmpegProvider;

  private dagger.MembersInjector<Movie_MakerMainActivity> injector;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.ffmpegProvider =
        dagger.internal.DoubleCheck.provider(FfmpegProviderFactory.create(builder.module));

    this.injector =
        MainActivityMembersInjector.create(ffmpegProvider);
  }

  @Override
  public void inject(Movie_MakerMainActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private FfmpegModule module;

    private Builder() {
    }

    public ActivityComponent build() {
      // The builder has no setter for module, so build always creates a new FfmpegModule here.
      if (module == null) {
        this.module = new FfmpegModule();
      }
      return new DaggerActivityComponent(this);
    }
  }
}
