/*
 * Adapter for the membership goods dialog. Selection lives in each Gds's select flag; the adapter
 * only reads it, to colour rows and to pick the gid for payment, and leaves changing it and
 * refreshing the rows to the click listener.
 */
package com.pelvirel.laidianshanguang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.bean.Gds;

import java.util.List;

/**
 * The membership goods: name and price, the selected one highlighted.
 */
public class DialogMemberAdapter extends RecyclerView.Adapter<DialogMemberAdapter.Holder> {
    private final Context context;
    private final List<Gds> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Gds gds, int position);
    }

    public DialogMemberAdapter(Context context, List<Gds> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The gid of the selected good, else of the first; 0 when there is none.
     */
    public int getGid() {
        for (Gds gds : list) {
            if (gds.isSelect()) {
                return gds.getGid();
            }
        }
        // Fallback when nothing is selected: e.g. goods with gids 3 and 5, none selected, give 3;
        // an empty list gives 0.
        return list.isEmpty() ? 0 : list.get(0).getGid();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Gds gds = list.get(position);
        holder.name.setText(gds.getName());
        // price is a double, so e.g. 18 shows with its decimal part, as ¥18.0.
        holder.price.setText("¥" + gds.getPrice());
        // Resource 0 removes the background, so a recycled row that showed a selected good loses
        // its highlight.
        holder.itemView.setBackgroundResource(gds.isSelect() ? R.color.selected : 0);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, not taken from the bind.
                listener.onItemClick(gds, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.app_name);
            price = itemView.findViewById(R.id.txt_price);
        }
    }
}
