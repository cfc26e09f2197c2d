/*
 * Shows a list of gallery items in a ViewPager, one page per item, each page an inflated layout
 * holding a zoomable PhotoView and a close button. The image comes from the part of the item's
 * image URL before "HDOCSPTR" and is loaded with Glide over a placeholder. The page view itself is
 * the object the pager tracks, so isViewFromObject compares views and destroyItem removes them.
 * The list is the caller's own object, so when the close callback clears it, notifyDataSetChanged
 * leaves zero pages.
 */
package co.evdator.doctor.vcgallery;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {

    /**
     * Kept as given, not copied; getCount and every page read it, so changes the caller makes show
     * up after the next notifyDataSetChanged.
     */
    private final List<GalleryItem> chatMessageList;
    private final LayoutInflater inflater;
    private final Context context;
    private final int pos;
    private final Listner listner;
    List<GalleryItem> chatMessageListone = new ArrayList<>();


    private ArrayList<String> galleryItemList;

    public SlidingImage_Adapter(Context context, List<GalleryItem> chatMessageList, int pos, Listner listner) {
        this.context = context;
        this.chatMessageList = chatMessageList;
        inflater = LayoutInflater.from(context);
        this.pos = pos;
        this.listner = listner;
        // Dereferences the list, so a null list fails here, in the constructor.
        Log.e("SlidingImage_Adapter: ", chatMessageList.size() + "");


    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {

        return chatMessageList.size();
    }


    @Override
    public Object instantiateItem(final ViewGroup view, int position) {
        final View imageLayout;
        imageLayout = inflater.inflate(R.layout.dg_full_img_vc_gallery, view, false);

        RelativeLayout relativeLayout = (RelativeLayout) imageLayout.findViewById(R.id.rel_dg);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.dg_img);
        TextView txt_name = (TextView) imageLayout.findViewById(R.id.txt_name);

        Button btn_close = (Button) imageLayout.findViewById(R.id.btn_close);
        btn_close.setVisibility(View.VISIBLE);
        txt_name.setVisibility(View.GONE);

        // The dg_img view in the layout must be a PhotoView, or this cast throws
        // ClassCastException.
        PhotoView photoView = (PhotoView) imageView;
        photoView.setZoomable(true);

        try {
            // Only the text before the first separator is loaded: "a.jpgHDOCSPTRb" gives "a.jpg",
            // and a URL without the separator is loaded whole.
            String[] urlParts = chatMessageList.get(position).getImageUrl().split("HDOCSPTR");
            Glide.with(context).load(urlParts[0]).placeholder(R.drawable.placeholder_image_mountain).dontAnimate().into(imageView);
        } catch (Exception e) {
            Log.e("SlidingImage_Adapter: ", "Could not load gallery image", e);
        }
        // The page is attached even if the lookup and load setup above threw.
        view.addView(imageLayout, 0);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.close();
                // Runs after the host's close, which clears the shared list, so the pager is told
                // it now has no pages.
                notifyDataSetChanged();


            }
        });

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState above ignores whatever it is handed.
        return null;
    }

}
