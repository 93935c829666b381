// Stand-in for the support library's multidex Application base class; on the framework it needs no more.
package android.support.e;

import android.app.Application;

public class b_2 extends Application {
}
