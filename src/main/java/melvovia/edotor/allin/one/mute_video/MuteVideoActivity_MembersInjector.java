/*
 * Sets the ffmpeg field of a MuteVideoMainActivity from the provider it was given at construction.
 * MuteVideoComponent calls injectMembers from its injectActivity.
 */
package melvovia.edotor.allin.one.mute_video;

public final class MuteVideoActivity_MembersInjector implements dagger.MembersInjector<MuteVideoMainActivity> {
  private final javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider;

  public MuteVideoActivity_MembersInjector(javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider) {  assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static dagger.MembersInjector<MuteVideoMainActivity> create(javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider) {    return new MuteVideoActivity_MembersInjector(ffmpegProvider);
  }

  @Override
  public void injectMembers(MuteVideoMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so ffmpeg must stay non-private and the activity must stay
    // in this package. A null activity fails above, before the provider is asked.
    instance.ffmpeg = ffmpegProvider.get();
  }
}
