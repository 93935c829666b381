/*
 * The activity calls this contract to receive its ffmpeg field.
 */
package melvovia.edotor.allin.one.v_to_audio;

public interface VToAudioInjector {
  void injectActivity(V_To_AudioMainActivity activity);

}
