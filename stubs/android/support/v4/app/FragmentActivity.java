// Stand-in for the support library's FragmentActivity: Glide checks for it before it treats a context as a
// plain Activity; nothing here extends it.
package android.support.v4.app;

import android.app.Activity;

/**
 * No getSupportFragmentManager, unlike the real class.
 */
public class FragmentActivity extends Activity {
}
