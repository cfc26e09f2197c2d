/*
 * Shows a list of options, each row a label and an image, built from two parallel lists in which
 * the name and the drawable resource id at the same index form one row.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import java.util.ArrayList;

public class AdapterMoreOptions extends RecyclerView.Adapter<AdapterMoreOptions.ViewHolder>{
	private ArrayList<String> myItemNames= new ArrayList<String>();
	private  ArrayList<Integer> myItemImages= new ArrayList<Integer>();
	private final Context mContext;
	/**
	 * Both lists are kept by reference; images needs at least as many entries as names, since the
	 * row count comes from names alone and binding reads images at the same position.
	 */
	public AdapterMoreOptions(Context context,ArrayList<String> names, ArrayList<Integer> images) {
		mContext = context;
		myItemNames = names;
		myItemImages=images;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvOptionName;
		public ImageView ivOptionImage;
		
		public ViewHolder(View itemView) {
			super(itemView);
			tvOptionName = (TextView) itemView.findViewById(R.id.textViewOptionName);
			ivOptionImage = (ImageView) itemView.findViewById(R.id.imageViewOptionImage);
		}
	}
	
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated with attachToRoot false because RecyclerView adds it to the parent
		// itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_options_layout,parent,false);
		return new ViewHolder(v);
	}

	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.tvOptionName.setText(myItemNames.get(position));
		holder.ivOptionImage.setImageResource(myItemImages.get(position));
	}
	
	
	
	@Override
	public int getItemCount() {
		return myItemNames.size();
	}	
}
