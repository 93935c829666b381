/*
 * Supplies the FFmpeg instance obtained with the application context from VideoEditorApp.
 */
package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

public class FfmpegModule {

    FFmpeg provideFfmpeg() {
        return FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

}
