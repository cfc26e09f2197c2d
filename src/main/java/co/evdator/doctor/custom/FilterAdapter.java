/*
 * Shows one checkbox per specialty in a RecyclerView and tracks the ticked names in
 * filterResponseList. Each bind sets the box from that list, then also ticks it when the name
 * appears in the comma-separated selection saved in SharedPreferences, adding the saved name to
 * the list. When the user toggles a box, the checkbox listener adds or removes the name.
 * FilterDialog later reads the list through getSelectedItemName and getFilterResponseList to save
 * and report the choice.
 */
package co.evdator.doctor.custom;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private static final String TAG = "FilterAdapter";
    /**
     * The constructor replaces this with the caller's list itself, which backs both binding and
     * the item count.
     */
    private List<FilterResponse> filterSpecList = Collections.emptyList();
    private final Context context;
    /**
     * Holds the selected specialty names in the order they were ticked. Saved names join it only
     * as their rows are bound, so it covers the rows displayed so far.
     */
    List<String> filterResponseList = new ArrayList<>();
    public boolean status = false;
    private final SparseBooleanArray array = new SparseBooleanArray();

    public FilterAdapter(Context context, List<FilterResponse> filterSpecList) {
        this.filterSpecList = filterSpecList;
        this.context = context;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_filter_items, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        final FilterResponse filterSpec = filterSpecList.get(position);
        Log.e("onBindViewHolder: ", filterSpec.getSpecialtyName());
        holder.chkSelected.setText(filterSpec.getSpecialtyName());

        // The pref holds names each followed by a comma, e.g. "Cardiology,Neurology,". split drops
        // the trailing empty piece, giving two names, and matching ignores case. A null or empty
        // pref leaves the box as the tracked list sets it.
        holder.chkSelected.setOnCheckedChangeListener(null);
        // The listener was cleared first so that this setChecked on a recycled holder does not
        // fire the listener of the row it showed before. That listener would otherwise add or
        // remove the other row's name.
        holder.chkSelected.setChecked(filterResponseList.contains(filterSpec.getSpecialtyName()));
        String prefsToStoredString = Utility.getFromSharedPref("PREFS_FILTER", context, "PREFS_FILTER_ID_KEY");
        if (prefsToStoredString != null && !prefsToStoredString.equalsIgnoreCase("")) {
            String[] arrayToStore = prefsToStoredString.split(",");
            if (arrayToStore.length > 0) {
                for (int i = 0; i < arrayToStore.length; i++) {
                    if (arrayToStore[i].equalsIgnoreCase(filterSpec.getSpecialtyName())) {
                        holder.chkSelected.setChecked(true);
                        // This guard stops a saved name from being added again each time its row
                        // is rebound after scrolling.
                        if (!filterResponseList.contains(arrayToStore[i])) {
                            filterResponseList.add(arrayToStore[i]);
                        }
                    }
                }
            }
        }
        // The listener is attached only after the checked state is set, so only real user toggles
        // change the list. remove drops only the first matching name.
        holder.chkSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    filterResponseList.add(filterSpec.getSpecialtyName());
                    Log.e("onCheckedChanged: ", "" + filterResponseList.size());
                } else {
                    filterResponseList.remove(filterSpec.getSpecialtyName());
                    Log.e("onCheckedChanged: ", "" + filterResponseList.size());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return filterSpecList.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        public CheckBox chkSelected;

        public FilterViewHolder(View itemView) {
            super(itemView);
            chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);
        }
    }


    /**
     * Joins the selected names with commas and trims the final comma. For example, ["Cardiology",
     * "Neurology"] gives "Cardiology,Neurology", and an empty list gives an empty string.
     */
    public String getSelectedItemName() {
        Log.e("getSelectedItemName: ", Arrays.toString(filterResponseList.toArray()).replace("[", "").replace("]", ""));
        Log.e("filterResponseList: ", filterResponseList.toString());
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = filterResponseList.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next()).append(",");
        }
        String data = sb.toString();
        return data.endsWith(",") ? data.substring(0, data.length() - 1) : data;
    }


    /**
     * Returns the adapter's own list, not a copy, so any change a caller makes shows up in the
     * adapter's state.
     */
    public List<String> getFilterResponseList() {
        return filterResponseList;
    }
}
