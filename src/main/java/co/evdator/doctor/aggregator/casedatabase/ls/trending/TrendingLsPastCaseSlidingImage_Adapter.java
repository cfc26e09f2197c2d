/*
 * Builds a ViewPager of zoomable images, one page for each chat message. Each page shows the part
 * of the message text before the first "HDOCSPTR" marker as an image URL in a PhotoView. Pages are
 * inserted at index 0 of the container and matched to their key object with equals. saveState
 * returns null and restoreState does nothing, so the pager keeps no state for these pages across
 * recreation.
 */
package co.evdator.doctor.aggregator.casedatabase.ls.trending;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.ChatMessage;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class TrendingLsPastCaseSlidingImage_Adapter extends PagerAdapter {


    private final List<ChatMessage> chatMessageList;
    private final LayoutInflater inflater;
    private final Context context;

    public TrendingLsPastCaseSlidingImage_Adapter(Context context, List<ChatMessage> FeaturedArrayList) {
        this.context = context;
        // The list is held by reference, so getCount reflects any later change to it.
        this.chatMessageList = FeaturedArrayList;
        inflater = LayoutInflater.from(context);
        Log.e("SlidingImage_Adapter: ", "" + FeaturedArrayList.size());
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
    public Object instantiateItem(ViewGroup view, int position) {

        // The page is inflated without attaching it to the container; it is added below only after
        // the image load has been set up.
        View imageLayout = inflater.inflate(R.layout.ls_slide_share_item, view, false);

        final PhotoView imageView = imageLayout.findViewById(R.id.dg_img);
        // Pinch zoom is turned on for every page.
        imageView.setZoomable(true);
        try {
            // Only the first piece is used. A message with no marker becomes a one-element array,
            // so the whole text is loaded as the URL.
            String[] splitsVal = chatMessageList.get(position).getMsg().split("HDOCSPTR");
            Glide.with(context)
                    .load(splitsVal[0])
                    .placeholder(R.drawable.placeholder_image_mountain)
                    .dontAnimate()
                    .into(imageView);
            view.addView(imageLayout, 0);
        } catch (Exception e){

        }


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
        return null;
    }
}
