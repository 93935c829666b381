/*
 * Supplies the mute screen's FFmpeg instance, obtained with the application context rather than an
 * activity.
 */
package melvovia.edotor.allin.one.mute_video;

import melvovia.edotor.allin.one.VideoEditorApp;

public class MuteVideoModule {

    com.github.hiteshsondhi88.libffmpeg.FFmpeg provideFfmpeg() {
        return com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }
}
