// Stand-in for the support library's LinearLayoutManager: one item a row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, 1);
    }

    LinearLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }

    /** Sets the orientation; the stand-in's rows always run vertically. */
    public void setOrientation(int orientation) {
    }
}
