/*
 * RecyclerView adapter that binds one settings row per DrawerItem: its name, an optional icon, and
 * an arrow or a notification switch chosen by the item's type string. The switch reads and writes
 * the notification preference in shared preferences each time it is bound or toggled. The adapter
 * holds no state besides the context and the list.
 */
package co.evdator.doctor.Settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Dashboard.DrawerItem;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;

import java.util.List;

/**
 * Rows of the settings list. A "switch" row turns notifications on or off through the
 * PREFS_USER value PREFS_NOTIFICATION ("ON"/"OFF"; empty counts as on), which the message
 * handlers read; a "more" row shows an arrow.
 */
public class AdapterSettingsOptions extends RecyclerView.Adapter<AdapterSettingsOptions.Holder> {

    private final Context context;
    private final List<DrawerItem> items;

    public AdapterSettingsOptions(Context context, List<DrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_settings_option, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DrawerItem item = items.get(position);
        holder.name.setText(item.getItemName());
        // An image resource id of 0 means no icon, so the view is hidden and setImageResource is
        // skipped.
        holder.icon.setVisibility(item.getImgResID() == 0 ? View.GONE : View.VISIBLE);
        if (item.getImgResID() != 0) {
            holder.icon.setImageResource(item.getImgResID());
        }
        holder.more.setVisibility("more".equals(item.getType()) ? View.VISIBLE : View.GONE);
        boolean isSwitch = "switch".equals(item.getType());
        holder.toggle.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
        // The old listener is cleared before setChecked runs. Otherwise a recycled holder would
        // fire the previous row's listener and write the preference while only being rebound.
        holder.toggle.setOnCheckedChangeListener(null);
        if (isSwitch) {
            String mode = Utility.getGroupNameToSharedPref("PREFS_USER", context, "PREFS_NOTIFICATION");
            // A missing or empty value counts as on. Any other value than "ON", such as "OFF",
            // shows the switch off.
            holder.toggle.setChecked(mode == null || mode.isEmpty() || mode.equals("ON"));
            holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle writes straight to the preference; nothing is saved later on
                    // exit.
                    Utility.storeToSharedPref("PREFS_USER", context, "PREFS_NOTIFICATION", isChecked ? "ON" : "OFF");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView more;
        final SwitchCompat toggle;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.img_settings_icon);
            name = v.findViewById(R.id.tv_settings_name);
            more = v.findViewById(R.id.tv_settings_more);
            toggle = v.findViewById(R.id.switch_settings);
        }
    }
}
