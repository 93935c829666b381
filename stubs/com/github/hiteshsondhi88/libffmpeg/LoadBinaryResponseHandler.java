// Stand-in for the FFmpeg wrapper's binary-load handler: onFailure() is called when ffmpeg can't be had.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onFailure() {
    }
}
