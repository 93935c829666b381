/*
 * Assigns the ffmpeg field of a V_To_AudioMainActivity from the provider given at construction.
 * VToAudioComponent calls injectMembers from its injectActivity.
 */
package melvovia.edotor.allin.one.v_to_audio;

public final class VToAudioActivity_MembersInjector implements dagger.MembersInjector<V_To_AudioMainActivity> {
  private final javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider;

  public VToAudioActivity_MembersInjector(javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider) {  assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static dagger.MembersInjector<V_To_AudioMainActivity> create(javax.inject.Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider) {    return new VToAudioActivity_MembersInjector(ffmpegProvider);
  }

  @Override
  public void injectMembers(V_To_AudioMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write, so ffmpeg must stay non-private and the activity must stay in
    // this package. A null activity fails above, before the provider is asked.
    instance.ffmpeg = ffmpegProvider.get();
  }
}
