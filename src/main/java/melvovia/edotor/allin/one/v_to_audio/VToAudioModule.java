/*
 * Supplies the audio screen's FFmpeg instance, created from the application context rather than
 * the activity.
 */
package melvovia.edotor.allin.one.v_to_audio;

import melvovia.edotor.allin.one.VideoEditorApp;

public class VToAudioModule {

    com.github.hiteshsondhi88.libffmpeg.FFmpeg provideFfmpeg() {
        return com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }
}
