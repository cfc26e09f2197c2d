/*
 * Lists Specialty entries as rows of a name and a checkbox, and keeps each entry's checked flag in
 * step with taps on the box, the text or the whole row. The list is held by reference, so toggles
 * change the caller's Specialty objects. Callers read the selection back through getCheckedItems
 * or getOnlyCheckedItems.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;

import java.util.ArrayList;

public class AdapterCheckList extends RecyclerView.Adapter<AdapterCheckList.ViewHolder>{
	private ArrayList<Specialty> myItems = new ArrayList<Specialty>();
	private final Context mContext;
	private final boolean isFilter;//when manual user filter for specialty
	/**
	 * With isFilter false, the entry whose trimmed name equals Constants.specialty has its flag
	 * set back to true after a toggle by any of the row's three listeners.
	 */
	public AdapterCheckList(ArrayList<Specialty> myList, Context context,boolean isFilter) {
		mContext = context;
		myItems = myList;
		this.isFilter=isFilter;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout llrow;
		public TextView tvContent;
		public CheckBox cbSelect;
		public ViewHolder(View itemView) {
			super(itemView);
			tvContent = (TextView) itemView.findViewById(R.id.tvContent);
			cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);
			llrow = (LinearLayout) itemView.findViewById(R.id.llrow);
		}
	}
	
	/**
	 * Swaps in a new list by reference and redraws every row.
	 */
	public void notifyDataSetChanged(ArrayList<Specialty> myList) {
		myItems = myList;
		this.notifyDataSetChanged();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checklist_layout,parent,false);
		return new ViewHolder(v);
	}

	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final Specialty item = myItems.get(position);
		String specialType=item.getSpecialtyName().trim();
		// Example: a name of " Cardiology " with a count of 12 shows "Cardiology (12)"; a null
		// count shows just "Cardiology".
		if(item.getDrCount()!=null)//after manual specialty filter doctor count feild will have information
		{
			String strText=specialType+" ("+item.getDrCount()+")";
			holder.tvContent.setText(strText);
		}
		else {
			holder.tvContent.setText(specialType);
			System.out.println();
		}
		
		// The listener is cleared before setChecked because a recycled checkbox still carries the
		// listener of its previous row, which would otherwise write this row's state into that
		// other item.
		holder.cbSelect.setOnCheckedChangeListener(null);
		holder.cbSelect.setChecked(item.isChecked());

		holder.cbSelect.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setChecked(isChecked);
				myItems.set(position, item);
				notifyDataSetChanged();
				if(!isFilter && item.getSpecialtyName().trim().equals(Constants.specialty))//the default specialty stays selected
					item.setChecked(true);
			}
		});
		
		//for click on text view
		holder.tvContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Text and row taps invert the flag themselves; the checkbox listener copies the
				// box's new state instead.
				item.setChecked(!item.isChecked());
				myItems.set(position, item);
				notifyDataSetChanged();
				if(!isFilter && item.getSpecialtyName().trim().equals(Constants.specialty))//the default specialty stays selected
					item.setChecked(true);
			}
		});
		//for click on the whole row
		
		holder.llrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				item.setChecked(!item.isChecked());
				myItems.set(position, item);
				notifyDataSetChanged();
				if(!isFilter && item.getSpecialtyName().trim().equals(Constants.specialty))//the default specialty stays selected
					item.setChecked(true);
			}
		});
		if(item.getSpecialtyName().trim().equals(Constants.specialty)){
			holder.llrow.setBackgroundColor(ContextCompat.getColor(holder.llrow.getContext(), R.color.transparent));
		}else
			holder.llrow.setBackgroundColor(ContextCompat.getColor(holder.llrow.getContext(),R.color.transparent));
			
	}

	
	
	@Override
	public int getItemCount() {
		return myItems.size();
	}
	/**
	 * Returns the whole backing list, unchecked entries included; each Specialty's isChecked flag
	 * carries the selection.
	 */
	public ArrayList<Specialty> getCheckedItems(){
		return myItems;
	}
	/**
	 * Collects the names of checked entries in list order, untrimmed unlike the displayed text;
	 * e.g. A checked, B not, C checked gives [A, C], and none checked gives an empty list.
	 */
	public ArrayList<String> getOnlyCheckedItems()
	{
		ArrayList<String> strLst=new ArrayList<String>();
		for (int i=0;i<myItems.size();i++) {
			if(myItems.get(i).isChecked())
				strLst.add(myItems.get(i).getSpecialtyName());
		}
		return strLst;
	}
}
