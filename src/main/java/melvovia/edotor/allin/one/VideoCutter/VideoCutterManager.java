/*
 * Builds a VideoCutterModule whose inject hands the activity an FFmpeg from the converter's
 * FFmpegProvider. DoubleCheck keeps the first instance, so every injection through one manager
 * gets the same FFmpeg.
 */
package melvovia.edotor.allin.one.VideoCutter;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import melvovia.edotor.allin.one.video_converter.FFmpegModule;
import melvovia.edotor.allin.one.video_converter.FFmpegProvider;

/**
 * Wires the converter's FFmpeg provider into EditVideoActivity. Instances come only from builder().
 */
public final class VideoCutterManager implements VideoCutterModule {
    private final Provider<FFmpeg> ffmpegProvider;

    private VideoCutterManager(Builder builder) {
        this.ffmpegProvider = DoubleCheck.provider(FFmpegProvider.create(builder.module));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EditVideoActivity activity) {
        activity.ffmpeg = ffmpegProvider.get();
    }

    public static final class Builder {
        private FFmpegModule module;

        private Builder() {
        }

        public VideoCutterModule build() {
            // A module left null is replaced by a default FFmpegModule before the provider is made
            // from it.
            if (module == null) {
                this.module = new FFmpegModule();
            }
            return new VideoCutterManager(this);
        }
    }
}
