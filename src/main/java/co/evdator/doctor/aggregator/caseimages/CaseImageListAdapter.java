/*
 * Binds each case image into a grid cell with Glide and opens it in a full-screen dialog when
 * tapped. The activity passes its own dataList, so the adapter sees appended pages once
 * notifyDataSetChanged is called. One Dialog, created in the constructor, is reused for every tap:
 * its content view, title and image are reset each time before it is shown.
 */
package co.evdator.doctor.aggregator.caseimages;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.OnSwipeTouchListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class CaseImageListAdapter extends RecyclerView.Adapter<PlaceViewHolder> {
    /**
     * The same list object the activity appends to; the adapter only reads it.
     */
    private final List<CaseImageData.Datum> mPlaceList;
    private final Context mContext;
    /**
     * Shared by all cells, so only one full-size image is open at a time.
     */
    private final Dialog dialogImg;

    public CaseImageListAdapter(Context context, List<CaseImageData.Datum> placeList) {
        this.mContext = context;
        this.mPlaceList = placeList;
        dialogImg = new Dialog(context);
    }


    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.case_image_item, parent, false);
        return new PlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PlaceViewHolder placeViewHolder,final int position) {
        // dontAnimate skips the fade on the grid thumbnail, and the placeholder stays until the
        // image is ready.
        Glide.with(mContext).load(mPlaceList.get(position).getUrls()).dontAnimate().placeholder(R.drawable.past_cases_palceholder).into(placeViewHolder.mPlace);
        // A new touch listener is set on each bind with the bound position captured; positions
        // stay valid because the activity only appends to the list.
        placeViewHolder.mPlace.setOnTouchListener(new OnSwipeTouchListener(mContext){
            @Override
            public void onClick() {
                super.onClick();

                // Setting the content view on each tap rebuilds the dialog's views, so the lookups
                // below must come after it.
                dialogImg.setContentView(R.layout.show_full_image);
                ImageView image = dialogImg.findViewById(R.id.dg_img);
                TextView txt_name = dialogImg.findViewById(R.id.txt_name);
                Button btn_close = dialogImg.findViewById(R.id.btn_close);

                btn_close.setVisibility(View.VISIBLE);
                // The full-screen window flag is applied on every opening.
                dialogImg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                txt_name.setText(mPlaceList.get(position).getDieaseName());
                Glide.with(mContext).load(mPlaceList.get(position).getUrls()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(image);

                dialogImg.show();

                // The close listener is attached after show; it dismisses the shared dialog,
                // leaving it ready for the next tap.
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogImg.dismiss();
                    }
                });

            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();

            }

            @Override
            public void onLongClick() {
                super.onLongClick();
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so rows appended by the activity appear once it
        // notifies.
        return mPlaceList.size();
    }

}
