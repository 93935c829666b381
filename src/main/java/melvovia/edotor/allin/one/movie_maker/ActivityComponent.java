/*
 * Declares the single injection entry point that fills a Movie_MakerMainActivity's fields.
 */
package melvovia.edotor.allin.one.movie_maker;

public interface ActivityComponent {
  void inject(Movie_MakerMainActivity activity);
}
