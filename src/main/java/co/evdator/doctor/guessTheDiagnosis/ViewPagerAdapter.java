/*
 * Pager adapter that shows one page per PostImage, each with a position counter and the image
 * loaded by Glide. Tapping an image opens CaseDetailsActivity with the post when one was given,
 * otherwise a full-screen dialog of that image. Each page is its inflated view, so the same object
 * is added in instantiateItem, matched by identity in isViewFromObject and removed in destroyItem.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.aggregator.rarecases.CaseDetailsActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    Context context; // used for inflating pages, loading images and starting activities
    List<PostImage> imageList; // images shown in the pager
    /**
     * When non-null, every image tap opens this post's details instead of the full-screen dialog;
     * a null post selects the dialog path.
     */
    Post post;

    public ViewPagerAdapter(Context context, List<PostImage> imageList, Post post) {
        this.context = context;
        this.imageList = imageList;
        this.post = post;
    }

    @Override
    public int getCount() {
        return imageList.size(); // return the imageList size
    }

    @Override
    public boolean isViewFromObject(View view, Object o) { // it check if layout compared are same or not
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { // inflates the page showing one image
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.row_slide_img, container, false);
        final ImageView mimg = view.findViewById(R.id.item_image);
        TextView txtCount = view.findViewById(R.id.txt_count);
        // The counter is 1-based: position 0 of 3 images shows "1/3".
        txtCount.setText((position + 1) + "/" + imageList.size());
        // The placeholder reaches mimg through onLoadStarted and the drawable through onResourceReady,
        // so the loaded image replaces the placeholder only when a load succeeds.
        Glide.with(context)
                .load(imageList.get(position).getImagePath())
                .placeholder(R.drawable.ic_evdator_background_thumbnail)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        mimg.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mimg.setImageDrawable(resource);
                    }
                });

        mimg.setOnClickListener(new View.OnClickListener() { // opens the case details, or the image full screen when there is no post
            @Override
            public void onClick(View view) {
                // The listener captures position, so each page opens its own image even after
                // other pages are created.
                if (post != null) {
                    Intent i = new Intent(context, CaseDetailsActivity.class);
                    // The post travels in the intent under the key "item"; this call compiles only
                    // because Post is Parcelable or Serializable.
                    i.putExtra("item", post);
                    context.startActivity(i);
                } else {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dg_full_img); // full-screen image dialog
                    ImageView dgimg = (ImageView) dialog.findViewById(R.id.dg_img);
                    TextView txtName = dialog.findViewById(R.id.txt_name);
                    Button btnclose = dialog.findViewById(R.id.btn_close);
                    btnclose.setVisibility(View.VISIBLE);
                    // FLAG_FULLSCREEN hides the status bar for this dialog window, and the
                    // MATCH_PARENT params stretch the image to fill the dialog.
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dgimg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    txtName.setVisibility(View.GONE);
                    // Unlike the page, the full image is loaded directly into the view with no
                    // custom target.
                    Glide.with(context)
                            .load(imageList.get(position).getImagePath())
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .into(dgimg);
                    // A new Dialog is built on each tap, so it is never already showing here and
                    // show always runs.
                    if (!dialog.isShowing())
                        dialog.show();

                    // Dismissing through the close button ends this dialog; the next tap builds a
                    // fresh one.
                    btnclose.setOnClickListener(v -> dialog.dismiss());
                }
            }
        });

        // The page must be attached to the container before it is returned, since the pager does
        // not add it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of row_slide_img is a RelativeLayout; any other root type
        // would throw here.
        container.removeView((RelativeLayout) object);
    }

}
