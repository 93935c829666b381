/*
 * Single-method contract through which an EditVideoActivity receives its dependencies.
 */
package melvovia.edotor.allin.one.VideoCutter;

/**
 * Implemented by VideoCutterManager. EditVideoActivity calls it from onCreate.
 */
public interface VideoCutterModule {
    void inject(EditVideoActivity activity);
}
