package melvovia.edotor.allin.one.mute_video;

/**
 * Fills MuteVideoMainActivity.ffmpeg directly. That field must stay non-private for this
 * assignment to compile.
 */
public final class MuteVideoActivity_MembersInjector implements b.a_2<MuteVideoMainActivity> {
  private final javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider;

  public MuteVideoActivity_MembersInjector(javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider) {  assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static b.a_2<MuteVideoMainActivity> create(javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider) {    return new MuteVideoActivity_MembersInjector(ffmpegProvider);
  }

  @Override
  public void a(MuteVideoMainActivity instance) {
    // A null activity fails here at once rather than later inside the activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ffmpeg = ffmpegProvider.b();
  }
}
