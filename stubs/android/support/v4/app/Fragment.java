// Stand-in for the support library's Fragment: Glide names it in an overload of with(); nothing here uses it.
package android.support.v4.app;

/**
 * Empty, unlike the real Fragment: no lifecycle and no views.
 */
public class Fragment {
}
