package melvovia.edotor.allin.one.mute_video;

import melvovia.edotor.allin.one.VideoEditorApp;

public class MuteVideoModule {

    /**
     * Uses the application context rather than any activity.
     */
    com.github.hiteshsondhi88.libffmpeg.e provideFfmpeg() {
        return com.github.hiteshsondhi88.libffmpeg.e.a(VideoEditorApp.getAppContext());
    }
}
