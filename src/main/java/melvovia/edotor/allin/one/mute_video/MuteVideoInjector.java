/*
 * The activity calls this contract to receive its ffmpeg field.
 */
package melvovia.edotor.allin.one.mute_video;

public interface MuteVideoInjector {
  void injectActivity(MuteVideoMainActivity activity);

}
