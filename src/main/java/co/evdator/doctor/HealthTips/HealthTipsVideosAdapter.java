/*
 * Shows a list of posts as RecyclerView rows and sends each row's actions to the server. Post
 * types are the codes "HI", "HV", "MI" and "MV", used both for the adapter and for each item.
 * onBindViewHolder fills a row from the shared items list. For video types it splits the data path
 * into a video link and a thumbnail, and it picks the save and like icons from the item's status
 * fields. Row taps call sendViewCountToServer, which records a view and then opens
 * PlayVideoActivity. The save button calls readlaterUpdateToserver, and the like controls call
 * sendViewToServer. These methods change the HtipsMnewsPost objects in items in place, then update
 * DBHelper and the row's views when the Retrofit callback arrives.
 */
package co.evdator.doctor.HealthTips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.MyBounceInterpolator;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class HealthTipsVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used to inflate dialogs, load Glide images, start activities and check the network;
     * callHelpView also casts it to DashboardActivity.
     */
    Activity context;
    List<HtipsMnewsPost> items;
    Animation animation;
    /**
     * Position of the last row bound, compared with the next bind to choose the slide direction.
     */
    int lastPosition = -1;
    String desc;
    Call<NewsRespose> readLaterCall;
    private boolean isLoading;
    private int lastVisibleItem;
    private int totalItemCount;
    private final int visibleThreshold = 1;
    /**
     * Row kinds: 1 is a post row and 2 is a load-more row; onCreateViewHolder inflates a different
     * layout for each.
     */
    private static final int VIEWTYPE_LOADER = 2;
    private static final int VIEWTYPE_ITEM = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private final PlayVideoInterface playVideoInterface;
    private final DBHelper dbHelper;
    /**
     * When true, a successful save toggle can remove the row (see readlaterUpdateToserver), and
     * callHelpView does nothing.
     */
    boolean fromOfflineHealthTips = false;
    /**
     * False means video rows: the play icon shows and taps record a view before playing. True
     * means image rows: a single tap on the image opens it full screen.
     */
    private final boolean isImges;
    /**
     * Screen size in pixels, measured once in the constructor and used to size the full-screen
     * image dialog.
     */
    int height;
    int width;
    /**
     * One of "HI", "HV", "MI" or "MV" in the comparisons below. "MV" hides the like row, video
     * codes make bind split the data path, and it decides which URL Glide loads.
     */
    String postType;


    /**
     * The activity's default display is measured here, so width and height stay fixed even if the
     * screen later rotates.
     */
    public HealthTipsVideosAdapter(RecyclerView recyclerView, Activity activity, final List<HtipsMnewsPost> items, boolean fromOfflineHealthTips, boolean isImges, String postType,PlayVideoInterface playVideoInterface) {
        this.fromOfflineHealthTips = fromOfflineHealthTips;
        this.items = items;
        context = activity;
        dbHelper = new DBHelper(activity);
        this.isImges = isImges;
        this.playVideoInterface = playVideoInterface;
        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
        height = displayMetrics1.heightPixels;
        width = displayMetrics1.widthPixels;
        this.postType = postType;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {

              // Every position reports VIEWTYPE_ITEM, so every row is built as a DirViewHolder.
              return VIEWTYPE_ITEM;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_ITEM) {
            // Inflated with a null parent, so the inflater does not apply the row root's layout_
            // attributes against the RecyclerView.
            return new DirViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_healthtips_video_new, null));

        } else {
            return new LoadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more_view, null));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Only post rows are filled; the slide animation at the end of the method runs for any
        // holder.
        if (holder instanceof DirViewHolder) {
            final DirViewHolder holders = (DirViewHolder) holder;
            // Visibility is set in both branches because recycled holders keep whatever state the
            // previous row left.
            if(postType.equals("MV")){
                holders.lnr_lik.setVisibility(View.GONE);
            }
            else{
                holders.lnr_lik.setVisibility(View.VISIBLE);
            }

            try {
                if(postType.equals("HV") || postType.equals("MV")){
                    // data path holds the video link and its thumbnail link
                    String[] imgVideoLink=items.get(position).getDataPath().split(Constants.SEPTR);
                    items.get(position).setVdoLink(imgVideoLink[0]);
                    items.get(position).setVdoImglink(imgVideoLink[1]);
                    // The parsed links are stored on the item, so the click handlers and the
                    // thumbnail loader below read them through getVdoLink and getVdoImglink.
                    System.out.println("url vdo:" + imgVideoLink[1]+"name:"+items.get(position).getTitle());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            holders.eventTitle.setText(items.get(position).getTitle());
            holders.eventShortDescription.setText(desc);
            // txtLikes and txt_likes point to the same view id, as do txtViews and txt_views. So
            // the raw view count set here is overwritten below with a suffixed label on video
            // rows.
            holders.txtLikes.setText(items.get(position).getTotalLikes());
            holders.txtViews.setText(items.get(position).getTotalViews());
            holders.txtTitleImg.setText(items.get(position).getTitle());

            // A likes value that is not a number, such as an empty string, is caught and leaves
            // the count at 0.
            Integer likescount =0;
            try {
                likescount=Integer.parseInt(items.get(position).getTotalLikes());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            System.out.println("likes:"+items.get(position).getTotalLikes());
            holders.txt_likes.setText(items.get(position).getTotalLikes());
            if (!isImges) {
                holders.btn_playVideo.setVisibility(View.VISIBLE);
                try {
                    String currentString = " Views";
                    // The suffix is singular only for exactly one view: "1" gives "1 View" and
                    // "12" gives "12 Views". A non-numeric count keeps the raw text set earlier.
                    if(Integer.parseInt(items.get(position).getTotalViews())==1)
                    {
                        currentString = " View";
                    }
                    holders.txt_views.setText(items.get(position).getTotalViews()+currentString);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Status 1 means saved; readlaterUpdateToserver flips it between 0 and 1.
            if (items.get(position).getStatus() == 1) {
                holders.row_btn_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
            } else {
                holders.row_btn_readLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
            }


            // A like is stored as "1" for "HI"/"HV" posts and "2" for "MI"/"MV" posts (see
            // sendViewToServer). Either code shows the active icon; "0" or null shows grey.
            if (items.get(position).getLikestatus() != null) {

                if (items.get(position).getLikestatus().equals("1") ||
                        items.get(position).getLikestatus().equals("2")) {
                    holders.btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
                } else {
                    holders.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
                }
            } else {
                holders.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }

            // A tap on the row container acts only in video mode. It captures the bind-time
            // position, which removeAt refreshes by rebinding the rows that follow.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isImges) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            sendViewCountToServer(items.get(position).getId(), position, holders.txt_views,items.get(position).getVdoLink());
                        } else {
                            Utility.showSnackBar(((DirViewHolder) holder).btn_playVideo, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                        }
                    }
                }
            };
            holders.lnr.setOnClickListener(onClickListener);
            System.out.println("STATUS_LIKE:"+items.get(position).getLikestatus()+">>"+items.get(position).getId());
            // Image types load the data path itself, and video types load the thumbnail split out
            // above. An empty or null path loads a bundled drawable instead.
            if (items.get(position).getDataPath() != null && !items.get(position).getDataPath().trim().equals("")) {

                if(postType.equals("HI") || postType.equals("MI")) {
                    // Clearing first cancels any load still pending for this recycled view, so an
                    // older row's image cannot arrive after this one.
                    Glide.clear(holders.row_img);
                    Glide.with(context)
                            .load(items.get(position).getDataPath())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .dontTransform()
                            .into(holders.row_img);

                }else if(postType.equals("HV") || postType.equals("MV")){
                    Glide.clear(holders.row_img);
                    Glide.with(context)
                            .load(items.get(position).getVdoImglink())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .dontTransform()
                            .into(holders.row_img);
                }

            } else {
                Glide.with(context)
                        .load(R.drawable.placeholder_image_mountain)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_evdator_background_thumbnail)
                        .dontTransform()
                        .into(holders.row_img);
            }

            // Saving needs the network; offline, only a snackbar shows and the status stays
            // unchanged.
            holders.row_btn_readLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        Utility.showSnackBar(holders.row_btn_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                    } else {
                        readlaterUpdateToserver(holders, items.get(position), position, holders.row_btn_readLater);
                    }
                }
            });

            // The like button and the lnr_lik container below run the same logic. The local hit
            // counter goes up only for "HI" and "MI" items; video likes are sent without it.
            holders.btnLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    System.out.println("items.get(position).getPostType():"+items.get(position).getPostType());
                    if (!NetworkUtils.isNetworkAvailable(context)) {

                        Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    } else {
                        // The adapter's postType is sent as the tag, while sendViewToServer picks
                        // the API from the item's own post type.
                        sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txt_likes,postType,holders.item_like_image_effect);
                        if(items.get(position).getPostType().equals("HI")){
                            dbHelper.updateButtonHits(Constants.hTipsLikes);
                        }else if(items.get(position).getPostType().equals("MI")){
                            dbHelper.updateButtonHits(Constants.mNewsLikes);
                        }
                    }
                }
            });
            holders.lnr_lik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    System.out.println("items.get(position).getPostType():"+items.get(position).getPostType());
                    if (!NetworkUtils.isNetworkAvailable(context)) {

                        Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    } else {
                        sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txt_likes,postType,holders.item_like_image_effect);
                        if(items.get(position).getPostType().equals("HI")){
                            dbHelper.updateButtonHits(Constants.hTipsLikes);
                        }else if(items.get(position).getPostType().equals("MI")){
                            dbHelper.updateButtonHits(Constants.mNewsLikes);
                        }
                    }
                }
            });

            // Binding the first row writes "1" to the HELP_HEALTH_TIPS preference whenever it is
            // missing or holds another value, so later reads see "1".
            if (position == 0) {
                String helpHealthTips = Utility.getGroupNameToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS");

                if (helpHealthTips != null) {
                    if (!helpHealthTips.equals("1")) {
                        Utility.storeToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS", "1");

                    }
                } else {
                    Utility.storeToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS", "1");

                }
            }


        }

        // "HI" and "HV" rows always slide up from the bottom. Other rows slide up when binding a
        // higher position than last time and down otherwise. For example, after lastPosition 5,
        // binding 6 slides up and binding 4 slides down from the top.
        if (items.get(position).getPostType().equals("HI") || items.get(position).getPostType().equals("HV")) {
            animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);

        } else {
            animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        }

        holder.itemView.startAnimation(animation);
        lastPosition = position;


    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide, so a reattached row does not resume an animation started at an
        // earlier bind.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the row's views and adds the touch and share listeners once per holder. These
     * listeners read getLayoutPosition when an event fires, so they stay correct after the holder
     * is recycled for another item.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {


        /**
         * Several fields share one view id: eventTitle and txtTitleImg, txt_likes and txtLikes,
         * and txt_views and txtViews.
         */
        TextView eventTitle, eventDate, eventPlace, eventTime, txt_likes, txt_views, eventShortDescription,txtTitleImg,txtLikes,txtViews;
        int cnt = 0;
        Button row_btn_readLater, row_share,btnLikes;
        ImageView row_img,btn_playVideo,item_like_image_effect;
        LinearLayout lnr,row_news,lnr_lik,lnr_vw;
        RelativeLayout rel_share;


        public DirViewHolder(@NonNull View convertView) {
        super(convertView);
            txtTitleImg=convertView.findViewById(R.id.txt_medical_news);
            row_share= (Button) convertView.findViewById(R.id.row_share);
            txtLikes=convertView.findViewById(R.id.txtLikes);
            txtViews=convertView.findViewById(R.id.txtViews);
            row_img = (ImageView) convertView.findViewById(R.id.row_img);
            row_news = (LinearLayout) convertView.findViewById(R.id.row_news);
            eventTitle = (TextView) convertView.findViewById(R.id.txt_medical_news);
        txt_likes = (TextView) convertView.findViewById(R.id.txtLikes);
        txt_views = (TextView) convertView.findViewById(R.id.txtViews);
        eventShortDescription = (TextView) convertView.findViewById(R.id.row_news_desc);
        row_btn_readLater = (Button) convertView.findViewById(R.id.row_readLater);
        btnLikes = (Button) convertView.findViewById(R.id.btnLikes);
            lnr_vw=(LinearLayout) convertView.findViewById(R.id.lnr_vw);
            lnr=(LinearLayout) convertView.findViewById(R.id.lnr);
            btn_playVideo=(ImageView) convertView.findViewById(R.id.btn_playVideo);
            item_like_image_effect=(ImageView) convertView.findViewById(R.id.item_like_image_effect);
            lnr_lik=(LinearLayout) convertView.findViewById(R.id.lnr_lik);
            rel_share=(RelativeLayout) convertView.findViewById(R.id.rel_share);



            if(!postType.equals("MV") && !postType.equals("HV")) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
    }

            // Only onClick and onDoubleClick add behaviour; the other overrides just pass the
            // gesture to OnSwipeTouchListener.
            row_img.setOnTouchListener(new OnSwipeTouchListener(context) {
                public boolean onTouch(View v, MotionEvent event) {
                    return super.onTouch(v, event);
                }

                public void onSwipeRight() {
                    super.onSwipeRight();
                }

                public void onSwipeLeft() {
                    super.onSwipeLeft();
                }

                public void onSwipeUp() {
                    super.onSwipeUp();

                }

                public void onSwipeDown() {
                    super.onSwipeDown();

                }

                @Override
                public void onLongClick() {
                    super.onLongClick();
                }

                // A single tap in video mode records a view and plays the video. In image mode it
                // opens the item's data path in a dialog sized to the full screen.
                public void onClick() {
                    super.onClick();
                    System.out.println("single click");
                    if (!isImges) {
                        final int position = getLayoutPosition();
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // Inside this holder the name resolves to DirViewHolder's own
                            // sendViewCountToServer, which still opens the player when the network
                            // check inside it fails.
                            sendViewCountToServer(items.get(position).getId(), position, txt_views,items.get(getLayoutPosition()).getVdoLink());


                        } else {
                            Utility.showSnackBar(btn_playVideo, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                        }
                    } else {

                        String image=items.get(getLayoutPosition()).getDataPath();
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dg_full_img);

                        RelativeLayout rel_dg = (RelativeLayout) dialog.findViewById(R.id.rel_dg);
                        ImageView img = (ImageView) dialog.findViewById(R.id.dg_img);
                        TextView txt_name = (TextView) dialog.findViewById(R.id.txt_name);
                        Button btn_close=(Button) dialog.findViewById(R.id.btn_close);

                        btn_close.setVisibility(View.VISIBLE);

                        // The window takes the screen size measured in the adapter's constructor,
                        // and the image view gets the same size just below.
                        dialog.getWindow().setLayout(width, height);


                        img.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                        txt_name.setVisibility(View.GONE);
                        Glide
                                .with(context)
                                .load(image)
                                .placeholder(R.drawable.ic_evdator_background_thumbnail)
                                .into(img);

                        dialog.show();

                        btn_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }


                }

                // A double tap on an "HI" image toggles the like on the server and counts a hit.
                // For "MI" only the local hit counter is updated; other types do nothing.
                public void onDoubleClick() {
                    super.onDoubleClick();
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (items.get(getLayoutPosition()).getPostType().equals("HI")) {
                            sendViewToServer(items.get(getLayoutPosition()).getId(), getLayoutPosition(), btnLikes, txt_likes,postType,item_like_image_effect);
                            dbHelper.updateButtonHits(Constants.hTipsLikes);

                        } else if (items.get(getLayoutPosition()).getPostType().equals("MI")) {
                            dbHelper.updateButtonHits(Constants.mNewsLikes);
                        }


                    } else {
                        Utility.showSnackBar(btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                    }

                }
            });
            // Shares plain text: the item's title goes in the subject, and its page link plus
            // summary, separated by a blank line, go in the body. rel_share below does the same.
            row_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Evdator : " + items.get(getLayoutPosition()).getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                }
            });
            rel_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Evdator : " + items.get(getLayoutPosition()).getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                }
            });

        }
         /**
          * Shows a progress dialog and counts a local hit for "HV", or for "MV" and "m". It then
          * posts the read status with the type's fixed arguments. On success it sets the view
          * label and updates the offline record. Every outcome hides the progress dialog and opens
          * PlayVideoActivity with new_url; with no network it opens the player without a request.
          */
         public void sendViewCountToServer(final String healthtips_id, final int pos, TextView txtViews,final String new_url) {
             Utility.showProgressDialog(context, "Please wait..");

             // The post type and item are read once here, so the callback uses this item even if
             // the list changes before the response arrives.
             final String po_tag = items.get(pos).getPostType();
             final HtipsMnewsPost results = items.get(pos);

             if (NetworkUtils.isNetworkAvailable(context)) {

                 Call<ReadStatusResponse> call = null;
                 if (po_tag != null && po_tag.equals("HV")) {
                     dbHelper.updateButtonHits(Constants.hTipsViews);
                     call = ApiManager.getService().healthTipsSendReadStatus(Constants.User_id, healthtips_id, "HV", "1");

                 } else if (po_tag != null && (po_tag.equals("MV") || po_tag.equals("m"))) {
                     dbHelper.updateButtonHits(Constants.mNewsViews);
                     call = ApiManager.getService().medicalNewsSendReadStatus(Constants.User_id, healthtips_id, "MV", "2");

                 }

                 // Retrofit on Android runs the callbacks on the main thread, so the views and
                 // activity can be changed directly inside them.
                 call.enqueue(new Callback<ReadStatusResponse>() {
                     @Override
                     public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                         if (response.isSuccessful()) {
                             System.out.println("TAG!!!!!!:11" + response.body().getTotal_views());
                             String currentString="";
                             // Same singular/plural rule as in bind, but applied to the server's
                             // new total.
                             if(Integer.parseInt(response.body().getTotal_views())==1)
                             {
                                 currentString = " View";
                             }else{
                                 currentString = " Views";
                             }
                             txtViews.setText(response.body().getTotal_views()+currentString);
                             dbHelper.updateReadOfflineCountVdo(results,false);
                             Utility.hideProgressBar();

                             Intent intent = new Intent(context, PlayVideoActivity.class);
                             intent.putExtra("url", new_url);
                             context.startActivity(intent);

                             Utility.hideProgressBar();

                         } else
                         {
                             Utility.hideProgressBar();
                             Intent intent = new Intent(context, PlayVideoActivity.class);
                             intent.putExtra("url", new_url);
                             context.startActivity(intent);
                             System.out.println("TAG!!!!!!:22");
                         }
                     }

                     @Override
                     public void onFailure(@NonNull Call<ReadStatusResponse> call, @NonNull Throwable t) {
                         Utility.hideProgressBar();
                         Intent intent = new Intent(context, PlayVideoActivity.class);
                         intent.putExtra("url", new_url);
                         context.startActivity(intent);
                         System.out.println("TAG!!!!!!:33" + t.getLocalizedMessage());
                     }
                 });

             } else {
                 Utility.hideProgressBar();
                 Intent intent = new Intent(context, PlayVideoActivity.class);
                 intent.putExtra("url", new_url);
                 context.startActivity(intent);
             }
         }

       /**
        * Builds the same full-screen image dialog as the single-tap path. The window is sized from
        * the adapter's width and height, while the image view uses ChatActivity's static width and
        * height.
        */
       void showDialog(Context context,String image) {

           final Dialog dialog = new Dialog(context);
           dialog.setContentView(R.layout.dg_full_img);

           RelativeLayout rel_dg = (RelativeLayout) dialog.findViewById(R.id.rel_dg);
           ImageView img = (ImageView) dialog.findViewById(R.id.dg_img);
           TextView txt_name = (TextView) dialog.findViewById(R.id.txt_name);
           Button btn_close =(Button) dialog.findViewById(R.id.btn_close);

           btn_close.setVisibility(View.VISIBLE);

           dialog.getWindow().setLayout(width, height);


           img.setLayoutParams(new RelativeLayout.LayoutParams(ChatActivity.width, ChatActivity.height));
           txt_name.setVisibility(View.GONE);
           Glide
                   .with(context)
                   .load(image)
                   .placeholder(R.drawable.ic_evdator_background_thumbnail)
                   .into(img);

           img.setImageURI(Uri.parse(image));
           dialog.show();

           btn_close.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
               }
           });
       }
    }

    /**
     * Removes the item and notifies the removal, then rebinds the range after it. This matters
     * because listeners set during bind captured their position, and later rows shift down by one.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Plain holder for the load-more layout; bind fills nothing in it.
     */
    class LoadViewHolder extends RecyclerView.ViewHolder {

        public LoadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Toggles an item's saved state right away and sends the new value to the server. If the
     * request fails, the old value is restored. The icon changes only after a confirmed success,
     * so a failure leaves nothing on screen to undo.
     */
    void readlaterUpdateToserver(final DirViewHolder dirViewHolder, final HtipsMnewsPost medicalData, final int pos, final Button btn_readlater) {

        // The progress text follows the current status (0 means about to save) and the post
        // family. For example, status 0 on an "MV" post shows the saving text for the
        // non-"HI"/"HV" family.
        if (medicalData.getStatus() == 0) {
            if (items.get(pos).getPostType().equals("HI") || items.get(pos).getPostType().equals("HV")) {

                Utility.showProgressDialog(context, "Saving Health Tip Post...");
            } else {
                Utility.showProgressDialog(context, "Saving Back to College Post...");

            }
        } else {
            if (items.get(pos).getPostType().equals("MI") || items.get(pos).getPostType().equals("MV")) {

                Utility.showProgressDialog(context, "Removing Back to College Post...");
            } else {
                Utility.showProgressDialog(context, "Removing Health Tip Post...");
            }
        }

        String post_id = medicalData.getId();
        String title = medicalData.getTitle();
        // Kept for rollback. For example, status 0 is flipped to 1 and sent; if the server answers
        // success 0, the HTTP call fails, or there is no response, status goes back to 0.
        final int oldStatus = medicalData.getStatus();
        // Only 0 and 1 are flipped; any other status is sent unchanged.
        if (medicalData.getStatus() == 0) {
            medicalData.setStatus(1);
        } else if (medicalData.getStatus() == 1) {
            medicalData.setStatus(0);
        }
        System.out.println("status:" + medicalData.getStatus());

        if (items.get(pos).getPostType().equals("HI") || items.get(pos).getPostType().equals("HV")) {
            // readLaterCall is a field, so each tap replaces the reference to the previous
            // request.
            readLaterCall = ApiManager.getService().healthtipsSendReadLaterstatus(Constants.User_id, post_id, title, medicalData.getStatus(), items.get(pos).getPostType());
        } else if (items.get(pos).getPostType().equals("MI") || items.get(pos).getPostType().equals("MV")) {
            readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, post_id, title, medicalData.getStatus(), items.get(pos).getPostType());
            System.out.println("status1:" + items.get(pos).getPostType());
        }

        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        dbHelper.updateReadOfflineStatusImgVdo(items.get(pos));
                        String message = "";
                        if (medicalData.getStatus() == 1) {
                            btn_readlater.setBackgroundResource(R.drawable.ic_readlater_active);
                            // The longer hint is shown when the offline list returned for "HI" has
                            // exactly one entry, which is the case right after the first post is
                            // saved.
                            List<String> healthTipsMedicalNewsPostOffline = dbHelper.getHealthTipsMedicalNewsPostOfflineSize("HI");
                            if (healthTipsMedicalNewsPostOffline.size() == 1) {
                                message = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                message = "Post saved!";
                            }
                        } else {
                            btn_readlater.setBackgroundResource(R.drawable.ic_read_later_inactive);
                            message = "Post removed from saved list!";
                        }
                        // In the saved-posts list (fromOfflineHealthTips) with
                        // FragmentHealthTips.readLaterFlag set to 1, the row is removed after any
                        // confirmed toggle.
                        if (FragmentHealthTips.readLaterFlag == 1) {
                            if (fromOfflineHealthTips) {
                                removeAt(pos);
                            }
                        }
                        Utility.showSnackBar(dirViewHolder.row_btn_readLater, message, false, Snackbar.LENGTH_LONG);
                    } else {
                        medicalData.setStatus(oldStatus);
                    }
                } else {
                    medicalData.setStatus(oldStatus);
                }
                // The progress dialog is hidden on every response path, whether or not the server
                // accepted the change.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                medicalData.setStatus(oldStatus);
                Utility.hideProgressBar();
            }
        });
    }
    /**
     * Toggles the like for the item at pos. "HI"/"HV" items use "1" for liked and "MI"/"MV" items
     * use "2". If the current status equals the liked code, "0" is sent; otherwise, including
     * null, the liked code is sent. For example, an "HV" item at "1" sends "0". Other post types
     * return without a request.
     */
    public void sendViewToServer(final String mews_id, final int pos, Button btnLikes,TextView txt_likes ,String tag,ImageView item_like_image_effect) {

        if (NetworkUtils.isNetworkAvailable(context)) {

            Call<ReadStatusResponse> call = null;
            String po_tag = items.get(pos).getPostType();
            final String finalLike;

            if (po_tag != null && (items.get(pos).getPostType().equals("HI") || items.get(pos).getPostType().equals("HV"))) {
                String like = "0";
                if(items.get(pos).getLikestatus() != null) {
                    if (items.get(pos).getLikestatus().equals("1")) {
                            like = "0";
                    } else {
                        like = "1";
                    }
                }else{like = "1";}
                call = ApiManager.getService().healthTipsSendLikeStatus(Constants.User_id, mews_id, tag, like);
                    System.out.println("data::::::" + Constants.User_id + mews_id + like + tag);
                finalLike = like;
            }else
            if (po_tag!=null&&(items.get(pos).getPostType().equals("MV")||items.get(pos).getPostType().equals("MI"))) {
                String like = "0";
                if (items.get(pos).getLikestatus() != null) {
                    if (items.get(pos).getLikestatus().equals("2")) {
                            like = "0";
                    } else {
                        like = "2";
                    }
                }else{like = "2";}
                System.out.println("data::::::api for m news" + Constants.User_id + mews_id + like + tag);
                call = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id, mews_id,tag, like);
                finalLike=like;
            }



            else {
                finalLike = "1";
                return;
            }
            call.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                    if (response.isSuccessful()) {
                        System.out.println(response.body().getSuccess());
                        // Only a body with success 1 changes state: the like is stored in the DB
                        // and on the item, then the counter, icon and snackbar are updated.
                        if (response.body().getSuccess() == 1) {
                            System.out.println("resp::::::" + response.body().getTotal_likes());
                            dbHelper.updateLikeStatusImgVideo(items.get(pos),finalLike);
                            items.get(pos).setLikestatus(finalLike);
                            // After a like, the stored total is the server's total. After an
                            // unlike, it is the server's total minus one, falling back to the
                            // server's total if that would be negative. For example, 5 stores "4",
                            // and 0 gives -1 and so stores "0". The label shows the server's
                            // figure either way.
                            int likescount=0;
                            likescount=Integer.parseInt(response.body().getTotal_likes());
                            if((finalLike.equals("1"))||(finalLike.equals("2"))) {
                                items.get(pos).setTotalLikes("" + likescount);
                            } else {
                                likescount=likescount-1;
                                if(likescount<0){
                                    likescount=Integer.parseInt(response.body().getTotal_likes());
                                }
                                items.get(pos).setTotalLikes("" + likescount);

                            }
                            txt_likes.setText(""+response.body().getTotal_likes());

                            if (items.get(pos).getLikestatus().equals("1") || items.get(pos).getLikestatus().equals("2")) {
                                btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
                                Utility.showSnackBar(btnLikes, "Like", false, Snackbar.LENGTH_SHORT);
                            } else {
                                btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                Utility.showSnackBar(btnLikes, "Unlike", false, Snackbar.LENGTH_SHORT);
                            }
                            final Animation animScale = AnimationUtils.loadAnimation(context, R.anim.fab_scale_up);
                            animScale.setInterpolator(new MyBounceInterpolator(0.5, 5.0));
                            // The overlay icon is shown, scaled up with a bounce, then faded out.
                            // When the fade ends it is hidden again.
                            if (item_like_image_effect != null) {
                                item_like_image_effect.setVisibility(View.VISIBLE);

                                Animation anim_scale = AnimationUtils.loadAnimation(context, R.anim.fab_scale_up);
                                anim_scale.setInterpolator(new MyBounceInterpolator(0.5, 5.0));
                                item_like_image_effect.startAnimation(anim_scale);
                                anim_scale.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        Animation anim_scale_tw = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                                        item_like_image_effect.startAnimation(anim_scale_tw);
                                        anim_scale_tw.setAnimationListener(new Animation.AnimationListener() {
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
                        }
                        else {
                            System.out.println("fail::::::" + response.body().getSuccess());
                        }
                    }
                }

                // A failed request leaves the item's like status, counter and icon unchanged.
                @Override
                public void onFailure(@NonNull Call<ReadStatusResponse> call, @NonNull Throwable t) {
                }
            });

        }
    }

    /**
     * The adapter-level version used by the row container listener from bind. That listener has
     * already checked the network before calling it. It counts the hit, posts the read status, and
     * in every callback outcome hides the progress dialog and opens PlayVideoActivity with
     * new_url.
     */
    public void sendViewCountToServer(final String healthtips_id, final int pos, TextView txtViews, final String new_url) {
        Utility.showProgressDialog(context, "Please wait..");

        final String po_tag = items.get(pos).getPostType();
        final HtipsMnewsPost results = items.get(pos);

        if (NetworkUtils.isNetworkAvailable(context)) {

            Call<ReadStatusResponse> call = null;
            // Only "HV", and "MV" or "m", choose a request; health posts send type "HV" with "1",
            // and the others send "MV" with "2".
            if (po_tag != null && po_tag.equals("HV")) {
                dbHelper.updateButtonHits(Constants.hTipsViews);
                call = ApiManager.getService().healthTipsSendReadStatus(Constants.User_id, healthtips_id, "HV", "1");

            } else if (po_tag != null && (po_tag.equals("MV") || po_tag.equals("m"))) {
                dbHelper.updateButtonHits(Constants.mNewsViews);
                call = ApiManager.getService().medicalNewsSendReadStatus(Constants.User_id, healthtips_id, "MV", "2");

            }

            call.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                    if (response.isSuccessful()) {
                        System.out.println("TAG!!!!!!:11" + response.body().getTotal_views());
                        String currentString="";
                        if(Integer.parseInt(response.body().getTotal_views())==1)
                        {
                            currentString = " View";
                        }else{
                            currentString = " Views";
                        }
                        txtViews.setText(response.body().getTotal_views()+currentString);
                        dbHelper.updateReadOfflineCountVdo(results,false);
                        Utility.hideProgressBar();

                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("url", new_url);
                        context.startActivity(intent);

                    } else
                    {
                        Utility.hideProgressBar();
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("url", new_url);
                        context.startActivity(intent);
                        System.out.println("TAG!!!!!!:22");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReadStatusResponse> call, @NonNull Throwable t) {
                    Utility.hideProgressBar();
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("url", new_url);
                    context.startActivity(intent);
                    System.out.println("TAG!!!!!!:33" + t.getLocalizedMessage());
                }
            });

        }
    }

    /**
     * Stores the loading flag passed in by the caller.
     */
    public void setLoadMoreStatus(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(holder!=null){
            // Every holder is created as a DirViewHolder, because getItemViewType only reports
            // VIEWTYPE_ITEM. Clearing the Glide request and drawable keeps a reused row from
            // briefly showing the previous image.
            DirViewHolder holder1=(DirViewHolder)holder;
            Glide.clear(holder1.row_img);
            holder1.row_img.setImageDrawable(null);
        }
        super.onViewRecycled(holder);
    }
    /**
     * Unless the adapter is showing saved posts, this casts the activity to DashboardActivity and
     * lets it show the help view. So in that mode the adapter must have been built with a
     * DashboardActivity.
     */
    public void callHelpView(LinearLayout lnrHelpView, Button btnHelpViewGotIt) {
        if (!fromOfflineHealthTips) {
            ((DashboardActivity) context).loadHelpView(lnrHelpView, btnHelpViewGotIt);
        }
    }
    /**
     * Callback for playing a video by URL; an instance is passed in and stored by the constructor.
     */
    public interface PlayVideoInterface
    {
        void playVideoWithUrl(String videoUrl);
    }
}
