// Stand-in for the support library's multidex Application base class; on the framework it needs no more.
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library's class, no attachBaseContext override calls MultiDex.install here.
 */
public class MultiDexApplication extends Application {
}
