/*
 * Adapter for the app list: each row shows a CommLockInfo's name, its installed icon and a
 * SwitchButton. The switch writes straight into the list item, on as isSetUnLock 0 and off as 1,
 * then tells the optional listener the row position, the item id and the list size. The adapter
 * itself saves nothing to the database.
 */
package com.pelvirel.laidianshanguang.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.bean.CommLockInfo;
import com.pelvirel.laidianshanguang.widget.SwitchButton;

import java.util.List;

/**
 * One row per app: its icon, its name and a switch that is on when the app flashes.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    private final Context context;
    private final int layoutId;
    /**
     * Held by reference, so the switches' changes show up in the caller's list.
     */
    private final List<CommLockInfo> list;
    private SwitchCheckedChangedListener listener;

    public interface SwitchCheckedChangedListener {
        void onChecked(boolean isChecked, int position, long id, int size);
    }

    public AppListAdapter(Context context, int layoutId, List<CommLockInfo> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setSwitchChangedListener(SwitchCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CommLockInfo info = list.get(position);
        holder.name.setText(info.getAppName());
        try {
            // The icon is looked up by package name; an app no longer installed throws
            // NameNotFoundException and gets a blank icon, so a recycled row never keeps another
            // app's icon.
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(info.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
        // The listener is removed before setChecked because SwitchButton reports setChecked too;
        // without this, binding a recycled row would fire the previous item's listener and flip
        // that item.
        holder.switchButton.setOnCheckedChangeListener((SwitchButton.OnCheckedChangeListener) null);
        // isSetUnLock 0 shows as on, any other value as off.
        holder.switchButton.setChecked(info.getIsSetUnLock() == 0);
        holder.switchButton.setOnCheckedChangeListener((SwitchButton view, boolean isChecked) -> {
            info.setIsSetUnLock(isChecked ? 0 : 1);
            if (listener != null) {
                // getAdapterPosition is read at click time, so it stays right after rows above
                // move; it is NO_POSITION if the row is being removed.
                listener.onChecked(isChecked, holder.getAdapterPosition(), info.getId(), list.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final SwitchButton switchButton;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            name = itemView.findViewById(R.id.app_name);
            switchButton = itemView.findViewById(R.id.swich_btn);
        }
    }
}
