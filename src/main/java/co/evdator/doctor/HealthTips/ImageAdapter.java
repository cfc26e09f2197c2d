/*
 * Builds one swipeable page per post from the Resultarray list: the title, the HTML description in
 * a WebView, an "... ago" date, like and view counts, and the post image loaded with Glide.
 * Buttons on each page share the post, change the description font size, and toggle like and
 * read-later status through Retrofit calls. Button taps are counted in DBHelper. Pages share the
 * fontSize field, the fullScreenViewOpend index and the list items, which the listeners change
 * after a server call succeeds. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged (called from closeFullScreenView) rebuilds every page from the changed
 * items.
 */
package co.evdator.doctor.HealthTips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.MyBounceInterpolator;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Each page is inflated fresh in instantiateItem, and the inflated view doubles as the pager's key
 * object. All later state changes for a page go through the views and items captured by that
 * call's listeners.
 */
public class ImageAdapter extends PagerAdapter {
    /**
     * Used as the inflater source, the DBHelper context, the preferences context, and to start
     * share choosers.
     */
    private final Activity mContext;
    View itemView;
    LayoutInflater mLayoutInflater;
    /**
     * Backs every page. Listeners write like status, total likes, read-later status and the open
     * flag back into these items, so a rebuilt page shows the new values.
     */
    private List<Resultarray> imgArr;
    /**
     * Read only by getCount, and only when ispost is false.
     */
    List<HtipsMnewsPost> videoRowItemList;

    byte[] img;
    /**
     * Picks which list getCount sizes.
     */
    boolean ispost;
    /**
     * Holds the most recent read-later request so the code below can enqueue it after choosing the
     * endpoint by type.
     */
    Call<NewsRespose> readLaterCall;
    /**
     * Written by ShareTask when a download succeeds, then read by its share method and its failure
     * log.
     */
    Uri uri;
    /**
     * Static, so the last byte array from generateByteArrayProfileImage is shared by all adapter
     * instances and callers.
     */
    static byte[] image;

    /**
     * Shared by every page. Each instantiateItem overwrites it from preferences, and the zoom
     * buttons step it by 5.
     */
    int fontSize = 10;
    /**
     * Set to "H" by sendViewToServer for health-tip likes.
     */
    String post_type;
    boolean isImageFitToScreen;
    /**
     * Index of the page whose full-screen image was opened by a single tap. -1 means none is open.
     */
    int fullScreenViewOpend = -1;

    // units used to build the "... ago" text
    public static final List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    /**
     * Index-aligned with times, so the unit found at index i gets the name at index i. A trailing
     * "s" is added when the count is not 1.
     */
    public static final List<String> timesString = Arrays.asList("year", "month", "day", "hour", "minute", "second");
    DBHelper dbHelper;

    /**
     * Only one list is kept. When imgArr is non-null, videoRowItemList is ignored even if it was
     * passed.
     */
    public ImageAdapter(Activity mContext, List<Resultarray> imgArr, List<HtipsMnewsPost> videoRowItemList, boolean ispost) {
        this.mContext = mContext;
        this.ispost = ispost;
        if (imgArr != null) {
            this.imgArr = imgArr;
        } else if (videoRowItemList != null) {
            this.videoRowItemList = videoRowItemList;
        }

        // Inflater used by instantiateItem to build every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // One helper per adapter, used for button hit counts and for persisting like and
        // read-later changes.
        dbHelper = new DBHelper(mContext);
    }

    @Override
    public int getCount() {
        // The page count comes from imgArr for posts and from videoRowItemList otherwise.
        if (ispost) {
            return imgArr.size();
        } else {
            return videoRowItemList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {


        // The itemView field is overwritten for every page, so the listeners below capture local
        // final views instead of reading the field.
        itemView = mLayoutInflater.inflate(R.layout.row_slide_images, container, false);

        final RelativeLayout relLike = (RelativeLayout) itemView.findViewById(R.id.rel_like);
        RelativeLayout relSlideMain = itemView.findViewById(R.id.rel_slide_main);
        RelativeLayout relSharePost = itemView.findViewById(R.id.rel_share_post);
        final TextView txtSubscribe = itemView.findViewById(R.id.txt_subscribe);
        RelativeLayout lockLayout = itemView.findViewById(R.id.lay_lock);
        RelativeLayout midLayout = (RelativeLayout) itemView.findViewById(R.id.rel_mid);
        final Button item_like_image_effect = (Button) itemView.findViewById(R.id.btn_item_like_image_effect);
        final Button btnShare = (Button) itemView.findViewById(R.id.btn_share);
        final ImageView smallImage = (ImageView) itemView.findViewById(R.id.imagesPagerImg);

        final WebView txtDescweb = (WebView) itemView.findViewById(R.id.txt_descweb);

        final TextView title = (TextView) itemView.findViewById(R.id.txtTitle);
        final Button zoomin = (Button) itemView.findViewById(R.id.btn_zoomin);
        final Button zoomout = (Button) itemView.findViewById(R.id.btn_zoomout);
        final TextView tv_date = (TextView) itemView.findViewById(R.id.txt_date);//tv date
        final Button readlater = (Button) itemView.findViewById(R.id.btn_read);
        final Button btnLike = (Button) itemView.findViewById(R.id.btn_like);
        final ImageView BigImageView = (ImageView) itemView.findViewById(R.id.ImageView_BigImage);
        RelativeLayout relativeLayoutBigImage = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_BigImage);
        LinearLayout lnr_vw = (LinearLayout) itemView.findViewById(R.id.lnr_vw);

        // The help view can only appear on the first page. The preference is set to "1" right
        // after, so it shows at most once per install of that preference.
        if (position == 0) {

            String storeStatus = Utility.getGroupNameToSharedPref("PREFS_USER", mContext, "HELP_POST_SCREEN");

            if (storeStatus == null || !storeStatus.equals("1")) {

                loadHelpView(title, txtDescweb, btnLike, readlater, zoomin, zoomout, btnShare);

                Utility.storeToSharedPref("PREFS_USER", mContext, "HELP_POST_SCREEN", "1");
            }
        }

        System.out.println("imgArr.get(0).getType():" + imgArr.get(0).getType());

        // The share and like rows depend on the first item's type, not this page's. An "m" first
        // item hides both rows on every page.
        if (imgArr.get(0).getType() != null && imgArr.get(0).getType().equals("m")) {

            relSharePost.setVisibility(View.GONE);

            relLike.setVisibility(View.GONE);

        } else {

            relLike.setVisibility(View.VISIBLE);
            relSharePost.setVisibility(View.VISIBLE);
        }

        // A locked item (is_lock 1) hides its content and disables like, unless
        // Constants.articlesUnlocked is "1".
        if (imgArr.get(position).getIs_lock() == 1) {

            if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                relSlideMain.setVisibility(View.VISIBLE);

                btnLike.setEnabled(true);

                lockLayout.setVisibility(View.GONE);

            } else {

                relSlideMain.setVisibility(View.GONE);

                lockLayout.setVisibility(View.VISIBLE);

                btnLike.setEnabled(false);

            }

        } else {

            relSlideMain.setVisibility(View.VISIBLE);

            btnLike.setEnabled(true);

            lockLayout.setVisibility(View.GONE);

        }

        txtSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabling the subscribe text for 2000 ms absorbs repeated taps. The handler only
                // restores the enabled state.
                txtSubscribe.setEnabled(false);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        txtSubscribe.setEnabled(true);
                    }
                }, 2000);
            }
        });


        final TextView tv_vw = (TextView) itemView.findViewById(R.id.txt_vw);
        final TextView tv_like = (TextView) itemView.findViewById(R.id.tv_like);
        final TextView tv_views = (TextView) itemView.findViewById(R.id.tv_views);
        final Button tv_view = (Button) itemView.findViewById(R.id.btnViews);
        final RelativeLayout share_layout = (RelativeLayout) itemView.findViewById(R.id.rel_img);

        final WebView descriptionText = txtDescweb;
        // The description is HTML, rendered with loadData as text/html in UTF-8, with JavaScript
        // enabled in this WebView.
        descriptionText.getSettings().setJavaScriptEnabled(true);
        String text = imgArr.get(position).getDescription();
        descriptionText.loadData(text, "text/html", "UTF-8");

        title.setText(imgArr.get(position).getTitle());

        String datevalue = imgArr.get(position).getDate();

        // The date string is expected as "yyyy-MM-dd HH:mm:ss". When parsing fails, the stack
        // trace is printed and tv_date keeps its layout text.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(datevalue);
            // The parsed time is moved five hours later before the elapsed time is taken. A stamp
            // of 10:00 read at 16:30 the same day becomes 15:00, a 90-minute gap, shown as "1 hour
            // ago". A shifted time still in the future gives a negative gap and "0 seconds ago".
            date.setHours(date.getHours() + 5);

            String time = toDuration(Calendar.getInstance().getTimeInMillis() - date.getTime());
            tv_date.setText(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        tv_like.setText(imgArr.get(position).getTotal_likes());

        // The shown view count is the stored total plus one, so "41" displays as 42. The same
        // value fills three views. parseInt throws NumberFormatException for a non-numeric total.
        tv_views.setText((Integer.parseInt(imgArr.get(position).getTotal_views()) + 1) + "");

        tv_view.setText((Integer.parseInt(imgArr.get(position).getTotal_views()) + 1) + "\nviews");
        tv_vw.setText((Integer.parseInt(imgArr.get(position).getTotal_views()) + 1) + "");
        final Animation scale_up = AnimationUtils.loadAnimation(mContext, R.anim.popeup);
        lnr_vw.setAnimation(scale_up);

        // Restore the saved font size.
        Constants.SizeRegular = Utility.getFromSharedPref("PREFS_FONT_SIZE", mContext, "PREFS_FONT_REGULAR_KEY");

        // Reloading the saved size means a zoom made on one page applies to every page built
        // afterwards. Pages already on screen keep their own WebView size until rebuilt.
        fontSize = Integer.parseInt(Constants.SizeRegular);
        descriptionText.getSettings().setDefaultFontSize(fontSize);
        // One Glide load fills both the inline image and the full-screen image with the same
        // drawable. The placeholder shows until the resource arrives.
        Glide.with(mContext).load(imgArr.get(position).getImage()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                smallImage.setImageDrawable(resource);
                BigImageView.setImageDrawable(resource);
            }
        });

        // The per-item isOpen flag decides whether the full-screen layout is visible when the page
        // is rebuilt. A single tap sets it and closeFullScreenView clears it.
        if (imgArr.get(position).getIsOpen() == 0) {
            relativeLayoutBigImage.setVisibility(View.GONE);
        } else {
            relativeLayoutBigImage.setVisibility(View.VISIBLE);
        }

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share hit is counted by post type before the chooser opens. Types other than
                // "h" and "m" are shared without a count.
                if (imgArr.get(position).getType().equals("h")) {
                    dbHelper.updateButtonHits(Constants.hTipsShare);
                } else if (imgArr.get(position).getType().equals("m")) {
                    dbHelper.updateButtonHits(Constants.mNewsShare);
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Evdator : " + imgArr.get(position).getTitle());
                share.putExtra(Intent.EXTRA_TEXT, imgArr.get(position).getPagelink() + "\n\n" + imgArr.get(position).getSummary());
                mContext.startActivity(Intent.createChooser(share, "Share using:"));

            }
        });

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 5 until the size reaches 55. From the starting 10 that allows 15,
                // 20, …, 55. The new size goes to this page's WebView, Constants.SizeRegular and
                // the font preference.
                if (fontSize < 55) {
                    fontSize = fontSize + 5;
                    System.out.println(fontSize);
                    descriptionText.getSettings().setDefaultFontSize(fontSize);
                    Constants.SizeRegular = String.valueOf(fontSize);

                    Utility.storeToSharedPref("PREFS_FONT_SIZE", mContext, "PREFS_FONT_REGULAR_KEY", String.valueOf(fontSize));

                    if (imgArr.get(position).getType().equals("h")) {
                        dbHelper.updateButtonHits(Constants.hTipsAplusUse);
                    } else if (imgArr.get(position).getType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsAplusUse);
                    }
                }
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap subtracts 5 while the size is above 7. From 10 that gives 5, and then
                // further taps do nothing.
                if (fontSize > 7) {
                    fontSize = fontSize - 5;
                    System.out.println(fontSize);
                    Constants.SizeRegular = String.valueOf(fontSize);
                    descriptionText.getSettings().setDefaultFontSize(fontSize);

                    Utility.storeToSharedPref("PREFS_FONT_SIZE", mContext, "PREFS_FONT_REGULAR_KEY", String.valueOf(fontSize));

                    if (imgArr.get(position).getType().equals("h")) {
                        dbHelper.updateButtonHits(Constants.hTipsAminusUse);
                    } else if (imgArr.get(position).getType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsAminusUse);
                    }
                }
            }
        });
        readlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hit is counted and the request sent only with a network. Offline, a snackbar
                // appears and nothing changes.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (imgArr.get(position).getType().equals("h")) {
                        dbHelper.updateButtonHits(Constants.hTipsReadLater);
                    } else if (imgArr.get(position).getType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsReadLater);
                    }

                    readlaterUpdateToserver(imgArr.get(position), readlater, position);
                } else {
                    Utility.showSnackBar(readlater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        // Like state is encoded per type. "h" posts are liked when likeStatus is "1", and "m"
        // posts when it is "2". Other types keep the layout's default button background.
        if (imgArr.get(position).getType() != null && imgArr.get(position).getType().equals("h")) {

            if (imgArr.get(position).getLikeStatus() != null && imgArr.get(position).getLikeStatus().equals("1")) {
                btnLike.setBackgroundResource(R.drawable.ic_likeactive);
            } else {
                btnLike.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }
        } else if (imgArr.get(position).getType() != null && imgArr.get(position).getType().equals("m")) {

            if (imgArr.get(position).getLikeStatus() != null && imgArr.get(position).getLikeStatus().equals("2")) {
                btnLike.setBackgroundResource(R.drawable.ic_likeactive);
            } else {
                btnLike.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }
        }

        final Button finalBtnLike = btnLike;
        // The tap hit is counted as soon as the request is started, whatever the server later
        // answers. sendViewToServer does the toggle.
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    sendViewToServer(imgArr.get(position).getId(), position, finalBtnLike, tv_like, item_like_image_effect);

                    if (imgArr.get(position).getType().equals("h")) {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    } else if (imgArr.get(position).getType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(finalBtnLike, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        // Status 1 marks a post saved for later, and any other value shows the inactive icon.
        if (imgArr.get(position).getStatus() == 1) {
            readlater.setBackgroundResource(R.drawable.ic_readlater_active);
        } else {
            readlater.setBackgroundResource(R.drawable.ic_read_later_inactive);
        }


        // A single tap opens the full-screen image and records this page as the open one. A double
        // tap sends a like only for "h" posts. For "m" posts it counts the hit but sends no
        // request.
        midLayout.setOnTouchListener(new OnSwipeTouchListener(mContext) {

            @Override
            public void onClick() {
                super.onClick();
                relativeLayoutBigImage.setVisibility(View.VISIBLE);

                imgArr.get(position).setIsOpen(1);

                fullScreenViewOpend = position;
            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
                if (NetworkUtils.isNetworkAvailable(mContext)) {

                    if (imgArr.get(position).getType().equals("h")) {
                        sendViewToServer(imgArr.get(position).getId(), position, finalBtnLike, tv_like, item_like_image_effect);
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    } else if (imgArr.get(position).getType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(finalBtnLike, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        // The view is added to the container and returned so isViewFromObject can match it later.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Blocks until Glide has downloaded the image for a 100x100 request, then returns the cached
     * File. Interruption or execution failure prints the trace and returns null. The blocking get
     * is why it is reached from sharedata's doInBackground.
     */
    private File getImgCachePath(String imgurl) {

        FutureTarget<File> future = Glide.with(mContext).load(imgurl).downloadOnly(100, 100);

        try {
            File resource = future.get();
            String path = resource.getAbsolutePath();
            return resource;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
    void getImg(){
        // Only prints Glide's photo cache directory.
        File imagePath = Glide.getPhotoCacheDir(mContext).getAbsoluteFile();
        System.out.println(imagePath);
    }

    /**
     * Blocks until Glide delivers a 100x100 center-cropped JPEG at quality 70. Interruption and
     * execution failures are logged and thrown on to the caller, as are other throwables.
     */
    public static byte[] generateByteArrayProfileImage(Context context, String imgurl) throws ExecutionException, InterruptedException {
        // get() blocks the calling thread until Glide delivers the encoded bytes.
        try {
            image = Glide.with(context)
                    .load(imgurl)
                    .asBitmap()
                    .toBytes(Bitmap.CompressFormat.JPEG, 70)
                    .centerCrop()
                    .into(100, 100)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        } catch (Throwable throwable) {

            throw throwable;
        }
        // The result is also left in the static image field, so a later call from any caller
        // replaces it.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page root is cast to RelativeLayout before removal.
        container.removeView((RelativeLayout) object);

    }

    /**
     * Returns -1 when no page has its full-screen image open.
     */
    public int getFullScreenViewOpend() {
        return fullScreenViewOpend;
    }

    public void closeFullScreenView(int fullScreenViewOpendPosition) {

        // The caller must pass a valid index, normally the value from getFullScreenViewOpend. -1
        // would make imgArr.get throw.
        imgArr.get(fullScreenViewOpendPosition).setIsOpen(0);
        fullScreenViewOpend = -1;

        // With POSITION_NONE from getItemPosition, this rebuilds every page, and the cleared
        // isOpen flag hides the full-screen layout.
        notifyDataSetChanged();
    }

    /**
     * Toggles the post's read-later state on the server. The request carries the new status (as
     * the list adapters send it); the local status is flipped only after a successful response.
     */
    void readlaterUpdateToserver(final Resultarray item, final Button readlater, final int position) {

        // The progress text depends on type and current status. Status 0 means the tap is saving,
        // and anything else means it is removing.
        if (item.getType() != null && item.getType().equals("h")) {

            if (imgArr.get(position).getStatus() == 0) {
                Utility.showProgressDialog(mContext, "Saving Health Tip Post...");
            } else {
                Utility.showProgressDialog(mContext, "Removing Health Tip Post...");
            }
        } else if (item.getType() != null && item.getType().equals("m")) {

            if (imgArr.get(position).getStatus() == 0) {
                Utility.showProgressDialog(mContext, "Saving Medical News Post...");
            } else {
                Utility.showProgressDialog(mContext, "Removing Medical News Post...");
            }
        }

        // Type "m" is medical news, "h" is health tips
        if (imgArr.get(position).getType().equals("m")) {
            // The status sent is the toggled one: a saved post (status 1) sends 0, and any other
            // status sends 1. "m" and "h" share one endpoint and differ only in the trailing type
            // code.
            readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus() != 1 ? 1 : 0, "M");
        } else if (imgArr.get(position).getType().equals("h")) {
            readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus() != 1 ? 1 : 0, "H");
        }
        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {

                // Local state changes only when the HTTP call succeeds and the body reports
                // success 1. The progress dialog is hidden after any response here and in
                // onFailure.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    dbHelper.updateReadOfflineStatus(imgArr.get(position));

                    System.out.println(imgArr.get(position).getStatus() + "ststs");
                    // The local flip mirrors the value sent: 1 becomes 0, and any other value
                    // becomes 1. The saved or removed icon and snackbar then follow the new
                    // status.
                    String status = Integer.parseInt(imgArr.get(position).getStatus() + "") != 1 ? "1" : "0";
                    imgArr.get(position).setStatus(Integer.parseInt(status));

                    if (imgArr.get(position).getStatus() == 1) {

                        dbHelper.updateReadOfflineStatus(imgArr.get(position));

                        readlater.setBackgroundResource(R.drawable.ic_readlater_active);
                        Utility.showSnackBar(readlater, "Post saved!", false, Snackbar.LENGTH_SHORT);
                    } else {
                        dbHelper.updateReadOfflineStatus(imgArr.get(position));

                        readlater.setBackgroundResource(R.drawable.ic_read_later_inactive);
                        Utility.showSnackBar(readlater, "Post removed from saved list!", false, Snackbar.LENGTH_SHORT);
                    }

                }
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {

                Utility.hideProgressBar();
            }
        });


    }

    /**
     * Does nothing without a network. Otherwise it toggles the like. "h" posts switch likeStatus
     * between "1" and "0", and "m" posts between "2" and "0". Any other type returns before a
     * request is made.
     */
    public void sendViewToServer(String id, final int pos, final Button btnLike, final TextView tv_like1, Button item_like_image_effect) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
        } else {

            Call<ReadStatusResponse> call = null;
            final String readcount;
            if (imgArr.get(pos).getType() != null && imgArr.get(pos).getType().equals("h")) {
                post_type = "H";
                if (imgArr.get(pos).getLikeStatus() != null && imgArr.get(pos).getLikeStatus().equals("1")) {
                    readcount = "0";
                } else {
                    readcount = "1";
                }

                // A health-tip like goes to its own endpoint with post type "H", while medical
                // news uses "M" below.
                call = ApiManager.getService().healthTipsSendLikeStatus(Constants.User_id, id, post_type, readcount);
            } else if (imgArr.get(pos).getType() != null && imgArr.get(pos).getType().equals("m")) {

                if (imgArr.get(pos).getLikeStatus() != null && imgArr.get(pos).getLikeStatus() != null && imgArr.get(pos).getLikeStatus().equals("2")) {
                    readcount = "0";
                } else {
                    readcount = "2";
                }
                call = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id, id, "M", readcount);
            } else {
                readcount = "1";
                return;
            }

            call.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, final Response<ReadStatusResponse> response) {
                    if (response.isSuccessful()) {
                        System.out.println(response.body().getSuccess());
                        if (response.body().getSuccess() == 1) {

                            System.out.println("resp::::::" + response.body().getSuccess() + response.body().getTotal_likes());
                            // The new likeStatus is saved in DBHelper and in the item, so pages
                            // rebuilt later show the same state.
                            dbHelper.updateLikeStatus(imgArr.get(pos), readcount);

                            imgArr.get(pos).setLikeStatus(readcount);
                            // The local total rises by one on a like and falls by one on an
                            // unlike, never below zero. An unlike at "0" stays "0" and an unlike
                            // at "7" gives "6".
                            int totlikes = Integer.parseInt(imgArr.get(pos).getTotal_likes());
                            if (readcount.equals("1") || readcount.equals("2")) {
                                totlikes = totlikes + 1;
                                imgArr.get(pos).setTotal_likes(totlikes + "");
                            } else {
                                if ((totlikes - 1) >= 0) {
                                    totlikes = totlikes - 1;
                                }
                                imgArr.get(pos).setTotal_likes(totlikes + "");

                            }
                            // The TextView shows the server's total, not the locally adjusted
                            // count stored in the item.
                            tv_like1.setText(response.body().getTotal_likes() + "");

                            // The icon and the "Like" or "Unlike" snackbar follow the status just
                            // stored: "1" or "2" counts as liked, and "0" as not liked.
                            if (imgArr.get(pos).getLikeStatus().equals("1") || imgArr.get(pos).getLikeStatus().equals("2")) {
                                btnLike.setBackgroundResource(R.drawable.ic_likeactive);
                                Utility.showSnackBar(btnLike, "Like", false, Snackbar.LENGTH_SHORT);

                            } else {

                                btnLike.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                Utility.showSnackBar(btnLike, "Unlike", false, Snackbar.LENGTH_SHORT);
                            }
                            final Animation scale_up = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up);
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.5, 5);
                            scale_up.setInterpolator(interpolator);
                            // When an overlay button is passed, it plays a bouncing scale-up, then
                            // a fade-out, and is hidden when the fade ends.
                            if (item_like_image_effect != null) {
                                item_like_image_effect.setVisibility(View.VISIBLE);
                                final Animation scale_up2 = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up);
                                interpolator = new MyBounceInterpolator(0.5, 5);
                                scale_up2.setInterpolator(interpolator);

                                item_like_image_effect.startAnimation(scale_up2);
                                scale_up2.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        final Animation scale_down = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);


                                        item_like_image_effect.startAnimation(scale_down);
                                        scale_down.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                                item_like_image_effect.setVisibility(View.GONE);

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                                item_like_image_effect.setVisibility(View.GONE);

                                            }
                                        });

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        } else {
                            System.out.println("fail::::::" + response.body().getSuccess());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReadStatusResponse> call, Throwable t) {


                }
            });
        }

    }

    /**
     * Uses integer division by the units from largest to smallest and stops at the first nonzero
     * count. 3,700,000 ms gives 1 hour. 172,800,000 ms gives "2 days ago".
     */
    public static String toDuration(long duration) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < times.size(); i++) {
            long current = duration / times.get(i);
            if (current > 0) {
                res.append(current).append(" ").append(timesString.get(i)).append(current != 1 ? "s" : "").append(" ago");
                break;
            }
        }
        // A gap under one second, zero or negative matches no unit and falls back to "0 seconds
        // ago".
        if ("".equals(res.toString())) {
            return "0 seconds ago";
        } else {
            return res.toString();
        }
    }

    // Makes every page be recreated on notifyDataSetChanged.
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Calls getImgCachePath in the background with the URL in params[0] so the image lands in
     * Glide's cache. The resulting File is not passed on, and the task returns null.
     */
    class sharedata extends AsyncTask<String, Void, File> {

        Context c;

        public sharedata(Context c) {
            super();
            this.c = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(String... params) {
            // Expects at least one parameter. The first is taken as the image URL.
            String path = params[0];
            getImgCachePath(path);

            return null;

        }

        protected void onPostExecute(File result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Downloads the image at original size in the background, then shares it on the main thread
     * with the summary and page link held by the task.
     */
    class ShareTask extends AsyncTask<String, Void, File> {
        private final Context context;

        String pageurl, summary;

        public ShareTask(Context context, String pageurl, String summary) {
            this.context = context;
            this.pageurl = pageurl;
            this.summary = summary;
        }

        @Override
        protected File doInBackground(String... params) {
            String imgurl = params[0];
            try {
                // get() blocks until the file is in Glide's cache. Any exception is logged and
                // turns the result into null.
                return Glide.with(context)
                        .load(imgurl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception ex) {
                Log.w("SHARE", "Sharing " + uri + " failed", ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            // A null result from a failed download shares nothing.
            if (result == null) {
            } else {
                // The file URI is kept in the outer uri field, which share puts into the stream
                // extra.
                uri = Uri.fromFile(result);
                share(uri);
            }

        }

        private void share(Uri result) {
            // Sent as image/jpeg with the summary, a line break and the page link as text, plus
            // the downloaded file as the stream.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Shared data");
            intent.putExtra(Intent.EXTRA_TEXT, summary + " \n " + pageurl);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(intent, "Share info:"));

        }
    }

    public void loadHelpView(TextView title, WebView txtDescweb, Button btnLike, Button readlater, Button zoomin, Button zoomout, Button btnShare) {

    }
}
