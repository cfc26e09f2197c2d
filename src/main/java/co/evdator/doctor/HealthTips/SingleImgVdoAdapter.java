/*
 * A ViewPager adapter that builds one page per post in the given list. Each page shows the title,
 * a relative age, the summary, like and view counts, and a thumbnail loaded by Glide into two
 * image views. Taps open PlayVideoActivity with the post's video link, the share button sends the
 * post through a chooser, and the font buttons resize the summary and persist the size in shared
 * preferences. Like and read-later toggles go to the server through ApiManager in sendViewToServer
 * and readlaterUpdateToserver. Those methods change the list item, DBHelper and the page's buttons
 * only when the response carries success 1, and button use is counted in DBHelper by post type.
 */
package co.evdator.doctor.HealthTips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.MyBounceInterpolator;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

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

public class SingleImgVdoAdapter extends PagerAdapter {
    /**
     * Index of an open full-screen view, with -1 meaning none; in this class only
     * closeFullScreenView writes it, and always to -1.
     */
    int fullScreenViewOpend = -1;
    /**
     * Chooses which list field getCount reads.
     */
    boolean ispost;
    DBHelper dbHelper;
    byte[] img;
    List<HtipsMnewsPost> videoRowItemList;
    boolean isImageFitToScreen;
    private final Activity mContext;
    private final PlayVideoInterface playVideoInterface;
    /**
     * Summary text size passed to TextView.setTextSize, so it is in scaled pixels. instantiateItem
     * reloads it from shared preferences, and the zoom buttons of all pages change this one field,
     * so a size set on one page carries to pages built later.
     */
    int fontSize = 10;
    /**
     * The posts behind the pages. Listeners and server callbacks read their item by position when
     * they fire, and change its status, like status and like count in place.
     */
    private List<HtipsMnewsPost> imgArr;


    /**
     * Overwritten on each instantiateItem call, so it refers only to the most recently inflated
     * page.
     */
    View itemView;
    Uri uri;

    LayoutInflater mLayoutInflater;
    /**
     * Holds the latest read-later request; each readlaterUpdateToserver call that builds one
     * replaces it.
     */
    Call<NewsRespose> readLaterCall;
    /**
     * Static, so the last bytes made by generateByteArrayProfileImage are shared by all instances.
     */
    static byte[] image;

    public SingleImgVdoAdapter(Activity context,
                               List<HtipsMnewsPost> imgArr, boolean isPost, PlayVideoInterface playVideoInterface) {
        this.mContext = context;
        this.ispost = isPost;
        this.playVideoInterface = playVideoInterface;
        // A null list is not stored, so imgArr keeps its default value. The one list is both the
        // pages and, with isPost false, the video list that getCount counts.
        if (imgArr != null) {
            this.imgArr = imgArr;
            this.videoRowItemList = imgArr;
        }

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One DBHelper per adapter, used for every button-hit count and for the like and
        // read-later writes after a server reply.
        dbHelper = new DBHelper(context);
    }


    /**
     * The count comes from imgArr when ispost is true and from videoRowItemList otherwise; the
     * constructor sets both to the same list. instantiateItem always reads imgArr.
     */
    @Override
    public int getCount() {
        if (ispost) {
            return imgArr.size();
        } else {
            return videoRowItemList.size();
        }


    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        itemView = mLayoutInflater.inflate(R.layout.row_slide_images, container, false);
       final android.widget.Button item_like_image_effect = itemView.findViewById(R.id.btn_item_like_image_effect);

        RelativeLayout midLayout = (RelativeLayout) itemView.findViewById(R.id.rel_mid);
        android.widget.Button btn_share = (android.widget.Button) itemView.findViewById(R.id.btn_share);
        final ImageView imgVw2 = (ImageView) itemView.findViewById(R.id.imagesPagerImg);
        final TextView txt_desc = (TextView) itemView.findViewById(R.id.txt_desc);
        final TextView txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);

        android.widget.Button btn_playVdo = (android.widget.Button) itemView.findViewById(R.id.btn_playvdo);
        android.widget.Button btn_zoomin = (android.widget.Button) itemView.findViewById(R.id.btn_zoomin);
        final android.widget.Button btn_zoomout = (android.widget.Button) itemView.findViewById(R.id.btn_zoomout);
        final TextView txt_date = (TextView) itemView.findViewById(R.id.txt_date);
        final android.widget.Button btn_read = (android.widget.Button) itemView.findViewById(R.id.btn_read);
        final android.widget.Button btn_like = (android.widget.Button) itemView.findViewById(R.id.btn_like);

        final ImageView imgVw = (ImageView) itemView.findViewById(R.id.ImageView_BigImage);
        final android.widget.Button btnViews = (android.widget.Button) itemView.findViewById(R.id.btnViews);

        RelativeLayout relativeView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_BigImage);
        RelativeLayout rel_read = (RelativeLayout) itemView.findViewById(R.id.rel_read);

        // The play button is shown on every page, whatever the post type.
        btn_playVdo.setVisibility(View.VISIBLE);

        final TextView tv_like = (TextView) itemView.findViewById(R.id.tv_like);
        final TextView txt_vw = (TextView) itemView.findViewById(R.id.txt_vw);

        RelativeLayout rel_img = (RelativeLayout) itemView.findViewById(R.id.rel_img);


        txtTitle.setText(imgArr.get(position).getTitle());


        // The date string must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default
        // time zone.
        String convert = imgArr.get(position).getDate();

        DateFormat inDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date mDate = inDateFormat.parse(convert);
            // Five hours are added before the difference with now is taken. For example, a stored
            // time of 10:00 becomes 15:00, and at 15:30 the difference is 1,800,000 ms, which
            // toDuration shows as "30 minutes ago".
            mDate.setHours(mDate.getHours() + 5);
            final long timeInMilliseconds = mDate.getTime();
            final long nowInMilliseconds = Calendar.getInstance().getTimeInMillis();
            final long diff = nowInMilliseconds - timeInMilliseconds;
            txt_date.setText(toDuration(diff));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        txt_desc.setText(imgArr.get(position).getSummary());
        tv_like.setText(imgArr.get(position).getTotalLikes());

        // The shown view count is the stored count plus one, so a stored "41" appears as 42 in
        // txt_vw and as "42" with "views" on the next line in btnViews. A count that is not a
        // decimal integer throws NumberFormatException here.
        int v = Integer.parseInt(imgArr.get(position).getTotalViews()) + 1;
        txt_vw.setText(Integer.toString(v));
        btnViews.setText((Integer.parseInt(imgArr.get(position).getTotalViews()) + 1) + "\nviews");
        System.out.println("views:" + imgArr.get(position).getTotalViews() + "1");

        LinearLayout lnr_vw = (LinearLayout) itemView.findViewById(R.id.lnr_vw);
        // Plays the popeup animation on the view-count row.
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.popeup);
        lnr_vw.setAnimation(anim);

        // The stored size is copied into Constants.SizeRegular and must be a decimal integer
        // string, since parseInt throws otherwise.
        Constants.SizeRegular = Utility.getFromSharedPref("PREFS_FONT_SIZE",mContext,"PREFS_FONT_REGULAR_KEY");
        fontSize = Integer.parseInt(Constants.SizeRegular);
        txt_desc.setTextSize(fontSize);

        // The thumbnail loads asynchronously, with the placeholder shown until the image arrives.
        Glide.with(mContext)
                .load(imgArr.get(position).getVdoImglink())
                .placeholder(R.drawable.ic_evdator_background_thumbnail)
                .into(imgVw2);

        System.out.println("test url inside:" + imgArr.get(position).getDataPath());


        // Copies whatever drawable imgVw2 holds at this moment into the big image view before that
        // view gets its own load.
        imgVw.setImageDrawable(imgVw2.getDrawable());

        // Same image into the big view; dontAnimate skips the cross-fade when the image replaces
        // the placeholder.
        Glide.with(mContext)
                .load(imgArr.get(position).getVdoImglink())
                .placeholder(R.drawable.ic_evdator_background_thumbnail)
                .dontAnimate()
                .into(imgVw);

        // An empty listener still marks the view clickable; the touch listener set further down
        // also handles its taps.
        imgVw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // A single tap opens PlayVideoActivity with the video link in the "url" extra. With no
        // network, a snackbar is shown on btn_like instead.
        btn_playVdo.setOnTouchListener(new OnSwipeTouchListener(mContext) {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }

            public void onDoubleClick() {
                super.onDoubleClick();
            }

            public void onClick() {
                super.onClick();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Intent playIntent = new Intent(mContext, PlayVideoActivity.class);
                    playIntent.putExtra("url", imgArr.get(position).getVdoLink());
                    mContext.startActivity(playIntent);
                } else {
                    Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }

        });

        // Share hits are counted only for type "HV" (health tips) and "m" (medical news); other
        // types share without a count. The subject carries the title, and the text is the page
        // link, a blank line, then the summary.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imgArr.get(position).getPostType().equals("HV")) {
                    dbHelper.updateButtonHits(Constants.hTipsShare);
                } else if (imgArr.get(position).getPostType().equals("m")) {
                    dbHelper.updateButtonHits(Constants.mNewsShare);
                }

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check this post from Evdator : " + imgArr.get(position).getTitle());
                intent.putExtra(android.content.Intent.EXTRA_TEXT, imgArr.get(position).getPagelink() + "\n\n" + imgArr.get(position).getSummary());
                mContext.startActivity(Intent.createChooser(intent, "Share using:"));

            }
        });


        // Grows by 5 only while below 55, so from the default 10 it goes 15, 20 and so on up to
        // 55. A stored odd value such as 53 can end at 58. Each step is written to both
        // Constants.SizeRegular and shared preferences, so pages built later use it.
        btn_zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fontSize < 55) {
                    fontSize = fontSize + 5;
                    System.out.println(fontSize);
                    txt_desc.setTextSize(fontSize);
                    Constants.SizeRegular=String.valueOf(fontSize);
                    Utility.storeToSharedPref("PREFS_FONT_SIZE",mContext,"PREFS_FONT_REGULAR_KEY",String.valueOf(fontSize));

                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsAplusUse);
                    } else if (imgArr.get(position).getPostType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsAplusUse);
                    }
                }

            }
        });

        // Shrinks by 5 only while above 7, so from 10 it goes to 5 and stops. From 8 it would
        // reach 3.
        btn_zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fontSize > 7) {
                    fontSize = fontSize - 5;
                    System.out.println(fontSize);
                    Constants.SizeRegular=String.valueOf(fontSize);
                    txt_desc.setTextSize(fontSize);
                    Utility.storeToSharedPref("PREFS_FONT_SIZE",mContext,"PREFS_FONT_REGULAR_KEY",String.valueOf(fontSize));

                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsAminusUse);
                    } else if (imgArr.get(position).getPostType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsAminusUse);
                    }
                }

            }
        });

        // Works only with network. It counts the hit by type, then hands the item, this page's
        // button and the position to readlaterUpdateToserver.
        btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsReadLater);
                    } else if (imgArr.get(position).getPostType().equals("m")) {
                        dbHelper.updateButtonHits(Constants.mNewsReadLater);
                    }
                    readlaterUpdateToserver(imgArr.get(position), btn_read, position);
                } else {
                    Utility.showSnackBar(btn_read, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });



        // Sets the starting like icon. "HV" counts as liked when likestatus is "1" and "MV" when
        // it is "2"; other types keep the layout's background, and a null type skips this block.
        if (imgArr.get(position).getPostType() != null) {
            if (imgArr.get(position).getPostType().equals("HV")) {
                if (imgArr.get(position).getLikestatus() != null && imgArr.get(position).getLikestatus().equals("1")) {
                    btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                } else {
                    btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                }
            } else if (imgArr.get(position).getPostType().equals("MV")) {
                if (imgArr.get(position).getLikestatus() != null && imgArr.get(position).getLikestatus().equals("2")) {
                    btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                } else {
                    btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                }
            }
        }


        // Like toggle. The same code runs on a double tap of the thumbnail, the middle layout or
        // the summary, and like hits are counted only for "HV" and "MV".
        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    sendViewToServer(imgArr.get(position).getId(), position, btn_like, tv_like, item_like_image_effect);

                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    } else if (imgArr.get(position).getPostType().equals("MV")) {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });


        // The read-later row is hidden for the video types "HV" and "MV" and shown for all other
        // types.
        if (imgArr.get(position).getPostType().equals("HV") || imgArr.get(position).getPostType().equals("MV")) {
            rel_read.setVisibility(View.GONE);
        } else {
            rel_read.setVisibility(View.VISIBLE);
        }

        // A double tap on the thumbnail toggles the like; a single tap only falls through to the
        // base listener.
        imgVw2.setOnTouchListener(new OnSwipeTouchListener(mContext){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
            }

            @Override
            public void onClick() {
                super.onClick();
            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    sendViewToServer(imgArr.get(position).getId(), position, btn_like, tv_like, item_like_image_effect);
                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    } else if (imgArr.get(position).getPostType().equals("MV")) {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // On the middle area, a single tap plays the video and a double tap toggles the like.
        midLayout.setOnTouchListener(new OnSwipeTouchListener(mContext) {

            public void onDoubleClick() {
                super.onDoubleClick();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    sendViewToServer(imgArr.get(position).getId(), position, btn_like, tv_like, item_like_image_effect);
                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    } else if (imgArr.get(position).getPostType().equals("MV")) {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }

            public void onClick() {
                super.onClick();
               // Any exception while starting the player is caught and logged with the post's link
               // and title, so the page stays open.
               try {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Intent playIntent = new Intent(mContext, PlayVideoActivity.class);
                    playIntent.putExtra("url", imgArr.get(position).getVdoLink());
                    mContext.startActivity(playIntent);
                } else {
                    Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
                 }catch (Exception e){
                   System.out.println("Link:" + imgArr.get(position).getVdoLink());
                   System.out.println("title:" + imgArr.get(position).getTitle());
                   e.printStackTrace();
               }

            }

        });


        // A double tap on the summary toggles the like, the same as the like button.
        txt_desc.setOnTouchListener(new OnSwipeTouchListener(mContext) {

            public void onDoubleClick() {
                super.onDoubleClick();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    sendViewToServer(imgArr.get(position).getId(), position, btn_like, tv_like, item_like_image_effect);
                    if (imgArr.get(position).getPostType().equals("HV")) {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    } else if (imgArr.get(position).getPostType().equals("MV")) {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(btn_like, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }
        });

        // Status 1 means saved for later; any other value shows the inactive icon.
        if (imgArr.get(position).getStatus() == 1)
        {

            btn_read.setBackgroundResource(R.drawable.ic_readlater_active);
        }
        else
        {

            btn_read.setBackgroundResource(R.drawable.ic_read_later_inactive);
        }
        // The page must be added to the container before it is returned as the key.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Downloads the URL into Glide's cache at 100x100 and blocks on future.get until the file is
     * ready, so it belongs on a background thread, as sharedata runs it. It returns the cached
     * file, or null on interruption or a failed load.
     */
    private File getImgCachePath(String url) {
        File futureStudioIconFile = null;
        FutureTarget<File> future = Glide.with(mContext)
                .load(url).downloadOnly(100, 100);
        try {
            futureStudioIconFile = future.get();
            String videoFilePath = futureStudioIconFile.getAbsolutePath();
            return  futureStudioIconFile;
        }catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return  null;


    }

    /**
     * Prints the absolute path of Glide's photo cache directory.
     */
    void getImg() {
        File dir = Glide.getPhotoCacheDir(mContext);
        File file = dir.getAbsoluteFile();
        System.out.println(file);
    }

    /**
     * AsyncTask that caches the image at the URL in its first argument via getImgCachePath off the
     * main thread. It must be started with at least one string, and its result is always null.
     */
    class sharedata extends AsyncTask<String,Void,File>
    {
        Context context;

        public sharedata(Context context)
        {
            this.context=context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(String... strings) {

            getImgCachePath(strings[0]);
            return null;
        }
        @Override
        protected void onPostExecute(File image) {
            super.onPostExecute(image);


        }
    }

    /**
     * Blocks until the image is decoded, centre-cropped to 100x100 and compressed as JPEG at
     * quality 70. The result is kept in the static field; on interruption or failure null is
     * returned.
     */
    public static byte[] generateByteArrayProfileImage(Context context, String url) throws ExecutionException, InterruptedException {
        try {
            image = Glide.
                    with(context).
                    load(url).
                    asBitmap().
                    toBytes(Bitmap.CompressFormat.JPEG, 70)
                    .centerCrop().into(100, 100).get();
            return image;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    public int getFullScreenViewOpend() {
        return fullScreenViewOpend;
    }

    /**
     * The argument is not used: the field is always reset to -1, and notifyDataSetChanged then
     * rebuilds the pages because getItemPosition returns POSITION_NONE.
     */
    public void closeFullScreenView(int fullScreenViewOpend) {
        this.fullScreenViewOpend = -1;
        notifyDataSetChanged();
    }

    /**
     * Sends the new read-later status for the post at position, then flips the local status and
     * the button icon once the server confirms. Types other than "HI", "HV", "MI" and "MV" return
     * before any dialog or request.
     */
    void readlaterUpdateToserver(HtipsMnewsPost pInfoDetails, final Button btn_read, final int position) {
        // Health tip ("HI", "HV") and medical news ("MI", "MV") posts build a request here. The
        // dialog text depends on whether the post is currently unsaved (0).
        if (pInfoDetails.getPostType() != null && (pInfoDetails.getPostType().equals("HI") || pInfoDetails.getPostType().equals("HV"))) {
            if(imgArr.get(position).getStatus() == 0)
            {
                Utility.showProgressDialog(mContext, "Saving Health Tip Post...");
            }
            else
            {
                Utility.showProgressDialog(mContext, "Removing Health Tip Post...");
            }
            // The status sent is the new one, as the list adapters send it. The local flip happens
            // only once the server answers with success 1.
            readLaterCall =ApiManager.getService().healthtipsSendReadLaterstatus(Constants.User_id, pInfoDetails.getId(), pInfoDetails.getTitle(), pInfoDetails.getStatus() != 1 ? 1 : 0, imgArr.get(position).getPostType());
        } else if (pInfoDetails.getPostType() != null && (pInfoDetails.getPostType().equals("MI") || pInfoDetails.getPostType().equals("MV"))) {
            if(imgArr.get(position).getStatus() == 0)
            {
                Utility.showProgressDialog(mContext, "Saving Medical News Post...");
            }
            else
            {
                Utility.showProgressDialog(mContext, "Removing Medical News Post...");
            }
            readLaterCall=ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, pInfoDetails.getId(), pInfoDetails.getTitle(), pInfoDetails.getStatus() != 1 ? 1 : 0, imgArr.get(position).getPostType());
        } else {
            return;
        }

        // Retrofit on Android runs these callbacks on the main thread, so the views captured here
        // can be changed directly.
        readLaterCall.enqueue(new Callback<NewsRespose>() {

            @Override
            public void onResponse(Call<NewsRespose> call,
                                   Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {


                        // The row is first written with the old status, then written again in each
                        // branch below after the flip, so the last write carries the new status.
                        dbHelper.updateReadOfflineStatusImgVdo(imgArr.get(position));
                        System.out.println((imgArr.get(position).getStatus()) + "ststs");
                        // Status 1 becomes 0 and any other value becomes 1. For example, an
                        // unsaved post (0) is sent as 1, and on success it becomes 1, gets the
                        // active icon and shows "Post saved!".
                        String status = Integer.parseInt((imgArr.get(position).getStatus()) + "") == 1 ? "0" : "1";
                        imgArr.get(position).setStatus(Integer.parseInt(status));

                        if(imgArr.get(position).getStatus()==1) {

                            dbHelper.updateReadOfflineStatusImgVdo(imgArr.get(position));
                            btn_read.setBackgroundResource(R.drawable.ic_readlater_active);
                            Utility.showSnackBar(btn_read, "Post saved!", false, Snackbar.LENGTH_SHORT);
                        }
                        else
                        {
                            dbHelper.updateReadOfflineStatusImgVdo(imgArr.get(position));
                            btn_read.setBackgroundResource(R.drawable.ic_read_later_inactive);
                            Utility.showSnackBar(btn_read, "Post removed from saved list!", false, Snackbar.LENGTH_SHORT);
                        }
                        // Rebuilds all pages so they read the new status.
                        notifyDataSetChanged();

                    }

                }
                // The progress dialog closes after any response, whether or not it was successful.
                Utility.hideProgressBar();

            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                // On a transport failure only the dialog closes; status, database and icon stay as
                // they were.
                Utility.hideProgressBar();

            }
        });
    }

    /**
     * Sends the toggled like state of the post at pos. The health-tip types "h" and "HV" go out as
     * type "HV", and the medical-news types "m" and "MV" go out as "MV". The list item, the
     * database and the page's like views change only when the response has success 1.
     */
    public void sendViewToServer(String id, final int pos, final android.widget.Button btn_like, final TextView tv_like, final android.widget.Button item_like_image_effect) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            Call<ReadStatusResponse> call = null;
            String likestatus = "0";
            String finalLikeStatue;

            // The status sent is the toggled current like state
            if (imgArr.get(pos).getPostType() != null && (imgArr.get(pos).getPostType().equals("h") || imgArr.get(pos).getPostType().equals("HV"))) {
                // For example, likestatus "1" sends "0" (unlike), while null or any other value
                // sends "1".
                if(imgArr.get(pos).getLikestatus() != null && imgArr.get(pos).getLikestatus().equals("1"))
                    likestatus ="0";
                else
                    likestatus ="1";
                finalLikeStatue=likestatus;

                call = ApiManager.getService().healthTipsSendLikeStatus(Constants.User_id, id, "HV", likestatus);
            } else if (imgArr.get(pos).getPostType() != null && (imgArr.get(pos).getPostType().equals("m") || imgArr.get(pos).getPostType().equals("MV"))) {
                // For medical news, "1" or "2" both count as liked and turn into "0"; anything
                // else becomes "2".
                if(imgArr.get(pos).getLikestatus() != null && (imgArr.get(pos).getLikestatus().equals("2") ||  imgArr.get(pos).getLikestatus().equals("1")))
                    likestatus ="0";
                else
                    likestatus ="2";
                finalLikeStatue=likestatus;
                call = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id, id, "MV", likestatus);
            } else {
                finalLikeStatue="1";
            }

            call.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                    if (response.isSuccessful()) {
                        System.out.println(response.body().getSuccess());

                        if (response.body().getSuccess() == 1) {
                            System.out.println("resp::::::" + response.body().getSuccess()+response.body().getTotal_likes()+"");

                            // The database row and the list item both take the sent status.
                            dbHelper.updateLikeStatusImgVideo(imgArr.get(pos), finalLikeStatue);
                            imgArr.get(pos).setLikestatus(finalLikeStatue);

                            // The local count rises by one on a like and falls by one on an
                            // unlike, never below zero, so "0" stays 0. The text shown next comes
                            // from the server's total_likes, not from this local count.
                            int total_likes = Integer.parseInt(imgArr.get(pos).getTotalLikes());
                            if (finalLikeStatue.equals("1")||finalLikeStatue.equals("2")) {
                                total_likes = total_likes + 1;
                                imgArr.get(pos).setTotalLikes(total_likes + "");
                            } else {

                                total_likes = total_likes - 1 >= 0 ? total_likes - 1 : total_likes;
                                imgArr.get(pos).setTotalLikes(total_likes + "");
                            }
                            tv_like.setText(""+response.body().getTotal_likes());

                            if(imgArr.get(pos).getLikestatus().equals("1") || imgArr.get(pos).getLikestatus().equals("2"))
                            {
                                btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                                Utility.showSnackBar(btn_like, "Like", false, Snackbar.LENGTH_SHORT);
                            }
                            else
                            {
                                btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                Utility.showSnackBar(btn_like, "Unlike", false, Snackbar.LENGTH_SHORT);
                            }

                            android.view.animation.Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up);
                            final MyBounceInterpolator interpolator = new MyBounceInterpolator(0.5, 5.0);
                            anim.setInterpolator(interpolator);

                            // The overlay button is made visible and scales up with the bounce
                            // interpolator. When that ends it fades out, and it is set to GONE
                            // when the fade ends.
                            android.widget.Button effect = item_like_image_effect;
                            if (effect != null) {
                                effect.setVisibility(View.VISIBLE);
                                final android.view.animation.Animation anim2 = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up);
                                anim2.setInterpolator(interpolator);
                                effect.startAnimation(anim2);

                                anim2.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(android.view.animation.Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(android.view.animation.Animation animation) {

                                        android.view.animation.Animation anim4 = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                                        item_like_image_effect.startAnimation(anim4);
                                        anim4.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(android.view.animation.Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(android.view.animation.Animation animation) {
                                                item_like_image_effect.setVisibility(View.GONE);

                                            }

                                            @Override
                                            public void onAnimationRepeat(android.view.animation.Animation animation) {
                                                item_like_image_effect.setVisibility(View.GONE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAnimationRepeat(android.view.animation.Animation animation) {

                                    }
                                });

                            }
                        } else {
                            // A reply without success 1 is only logged; the like state and icons
                            // stay unchanged.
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
     * Units from largest to smallest, in milliseconds; a month counts as 30 days and a year as
     * 365.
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
     * Uses the first unit, from largest down, that fits at least once, with truncating division.
     * For example, 90,000,000 ms divides into 1 day, giving "1 day ago", and 7,200,000 ms gives "2
     * hours ago". Less than 1000 ms, zero or a negative value (a time still in the future) yields
     * "0 seconds ago".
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
        if ("".equals(res.toString()))
            return "0 seconds ago";
        else
            return res.toString();
    }

    /**
     * The constructor stores an implementation of this callback in playVideoInterface.
     */
    public interface PlayVideoInterface {
        void playVideoWithUrl(String playUrl);
    }
}
