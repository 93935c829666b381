/*
 * Supplies the FFmpeg instance, obtained from the library with the application context, for
 * injection.
 */
package melvovia.edotor.allin.one.video_converter;

import melvovia.edotor.allin.one.VideoEditorApp;

public class FFmpegModule {



    com.github.hiteshsondhi88.libffmpeg.FFmpeg provideFFmpeg() {
        return com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }
}
