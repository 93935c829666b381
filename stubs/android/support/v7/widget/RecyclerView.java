// Stand-in for the support library's RecyclerView: a vertical list of rows, each holding as many items as
// the layout manager's span count, each item sharing its row's width and as high as its own layout; every
// item gets its holder created and bound whenever the adapter is set (after the layout manager, as the
// callers do) or an item is removed.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Ignores the flag, unlike the library, which uses it to skip a full relayout when the
     * adapter's contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.onAttachedToRecyclerView(this);
        bindAll();
    }

    void bindAll() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            // Always asks for view type 0 and passes the row as parent, whereas the library passes
            // getItemViewType(position) and the RecyclerView itself, and reuses recycled holders;
            // here every bind makes a new holder for each item.
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            LayoutParams params = (LayoutParams) holder.itemView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            row.addView(holder.itemView, params);
        }
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        /** Called when the adapter is attached to a RecyclerView. */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /** Notifies that the item at the position was removed: the rows are bound again. */
        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position of the item this holder is bound to. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        final int spanCount;

        LayoutManager(int spanCount) {
            this.spanCount = spanCount;
        }
    }
}
