/*
 * Declares the injection entry point that fills FormatSelection's FFmpeg field.
 */
package melvovia.edotor.allin.one.video_converter;

public interface FormatSelectionComponent {

    void injectMembers(FormatSelection formatSelection);


}
