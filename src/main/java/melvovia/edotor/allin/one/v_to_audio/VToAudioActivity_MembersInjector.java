package melvovia.edotor.allin.one.v_to_audio;

/**
 * Fills V_To_AudioMainActivity.ffmpeg directly. That field must stay non-private for this
 * assignment to compile.
 */
public final class VToAudioActivity_MembersInjector implements b.a_2<V_To_AudioMainActivity> {
  private final javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider;

  public VToAudioActivity_MembersInjector(javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider) {  assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static b.a_2<V_To_AudioMainActivity> create(javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider) {    return new VToAudioActivity_MembersInjector(ffmpegProvider);
  }

  @Override
  public void a(V_To_AudioMainActivity instance) {
    // A null activity fails here at once rather than later inside the activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ffmpeg = ffmpegProvider.b();
  }
}
