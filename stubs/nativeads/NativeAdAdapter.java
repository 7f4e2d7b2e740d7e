/*
 * Stand-in for the native-ads library's NativeAdAdapter. The ad service is not rebuilt here: the
 * built adapter shows the wrapped adapter's items unchanged, as the stand-in service has no ad to
 * fill in.
 */
package nativeads;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    private NativeAdAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    public static class Builder {

        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        private Builder(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
        }

        /** adUnitId and layout choose the ads, which the stand-in has none of. */
        @SuppressWarnings("unchecked")
        public static Builder create(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new Builder(adapter);
        }

        /** How many items stand between two ads; the stand-in shows none. */
        public Builder adInterval(int interval) {
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(adapter);
        }
    }
}
