/*
 * Binds a list of draw results into rows of the item_three layout, with a shimmer placeholder
 * until real data is shown. The loading flag is read at bind time: while it is true each row keeps
 * its inflated shimmer and blank texts, and once it is false the shimmer stops and the number and
 * date are filled in. The list is held by reference, so the row count follows whatever the caller
 * puts in it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.stakmaki.twod.R;

import app.models.ThreeItem;

import java.util.List;

public class ThreeResultAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean loading;
    public List<ThreeItem> items;
    @Override public int getItemCount() {
        return items.size();
    }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThreeViewHolder h = (ThreeViewHolder) holder;
        ThreeItem item = items.get(position);
        // While loading is true nothing is set, so the row keeps its shimmer and empty texts; the
        // items list still decides how many placeholder rows appear.
        if(!loading) {
            h.shimmer.stopShimmer();
            // Hide the shimmer placeholder once real data is bound.
            h.shimmer.hideShimmer();
            h.numberText.setText(item.getNumber());
            h.dateText.setText(item.getDate());
        }
    }

    public ThreeResultAdapter(Context context, List<ThreeItem> items, boolean loading) {
        this.context = context;
        this.items = items;
        this.loading = loading;
    }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to attach the view.
        return new ThreeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_three, parent, false));
    }
    public static class ThreeViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView numberText;
        public MaterialTextView dateText;
        public ShimmerFrameLayout shimmer;

        public ThreeViewHolder(View itemView) {
            super(itemView);
            shimmer = itemView.findViewById(R.id.item_three_d_shimmer);
            numberText = itemView.findViewById(R.id.item_three_d_num);
            dateText = itemView.findViewById(R.id.item_three_d_date);
        }
    }

}
