/*
 * Builds one ViewPager page per post from the Btc list. Each page inflates an image or a video
 * layout by post type and fills in the title, HTML description, relative age and view counts, and
 * shows a lock overlay where needed. Zoom buttons change a font size that is shared by every page
 * and saved to shared preferences. Tapping the image opens a full-screen dialog, the play icon
 * starts a video activity, and share sends a text intent. The read-later button flips the post's
 * status before sending it to the server with Retrofit, writes the result to the local database on
 * success, and flips it back otherwise.
 */
package co.evdator.doctor.btc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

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

public class ImageAdapterBtc extends PagerAdapter {
    /**
     * Parallel to timesString and ordered from the largest unit to the smallest, so toDuration
     * reports only the largest whole unit; a month counts as 30 days and a year as 365.
     */
    public static final List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    public static final List<String> timesString = Arrays.asList("year", "month", "day", "hour", "minute", "second");
    /**
     * Static, so every caller of generateByteArrayProfileImage writes to this same field, and each
     * call overwrites what the previous one stored.
     */
    static byte[] image;
    Dialog dialog;
    List<HtipsMnewsPost> videoRowItemList;
    Main2Activity.PlayVideoInterface playVideoInterface;
    boolean ispost;
    DBHelper dbHelper;
    String post_type;
    /**
     * One value for the whole adapter: zooming on any page changes the size later pages start
     * with, and instantiateItem reloads it from preferences anyway.
     */
    int fontSize = 10;
    /**
     * -1 means no full-screen view is open; closeFullScreenView sets it back to -1.
     */
    int fullScreenViewOpend = -1;
    Uri uri;
    byte[] img;
    /**
     * Replaced by each instantiateItem call, so the listeners work on the final local views they
     * captured rather than on this field.
     */
    View itemView;
    private List<Btc> imgArr;
    LayoutInflater mLayoutInflater;
    private final Activity mContext;

    boolean isImageFitToScreen;

    Call<NewsRespose> readLaterCall;

    /**
     * Only one list is kept: imgArr when it is non-null, otherwise the video list. ispost
     * separately decides which list getCount reads.
     */
    public ImageAdapterBtc(Activity context, List<Btc> imgArr, List<HtipsMnewsPost> hnlVideoList, boolean ispost, Main2Activity.PlayVideoInterface playVideo) {
        this.mContext = context;
        this.ispost = ispost;

        if (imgArr != null) {
            this.imgArr = imgArr;
        } else if (hnlVideoList != null) {
            this.videoRowItemList = hnlVideoList;
        }
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHelper = new DBHelper(mContext);
        playVideoInterface = playVideo;
    }

    /**
     * The page count comes from the list that ispost selects, so it must match the list given to
     * the constructor, or size() is called on null.
     */
    @Override
    public int getCount() {
        if (ispost) {
            return imgArr.size();
        } else {
            return videoRowItemList.size();
        }
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and re-create every page on
     * notifyDataSetChanged, which is how closeFullScreenView refreshes the pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Inflates the page, binds its data and listeners, adds it to the container and returns the
     * view itself as the page key, which isViewFromObject relies on.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {


        // The match ignores case, so "Image" and "IMAGE" also pick the image layout.
        if (imgArr.get(position).getPostType().equalsIgnoreCase("image")) {
            itemView = mLayoutInflater.inflate(R.layout.row_slide_images_btc, container, false);

        } else if (imgArr.get(position).getPostType().equalsIgnoreCase("video")) {
            itemView = mLayoutInflater.inflate(R.layout.row_slide_videos_btc, container, false);

        }


        // These lookups run against whichever layout was inflated, so both layouts must contain
        // every id that is used without a null check below.
        final RelativeLayout relLike = itemView.findViewById(R.id.rel_like);

        final RelativeLayout videoLayout = itemView.findViewById(R.id.video_layout);
        final RelativeLayout layoutVideo = itemView.findViewById(R.id.layoutVideo);
        final ImageView itemVideo = itemView.findViewById(R.id.item_video);
        final ImageView itemVideoPlay = itemView.findViewById(R.id.item_video_play);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        final TextView tvPlayingVideo = itemView.findViewById(R.id.tvPlayingVideo);
        final RelativeLayout relSlideMain = itemView.findViewById(R.id.rel_slide_main);
        final RelativeLayout relSharePost = itemView.findViewById(R.id.rel_share_post);
        final TextView txtSubscribe = itemView.findViewById(R.id.txt_subscribe);
        final RelativeLayout layLock = itemView.findViewById(R.id.lay_lock);
        final RelativeLayout relMid = itemView.findViewById(R.id.rel_mid);
        final Button btnItemLikeImageEffect = itemView.findViewById(R.id.btn_item_like_image_effect);
        final Button btnShare = itemView.findViewById(R.id.btn_share);
        final ImageView imagesPagerImg = itemView.findViewById(R.id.imagesPagerImg);

        final WebView txtDescWeb = itemView.findViewById(R.id.txt_descweb);
        final TextView txtTitle = itemView.findViewById(R.id.txtTitle);

        final Button btnZoomIn = itemView.findViewById(R.id.btn_zoomin);
        final Button btnZoomOut = itemView.findViewById(R.id.btn_zoomout);
        final Button btnPlayVdo = itemView.findViewById(R.id.btn_playvdo);
        final TextView txtDate = itemView.findViewById(R.id.txt_date);

        final Button btnRead = itemView.findViewById(R.id.btn_read);
        final Button btnLike = itemView.findViewById(R.id.btn_like);

        final ImageView imageViewBigImage = itemView.findViewById(R.id.ImageView_BigImage);
        final RelativeLayout relativeLayoutBigImage = itemView.findViewById(R.id.relativeLayout_BigImage);

        final LinearLayout lnrVw = itemView.findViewById(R.id.lnr_vw);

        // Only the first page checks the flag. The flag is stored as "1" right after loadHelpView,
        // so the check passes at most once per stored preference.
        if (position == 0) {          //Help view is shown only once
            String preference = Utility.getGroupNameToSharedPref("PREFS_USER",mContext,"HELP_POST_SCREEN");
            if (preference==null || !preference.equals("1")) {
                loadHelpView(txtTitle, txtDescWeb, btnLike, btnRead, btnZoomIn, btnZoomOut, btnShare);
                Utility.storeToSharedPref("PREFS_USER",mContext,"HELP_POST_SCREEN","1");
            }
        }

        // A locked post ("1") shows its content only while Constants.articlesUnlocked equals "1".
        // Otherwise the content is hidden, the lock overlay is shown and liking is disabled.
        if (imgArr.get(position).getIsLock().equalsIgnoreCase("1")) {
            if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                relSlideMain.setVisibility(View.VISIBLE);
                btnLike.setEnabled(true);
                layLock.setVisibility(View.GONE);

            } else {
                relSlideMain.setVisibility(View.GONE);
                layLock.setVisibility(View.VISIBLE);
                btnLike.setEnabled(false);
            }
        } else {
            relSlideMain.setVisibility(View.VISIBLE);
            btnLike.setEnabled(true);
            layLock.setVisibility(View.GONE);
        }

        if (imgArr.get(position).getPostType().equalsIgnoreCase("image")) {
             /*Image Post Type*/
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            imagesPagerImg.setVisibility(View.VISIBLE);
            btnPlayVdo.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);

        } else {
             /*Video Post Type: media holds the video URL and the thumbnail URL*/
            layoutVideo.setVisibility(View.VISIBLE);
            // If the separator is missing, split returns a single element and split[1] throws; the
            // empty catch then leaves the thumbnail unloaded.
            String[] split = imgArr.get(position).getMedia().split("HDOCSPTR");
            try {
                Glide.with(mContext)
                        .load(split[1])
                        .into(itemVideo);
            } catch (Exception e) {

            }


        }


        // Passes split[0] as the video URL; with no separator this is the whole media string.
        itemVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] split = imgArr.get(position).getMedia().split("HDOCSPTR");
                Intent intent = new Intent(mContext, co.evdator.doctor.btc.BTCVideoPlayActivity.class);
                intent.putExtra("videoURL", split[0]);
                mContext.startActivity(intent);
            }
        });


        final TextView txt_subscribe = txtSubscribe;
        // The button stays disabled for 2000 ms after a tap so quick repeated taps cannot open
        // several subscription dialogs.
        txtSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_subscribe.setEnabled(false);
                new DashboardActivity().showDialogSubscription(mContext);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txt_subscribe.setEnabled(true);
                    }
                }, 2000);
            }
        });

        final ImageView imageView = imagesPagerImg;
        final ImageView ImageView_BigImage = imageViewBigImage;
        final TextView txtVw = itemView.findViewById(R.id.txt_vw);
        final TextView tvLike = itemView.findViewById(R.id.tv_like);
        final TextView tvViews = itemView.findViewById(R.id.tv_views);
        final Button btnViews = itemView.findViewById(R.id.btnViews);
        final RelativeLayout relImg = itemView.findViewById(R.id.rel_img);

        // The description is HTML with JavaScript enabled and is loaded as text/html in UTF-8
        // straight from the post data.
        txtDescWeb.getSettings().setJavaScriptEnabled(true);
        String summary = imgArr.get(position).getDescription();
        final WebView txt_desc = txtDescWeb;
        txt_desc.loadData(summary, "text/html", "UTF-8");


        txtTitle.setText(imgArr.get(position).getTitle());


        // The parser uses the device's default time zone. If parsing fails, the stack trace is
        // printed and txtDate keeps its layout text.
        String strDate = imgArr.get(position).getCreatedAt();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(strDate);
            // Moves the parsed time five hours later before it is subtracted from now; for
            // example, a post stamped two hours ago before the shift now comes out three hours the
            // other way, giving a negative age that toDuration shows as "0 seconds ago".
            date.setHours(date.getHours() + 5);
            txtDate.setText(toDuration(Calendar.getInstance().getTimeInMillis() - date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The view count is parsed as an int and printed back, so a non-numeric value throws
        // NumberFormatException and stops the page from being built.
        tvLike.setText(imgArr.get(position).getTotalLikes());
        tvViews.setText(Integer.parseInt(imgArr.get(position).getTotalViews()) + "");
        btnViews.setText(Integer.parseInt(imgArr.get(position).getTotalViews()) + "\n" + "views");
        txtVw.setText(Integer.parseInt(imgArr.get(position).getTotalViews()) + "");

        lnrVw.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popeup));
        // The stored font size is parsed with parseInt, so a value that is not numeric throws
        // here.
        Constants.SizeRegular = Utility.getFromSharedPref("PREFS_FONT_SIZE", mContext, "PREFS_FONT_REGULAR_KEY");
        fontSize = Integer.parseInt(Constants.SizeRegular);
        txt_desc.getSettings().setDefaultFontSize(fontSize);


        // A single load fills both the page image and the big image view from the same drawable
        // once it is ready; the placeholder shows until then.
        Glide.with(mContext)
                .load(imgArr.get(position).getMedia())
                .placeholder(R.drawable.ic_evdator_background_thumbnail)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                        ImageView_BigImage.setImageDrawable(resource);

                    }
                });


        // The image is disabled before the dialog opens so a second tap cannot open another
        // dialog. showDialog enables it again on close or dismiss.
        imagesPagerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setEnabled(false);
                imageView.setClickable(false);
                showDialog(imageView, mContext, imgArr.get(position).getMedia() );

            }


        });

        // Share and like rows are hidden on every page regardless of post type.
        relSharePost.setVisibility(View.GONE);
        relLike.setVisibility(View.GONE);

        // Status 1 means the post is saved for later; any other value shows the inactive icon.
        if (imgArr.get(position).getStatus() == 1)
            btnRead.setBackgroundResource(R.drawable.ic_readlater_active);
        else
            btnRead.setBackgroundResource(R.drawable.ic_read_later_inactive);

        // The subject carries the title, and the body carries the page link and summary separated
        // by a blank line.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Evdator : " + imgArr.get(position).getTitle());
                sharingIntent.putExtra(Intent.EXTRA_TEXT, imgArr.get(position).getPageLink() + "\n\n" + imgArr.get(position).getSummary());
                mContext.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
            }
        });

        // Grows the size in steps of 5 while it is below 55, so starting from 10 it goes 15, 20,
        // up to 55 and then stops. The new size is applied at once and saved for later pages.
        btnZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fontSize < 55) {
                    fontSize = fontSize + 5;
                    System.out.println(fontSize);
                    txt_desc.getSettings().setDefaultFontSize(fontSize);
                    Constants.SizeRegular = String.valueOf(fontSize);
                    Utility.storeToSharedPref("PREFS_FONT_SIZE", mContext, "PREFS_FONT_REGULAR_KEY", String.valueOf(fontSize));
                }
            }
        });

        // Shrinks the size in steps of 5 while it is above 7; from 10 one tap gives 5, and then
        // the check blocks any further taps.
        btnZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fontSize > 7) {
                    fontSize = fontSize - 5;
                    System.out.println(fontSize);
                    Constants.SizeRegular = String.valueOf(fontSize);
                    txt_desc.getSettings().setDefaultFontSize(fontSize);
                    Utility.storeToSharedPref("PREFS_FONT_SIZE", mContext, "PREFS_FONT_REGULAR_KEY", String.valueOf(fontSize));
                }
            }
        });

        // Only shows the offline message; the listener set further down replaces it.
        final Button btn_read = btnRead;
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext))
                    co.evdator.doctor.Utils.Utility.showSnackBar(btn_read, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

            }
        });

        // The like button only shows the offline message; when online a tap has no effect.
        final Button btn_like = btnLike;
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext))
                    co.evdator.doctor.Utils.Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

            }
        });


        // A View holds a single click listener, so this one replaces the listener above. When
        // online it sends the read-later toggle for this page.
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(mContext))
                    readlaterUpdateToserver(imgArr.get(position), btn_read, position);
                else
                    co.evdator.doctor.Utils.Utility.showSnackBar(btn_read, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

            }
        });

        // The page is added to the container here because the ViewPager expects instantiateItem to
        // attach the view it returns.
        container.addView(itemView);

        return itemView;
    }

    /**
     * The cast requires the root of both layouts to be a RelativeLayout, or removal throws
     * ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /**
     * instantiateItem returns the page view as its key, so a reference comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * future.get() blocks the calling thread until Glide has the file in its cache. Null is
     * returned when the wait is interrupted or the download fails.
     */
    private File getImgCachePath(String img) {
        FutureTarget<File> future = Glide.with(mContext)
                .load(img)
                .downloadOnly(100, 100);
        try {
            File cacheFile = future.get();
            String path = cacheFile.getAbsolutePath();

            return cacheFile;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints the absolute path of Glide's photo cache directory to standard output.
     */
    void getImg() {
        File cacheDir = Glide.getPhotoCacheDir(mContext);
        File cacheFile = cacheDir.getAbsoluteFile();
        System.out.println(cacheFile);

    }

    /**
     * get() blocks until the JPEG (quality 70, 100x100 center-crop) is encoded. An exception is
     * thrown on to the caller.
     */
    public static byte[] generateByteArrayProfileImage(Context context, String url) throws ExecutionException, InterruptedException {
        // The encoded bytes go into the static image field and that field is returned, so the
        // result is only valid until the next call.
        try {
            image = Glide.with(context).
                    load(url).
                    asBitmap().
                    toBytes(Bitmap.CompressFormat.JPEG, 70).
                    centerCrop().
                    into(100, 100).
                    get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }

        return image;
    }

    /**
     * A new Dialog is built on each call and kept in the dialog field. touchBlockerView is the
     * page image that was disabled before this call.
     */
    void showDialog( final ImageView touchBlockerView, Context context, String path) {
        Log.e("showDialog: ",path );
        dialog = new Dialog(context);
        // Re-enables the page image on any dismissal, including back press or an outside tap, not
        // only the close button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("showDialog: ","Dismiss");
                touchBlockerView.setClickable(true);
                touchBlockerView.setEnabled(true);

            }
        });

        dialog.setContentView(R.layout.dg_full_img);
        final RelativeLayout relDg = dialog.findViewById(R.id.rel_dg);
        final ImageView dgImg = dialog.findViewById(R.id.dg_img);
        final TextView txtName = dialog.findViewById(R.id.txt_name);

        final Button btnClose = dialog.findViewById(R.id.btn_close);
        btnClose.setVisibility(View.VISIBLE);

        txtName.setVisibility(View.GONE);


        // Makes the dialog image fill its parent in both directions.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        dgImg.setLayoutParams(parms);

        Glide.with(mContext)
                .load(path)
                .placeholder(R.drawable.ic_evdator_background_thumbnail)
                .into(dgImg);

        if (!dialog.isShowing())
            dialog.show();
        // Re-enables the page image and dismisses the dialog; dismissing also runs the listener
        // above.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchBlockerView.setClickable(true);
                touchBlockerView.setEnabled(true);
                dialog.dismiss();
            }
        });


    }

    /**
     * The status is flipped before the request, and the callbacks undo the flip unless the server
     * confirms it. The progress message is picked from the status before the flip.
     */
    void readlaterUpdateToserver(final Btc obj, final Button btnreadLater, final int position) {

        if (obj.getStatus() == 0) {
            Utility.showProgressDialog(mContext, "Saving Back to College Post...");

        } else {
            Utility.showProgressDialog(mContext, "Removing Back to College Post...");

        }

        // 0 becomes 1 (save) and 1 becomes 0 (remove); any other value is left as is and sent
        // unchanged.
        if (obj.getStatus() == 0) {
            obj.setStatus(1);

        } else if (obj.getStatus() == 1) {
            obj.setStatus(0);
        }

        Log.e("readlaterUpdateToserver: ",Constants.User_id  + " id" + obj.getId() + " titile" + obj.getTitle() + " ststaus " + obj.getStatus()+ " postype M");

     // The new status is sent together with the user id, post id, title and the fixed type "M".
     // The call is stored in readLaterCall and runs asynchronously.
     readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, obj.getId(), obj.getTitle(), obj.getStatus(),"M");
        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
               String title = "";

                // The snackbar and icon change only when the server reports success == 1.
                // onFailure and unsuccessful responses toggle the status back and hide the
                // progress dialog.
                if (response.isSuccessful()) {

                       Log.e("readlaterUpdateToserver: ", "" + response.body().getSuccess());
                        // On success the post is written to the local database first, and then the
                        // icon and snackbar text are chosen from the new status.
                        if (response.body().getSuccess() == 1) {
                            DBHelper dbHelper = new DBHelper(mContext);
                            Log.e("onResponsecheckBtcIdPresentOrNot ", imgArr.get(position).getId()+ "  "+imgArr.get(position).get_id()  + " " +imgArr.get(position).getTitle());
                            // If the post id is not stored yet, the whole imgArr list is inserted
                            // with type "m", not just this post.
                            if (dbHelper.checkBtcIdPresentOrNot(imgArr.get(position).getId())) {
                                Log.e("onResponsecheckBtcIdPresentOrNot ", "present" );
                            } else {
                                dbHelper.insertHealthTipsMedicalNewsPostForBtc(imgArr, "m");
                                Log.e("onResponsecheckBtcIdPresentOrNot ", "not present" );
                            }

                            // Stores this page's new saved status in the local database under type
                            // "m".
                            dbHelper.updateReadOfflineStatusNewForBtc(imgArr.get(position), "m");
                            System.out.println(imgArr.get(position).getStatus() + "ststs");

                            if (obj.getStatus() == 1) {
                                btnreadLater.setBackgroundResource(R.drawable.ic_readlater_active);
                                title = "Post saved!";

                            } else {
                                btnreadLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
                                title = "Post removed from saved list!";

                            }
                            imgArr.get(position).setStatus(obj.getStatus());

                            Utility.showSnackBar(btnreadLater, title, false, Snackbar.LENGTH_SHORT);
                        }

                }

                // The icon was left unchanged in this case, so flipping again restores the status
                // it shows: a 0 that was sent as 1 goes back to 0.
                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                    obj.setStatus(obj.getStatus() == 0 ? 1 : 0);
                }

                Utility.hideProgressBar();

            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                // A network or conversion failure undoes the flip as well, so the model matches
                // the icon, which was never changed.
                obj.setStatus(obj.getStatus() == 0 ? 1 : 0);
                Utility.hideProgressBar();

            }

        });
    }

    /**
     * Returns -1 while no full-screen view is open.
     */
    public int getFullScreenViewOpend() {
        return fullScreenViewOpend;
    }

    /**
     * position is ignored. The reset plus POSITION_NONE from getItemPosition makes every page
     * rebuild.
     */
    public void closeFullScreenView(int position) {
        {
            fullScreenViewOpend = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Divides by each unit in turn and stops at the first whole count above zero. For example,
     * 7,200,000 ms gives 0 years, 0 months, 0 days and then 2 hours, so the result is "2 hours
     * ago". A count of 1 drops the plural "s".
     */
    public static String toDuration(long duration) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < times.size(); i++) {
            Long current = times.get(i);
            long temp = duration / current;
            if (temp > 0) {
                res.append(temp).append(" ").append(timesString.get(i)).append(temp != 1 ? "s" : "").append(" ago");
                break;
            }
        }
        // A duration under one second, including any negative one, yields no unit, so the fixed "0
        // seconds ago" text is returned.
        if ("".equals(res.toString()))
            return "0 seconds ago";
        else
            return res.toString();
    }

    /**
     * The body is empty, so the first-page call in instantiateItem only leads to the help flag
     * being stored.
     */
    public void loadHelpView(final TextView txtTitle, final WebView txtDescWeb, final Button btnLike, final Button btnRead, final Button btnZoomIn, final Button btnZoomout, final Button btnShare) {
    }


}
