// Stand-in for AndroidX RecyclerView: a vertical list that creates and binds a view holder per adapter item and follows the adapter's change notifications.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Lays out one view per adapter item in a vertical LinearLayout, keeping holders in adapter order
 * and rebuilding the child views after each insert, removal, move or reset the adapter reports.
 */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    // The holders in adapter order.
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            holders.clear();
            insert(0, adapter.getItemCount());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int p = positionStart; p < positionStart + itemCount; p++) bind(holders.get(p), p);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            insert(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            holders.subList(positionStart, positionStart + itemCount).clear();
            placeViews();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            holders.add(toPosition, holders.remove(fromPosition));
            placeViews();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            insert(0, adapter.getItemCount());
        } else {
            placeViews();
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        placeViews();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    // Every item has its view already, so nothing changes size on its own.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) return;
        View item = holders.get(position).itemView;
        View last = getChildAt(getChildCount() - 1);
        scrollTo(0, Math.max(0, Math.min(item.getTop(), last.getBottom() - getHeight())));
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    private void insert(int positionStart, int itemCount) {
        for (int p = positionStart; p < positionStart + itemCount; p++) {
            // Every item gets its own holder, always made with view type 0, whereas RecyclerView
            // creates holders only for what it shows, reuses recycled ones and asks
            // getItemViewType for the type.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(p, holder);
            bind(holder, p);
        }
        placeViews();
    }

    // A reversed layout shows the last item first, as LinearLayoutManager.setReverseLayout does.
    private void placeViews() {
        removeAllViews();
        // Without a layout manager the items are still placed in order; RecyclerView lays out
        // nothing until one is set.
        boolean reverse = layoutManager != null && layoutManager.getReverseLayout();
        for (int i = 0; i < holders.size(); i++) {
            View view = holders.get(reverse ? holders.size() - 1 - i : i).itemView;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(position, 1);
        }

        public final void notifyItemInserted(int position) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(position, 1);
        }

        public final void notifyItemRemoved(int position) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * A null view is accepted here; RecyclerView's ViewHolder throws IllegalArgumentException
         * for it.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }
}
