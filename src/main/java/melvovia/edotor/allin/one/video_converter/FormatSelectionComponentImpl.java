/*
 * Dagger component that wires FFmpegModule through FFmpegProvider into a cached provider and hands
 * it to FormatSelection_MembersInjector, to which injectMembers delegates. Instances are made with
 * builder().build().
 */
package melvovia.edotor.allin.one.video_converter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class FormatSelectionComponentImpl implements FormatSelectionComponent {
  private Provider<com.github.hiteshsondhi88.libffmpeg.FFmpeg> ffmpegProvider;

  private MembersInjector<FormatSelection> membersInjector;

  private FormatSelectionComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first FFmpeg instance, so every injection through this component
    // receives that same object.
    this.ffmpegProvider = DoubleCheck.provider(FFmpegProvider.create(builder.ffmpegModule));
    this.membersInjector = FormatSelection_MembersInjector.create(ffmpegProvider);
  }

  @Override
  public void injectMembers(FormatSelection target) {
    membersInjector.injectMembers(target);
  }

  public static final class Builder {
    private FFmpegModule ffmpegModule;

    private Builder() {}

    public FormatSelectionComponent build() {
      // No module is ever set on the builder here, so build always creates a default FFmpegModule.
      if (ffmpegModule == null) {
        this.ffmpegModule = new FFmpegModule();
      }
      return new FormatSelectionComponentImpl(this);
    }
  }
}
