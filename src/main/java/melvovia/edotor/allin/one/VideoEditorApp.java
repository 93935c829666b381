/*
 * Application class that, when the process starts, stores the application context in a static
 * field and builds one component per tool from its builder. Each component is kept in a field and
 * returned by a getter, so activities can fetch the component for their tool from the application.
 * getAppContext returns null until onCreate has run. The class extends MultiDexApplication, which
 * lets the app use multiple dex files.
 */
package melvovia.edotor.allin.one;

import android.content.Context;

import melvovia.edotor.allin.one.VideoCutter.VideoCutterManager;
import melvovia.edotor.allin.one.VideoCutter.VideoCutterModule;
import melvovia.edotor.allin.one.movie_maker.ActivityComponent;
import melvovia.edotor.allin.one.movie_maker.DaggerActivityComponent;
import melvovia.edotor.allin.one.mute_video.MuteVideoComponent;
import melvovia.edotor.allin.one.mute_video.MuteVideoInjector;
import melvovia.edotor.allin.one.v_to_audio.VToAudioComponent;
import melvovia.edotor.allin.one.v_to_audio.VToAudioInjector;
import melvovia.edotor.allin.one.video_converter.FormatSelectionComponent;
import melvovia.edotor.allin.one.video_converter.FormatSelectionComponentImpl;

public class VideoEditorApp extends android.support.multidex.MultiDexApplication {
    MuteVideoInjector muteVideoModule;
    FormatSelectionComponent videoConverterModule;
    VideoCutterModule videoCutterModule;
    VToAudioInjector videoToAudioModule;
    ActivityComponent movieMakerModule;

    public static Context getAppContext(){
        return appContext;
    }

    /**
     * Set in onCreate and read through getAppContext; this is the application context, not an
     * activity.
     */
    private static Context appContext;
    private static String cachedPath = null, cachedName = null;

    public ActivityComponent getMovieMakerModule(){
        return movieMakerModule;
    }


    public MuteVideoInjector getMuteVideoModule(){
        return muteVideoModule;
    }
    public VToAudioInjector getVideoToAudioModule(){
        return videoToAudioModule;
    }
    public FormatSelectionComponent getVideoConverterModule(){
        return videoConverterModule;
    }
    public VideoCutterModule getVideoCutterModule(){
        return videoCutterModule;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The application context is stored rather than an activity, so the static reference
        // outlives any single screen.
        appContext = getApplicationContext();

        // Each component is built once here, and its getter returns that same instance from then
        // on.
        movieMakerModule = DaggerActivityComponent.builder().build();
        muteVideoModule = MuteVideoComponent.builder().build();
        videoToAudioModule = VToAudioComponent.builder().build();
        videoConverterModule = FormatSelectionComponentImpl.builder().build();
        videoCutterModule = VideoCutterManager.builder().build();
    }
}
