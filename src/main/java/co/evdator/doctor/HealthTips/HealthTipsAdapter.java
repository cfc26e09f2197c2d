/*
 * Binds a list of Resultarray posts into cards that show the title, description, like and view
 * counts, the read-later and like icons, and a Glide-loaded image. Like taps, and double taps on
 * the card, go through sendViewToServer. It picks an endpoint from the item's type, toggles the
 * like status, and on success updates DBHelper, the item and the row. Read-later taps go through
 * readlaterUpdateToserver, which can remove the row from the offline list. A single tap opens
 * SingleView after 400 ms, with the list left in the static htipsItems field.
 */
package co.evdator.doctor.HealthTips;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class HealthTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Local store used for offline read-later rows, like status and button-hit counters; it is
	 * built once per adapter from the activity.
	 */
	private final DBHelper dbHelper;
    private static final int VIEWTYPE_ITEM = 1;
	private static final int VIEWTYPE_LOADER = 2;
	/**
	 * Static so the list outlives this adapter; each card tap stores the current list here before
	 * SingleView starts.
	 */
	static List<Resultarray> htipsItems;
	String desc;
	/**
	 * Shared with the caller and changed in place: binding sets the type, the server callbacks set
	 * status, like status and counts, and removeAt deletes entries.
	 */
	List<Resultarray> items;
	Activity context;
	/**
	 * True when the adapter backs HealthTipsOfflineActivity; this enables row removal on unsave
	 * and skips the dashboard help view.
	 */
	boolean fromOfflineHealthTips;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean isLoading;
	private final int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
	int lastPosition = -1;
	
	public HealthTipsAdapter(RecyclerView recyclerView, Activity activity, List<Resultarray> items, boolean fromOfflineHealthTips)
	{
		this.fromOfflineHealthTips = fromOfflineHealthTips;
		this.items = items;
		this.context = activity;
		dbHelper = new DBHelper(context);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

	/**
	 * The row layout is inflated with a null parent, so no parent layout params are applied at
	 * inflate time.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int viewType)
	{
		if (viewType == VIEWTYPE_ITEM) {
            return new DirViewHolder(LayoutInflater.from(arg0.getContext()).inflate(R.layout.row_healthtips_medicalpost, null));
        } else {
            return new LoadViewHolder(LayoutInflater.from(arg0.getContext()).inflate(R.layout.row_healthtips_medicalpost, null));
        }
	}

	/**
	 * Every position reports VIEWTYPE_ITEM, so onCreateViewHolder builds a DirViewHolder for each
	 * row.
	 */
	@Override
    public int getItemViewType(int position) {
        return VIEWTYPE_ITEM;
    }
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder arg0, final int position)
	{
		// Only DirViewHolder rows get data and listeners; the entry animation at the end runs for
		// any holder.
		if(arg0 instanceof DirViewHolder)
        {
		final DirViewHolder holders = (DirViewHolder) arg0;

        // Every bound item is stamped "h", so the type checks later in this method take the
        // health-tips branch.
        items.get(position).setType("h");
        holders.eventTitle.setText(items.get(position).getTitle());

        desc=items.get(position).getDescription();
		holders.eventShortDescription.setText(desc);
        try
        {
            String strViews = " Likes";
            // The count arrives as a string. "1" gives "1 Like" and "5" gives "5 Likes". A
            // non-numeric value is shown as it is, followed by " Likes".
            if (Integer.parseInt(items.get(position).getTotal_likes()) == 1) {
                strViews = " Like";
            } else {
                strViews = " Likes";
            }
            holders.txt_likes.setText(items.get(position).getTotal_likes() + strViews);
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
            holders.txt_likes.setText(items.get(position).getTotal_likes() + " Likes");
        }

        // Declared outside the try so the catch and the txtViews line below can reuse it. For a
        // count of "abc", the parse throws before any assignment and txt_views shows "0 Views".
        String strViews = " Views";
        try
        {
            if (Integer.parseInt(items.get(position).getTotal_views()) == 1) {
                strViews = " View";
            } else {

                strViews = " Views";
            }
            holders.txt_views.setText(items.get(position).getTotal_views() + strViews);
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
            holders.txt_views.setText("0" + strViews);
        }



            // The compact counter shows the raw like count with no suffix.
            holders.txtLikes.setText(items.get(position).getTotal_likes());

            holders.txtViews.setText(items.get(position).getTotal_views() + strViews);

            // Status 1 means the post is in the read-later list; any other value shows the
            // inactive icon.
            if (items.get(position).getStatus() == 1) {
                holders.row_btn_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
            } else {
                holders.row_btn_readLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
            }


            // Health tips count as liked when the like status is "1", and medical news when it is
            // "2". These are the same codes that sendViewToServer sends.
            if (items.get(position).getType() != null && items.get(position).getType().equals("h")) {
                if (items.get(position).getLikeStatus() != null && items.get(position).getLikeStatus().equals("1")) {
                    holders.btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
                } else {
                    holders.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
                }
            } else if (items.get(position).getType() != null && items.get(position).getType().equals("m")) {
                if (items.get(position).getLikeStatus() != null && items.get(position).getLikeStatus().equals("2")) {
                    holders.btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
                } else {
                    holders.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
                }
            }



		// Both read-later controls run the same network check and call. They pass the position
		// captured at bind time, not the holder's current position.
		holders.row_btn_readLater.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if (!NetworkUtils.isNetworkAvailable(context))
				{
					Utility.showSnackBar(holders.row_btn_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
				}
				else
				{
					readlaterUpdateToserver(holders, items.get(position), holders.row_btn_readLater, position);
				}
			}
		});

                holders.rel_readLater.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        if (!NetworkUtils.isNetworkAvailable(context))
                        {
                            Utility.showSnackBar(holders.row_btn_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                        }
                        else
                        {
                            readlaterUpdateToserver(holders, items.get(position), holders.row_btn_readLater, position);
                        }
                    }
                });
        // The hit counter is recorded right after the like request is enqueued, so it counts taps
        // whether or not the server later accepts them.
        holders.btnLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txtLikes);

                    if (items.get(position).getType().equals("h"))
                    {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    }
                    else if (items.get(position).getType().equals("m"))
                    {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }



                } else {
                    Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // The surrounding like area behaves exactly like the like button.
        holders.lnr_lik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txtLikes);

                    if (items.get(position).getType().equals("h"))
                    {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    }
                    else if (items.get(position).getType().equals("m"))
                    {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }
                } else {
                    Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // A single tap opens the post, a double tap toggles the like, and a right swipe only runs
        // the base behaviour.
        holders.row_news.setOnTouchListener(new OnSwipeTouchListener(context) {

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
                // While the row is disabled its touch listener is not called, so repeated taps in
                // the 400 ms window cannot start SingleView more than once.
                holders.row_news.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holders.row_news.setEnabled(true);
                        Intent intent = new Intent(context, SingleView.class);
                        // The list travels through the static field. Only the type tag "hpost" and
                        // the position go in the intent.
                        htipsItems=items;

                        intent.putExtra("type", "hpost");

                        intent.putExtra("pos", position);
                        context.startActivity(intent);
                    }
                }, 400L);
            }

            // Same like flow as the like button, started by a double tap on the card.
            @Override
            public void onDoubleClick() {
                super.onDoubleClick();

                if (NetworkUtils.isNetworkAvailable(context)) {
                    sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txtLikes);

                    if (items.get(position).getType().equals("h"))
                    {
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    }
                    else if (items.get(position).getType().equals("m"))
                    {
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                    }

                } else {
                    Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });


        System.out.println("name:"+items.get(position).getTitle()+"image:"+items.get(position).getImage());
                // A null or blank image URL shows the placeholder drawable. Otherwise Glide.clear
                // cancels any request still pending on this recycled view before the new one
                // starts.
                if (items.get(position).getImage() != null && !items.get(position).getImage().trim().equals("")) {

                    Glide.clear(holders.row_img);
                    Glide.with(context).load(items.get(position).getImage().toString()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_evdator_background_thumbnail).dontTransform().into(holders.row_img);
                } else {
                    holders.row_img.setImageResource(R.drawable.ic_evdator_background_thumbnail);
                }
		// mark the health tips help as shown
		if (position == 0) {
			String previousRead = Utility.getGroupNameToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS");
			if(!(previousRead != null && previousRead.equals("1"))){

				Utility.storeToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS", "1");
			}
		}}

		// The slide-up animation runs on every bind. onViewDetachedFromWindow clears it when the
		// view leaves the screen.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
        arg0.itemView.startAnimation(animation);
        lastPosition = position;
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.itemView.clearAnimation();
	}

	/**
	 * A null list is treated as empty.
	 */
	@Override
	public int getItemCount()
	{
		if(items!=null) {
            return items.size();
        }
		return 0;
	}

	/**
	 * Clearing the Glide request and the drawable means a recycled view keeps no image from its
	 * previous row.
	 */
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder)
	{
		if (holder != null)
		{
			final DirViewHolder holder1 = (DirViewHolder) holder;
			Glide.clear(holder1.row_img);
			holder1.row_img.setImageDrawable(null);
		}
		super.onViewRecycled(holder);
	}

	/**
	 * Finds the row's views once. The share listeners set here read getLayoutPosition at click
	 * time, so they follow the row's current position.
	 */
	class DirViewHolder extends RecyclerView.ViewHolder
	{
		TextView eventTitle, txt_likes, txt_views;
		TextView eventPlace, eventShortDescription, txtLikes, txtViews;
        Button row_btn_readLater, row_share, btnLikes;
		ImageView row_img;
		LinearLayout lnr_views;
        LinearLayout row_news, lnr_lik;
        RelativeLayout rel_readLater, rel_share;
		public DirViewHolder(View itemView)
		{
			super(itemView);
			row_btn_readLater = (Button) itemView.findViewById(R.id.row_readLater);
			row_share = (Button) itemView.findViewById(R.id.row_share);
			txtLikes = (TextView) itemView.findViewById(R.id.txtLikes);
			txtViews = (TextView) itemView.findViewById(R.id.txtViews);
			row_img = (ImageView) itemView.findViewById(R.id.row_img);
            row_news = (LinearLayout) itemView.findViewById(R.id.row_news);
            eventTitle = (TextView) itemView.findViewById(R.id.txt_medical_news);
            txt_likes = (TextView) itemView.findViewById(R.id.txt_likes);
            txt_views = (TextView) itemView.findViewById(R.id.txt_views);
            eventShortDescription = (TextView) itemView.findViewById(R.id.row_news_desc);
            btnLikes = (Button) itemView.findViewById(R.id.btnLikes);
            lnr_lik = (LinearLayout) itemView.findViewById(R.id.lnr_lik);
            rel_readLater = (RelativeLayout) itemView.findViewById(R.id.rel_readLater);
            rel_share = (RelativeLayout) itemView.findViewById(R.id.rel_share);
			lnr_views = (LinearLayout) itemView.findViewById(R.id.lnr_views);
			// Giving the views area a listener makes it clickable, so taps there are consumed and
			// do nothing.
			lnr_views.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				}
			});
			row_share.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The share subject carries the title, and the body is the page link, a blank
					// line, then the summary, offered through a chooser.
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Healthly : " + items.get(getLayoutPosition()).getTitle());
					sendIntent.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
					context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
				}
			});
            // The surrounding share area sends the same share intent as the share button.
            rel_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Healthly : " + items.get(getLayoutPosition()).getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                }
            });
		}
	}

	/**
	 * Holds the most recent read-later request; each tap replaces it.
	 */
	Call<NewsRespose> readLaterCall;
	/**
	 * Toggles the read-later status of a post and syncs it to the server. The item's status is
	 * flipped before the request so the new value is what gets sent, and it is flipped back if
	 * the call fails.
	 */
	void readlaterUpdateToserver(final HealthTipsAdapter.DirViewHolder dirViewHolder,
								 final Resultarray item, final Button view, final int position) {

        // The progress message is chosen from the status before it is flipped: 0 means saving and
        // anything else means removing.
        if (item.getStatus() == 0) {
            Utility.showProgressDialog(context, "Saving Health Tip Post...");
        } else {
            Utility.showProgressDialog(context, "Removing Health Tip Post...");
        }
		// Kept so that restoreReadLaterStatus can undo the flip. A status other than 0 or 1 is
		// sent unchanged.
		final int previousStatus = item.getStatus();
		if (item.getStatus() == 0)
		{
			item.setStatus(1);
		}
		else if (item.getStatus() ==1)
		{
			item.setStatus(0);
		}

		System.out.println("status:"+item.getStatus());
		// The request carries the user id, post id, title, the new status and the section code
		// "H".
		readLaterCall=ApiManager.getService().healthtipsSendReadLaterstatus(Constants.User_id,item.getId(),item.getTitle(),item.getStatus(),"H");
		readLaterCall.enqueue(new Callback<NewsRespose>() {
			@Override
			public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
				if (response.isSuccessful())
                {
                    // An HTTP success alone is not enough; the body's success flag must equal 1
                    // before anything is stored or the icon changes.
                    if(response.body().getSuccess()==1)
                    {
						// items.get(position) is the same object as item when the list has not
						// shifted, so the local store gets the flipped status.
						dbHelper.updateReadOfflineStatus(items.get(position));
						System.out.println(items.get(position).getStatus()+"ststs");
                        String msg="";

                        if (item.getStatus() == 1)
                        {

                            view.setBackgroundResource(R.drawable.ic_readlater_active);

                            // A count of exactly one offline "h" post means this save is the
                            // first, so the longer hint about the saved-posts icon is shown.
                            if (dbHelper.getHealthTipsMedicalNewsPostOfflineSize("h").size()==1){
                                msg="Post saved! You can read saved post by clicking top right icon.";

                            }else
                                msg="Post saved!";

                        }else
                        {

                            view.setBackgroundResource(R.drawable.ic_read_later_inactive);
                            msg="Post removed from saved list!";
                        }

                        items.get(position).setStatus(item.getStatus());

                        // remove from recycler view
                        if (FragmentHealthTips.readLaterFlag == 1 && fromOfflineHealthTips) {
                            removeAt(position);
                        }
                        Utility.showSnackBar(dirViewHolder.row_btn_readLater, msg, false, Snackbar.LENGTH_LONG);
                    }
                    else
                    {
                        restoreReadLaterStatus(item, previousStatus, dirViewHolder);
                    }
				}
				else
				{
					restoreReadLaterStatus(item, previousStatus, dirViewHolder);
				}
                // Runs after every onResponse branch, so the dialog closes on success and on
                // rejection alike.
                Utility.hideProgressBar();
			}
			@Override
			public void onFailure(Call<NewsRespose> call, Throwable t) {
                // A network failure or an unreadable response rolls back the status, as a rejected
                // response does.
                Utility.hideProgressBar();
				restoreReadLaterStatus(item, previousStatus, dirViewHolder);
			}
		});

	}

	/**
	 * Only the item's status is reset. The icon needs no undo because it changes only on the
	 * success path.
	 */
	private void restoreReadLaterStatus(Resultarray item, int previousStatus, HealthTipsAdapter.DirViewHolder dirViewHolder) {
		item.setStatus(previousStatus);
		Utility.showSnackBar(dirViewHolder.row_btn_readLater, "Could not update saved list. Please try again.", false, Snackbar.LENGTH_LONG);
	}

    class LoadViewHolder extends RecyclerView.ViewHolder {
        public LoadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * notifyItemRangeChanged rebinds the rows from this index on, so their click handlers capture
     * new positions after the shift. When fromOfflineHealthTips is true, the context must be a
     * HealthTipsOfflineActivity.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        if (fromOfflineHealthTips) {
            ((HealthTipsOfflineActivity) context).reloadVisibility(items);
        }
    }

    /**
     * Only stores the flag; nothing in this adapter reads it.
     */
    public void setLoadMoreStatus(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Shows the dashboard coachmark only outside offline mode, and the context must then be a
     * DashboardActivity.
     */
    public void callHelpView(LinearLayout coachmark, Button btnGotIt) {
        if (!fromOfflineHealthTips){
            ((DashboardActivity) context).loadHelpView(coachmark, btnGotIt);
        }

    }



    /**
     * Toggles the like: an "h" post sends "1", or "0" if it is already "1", and an "m" post sends
     * "2", or "0" if it is already "2". For example, an "m" post with status "2" sends "0".
     */
    public void sendViewToServer(String post_id, final int pos, final Button btn_like, final TextView tv_like) {
        System.out.println("data:"+items.get(pos).getType());

        Call<ReadStatusResponse> likeCall = null;
        if (NetworkUtils.isNetworkAvailable(context)) {
            String likeStatus = "1";
            String type=items.get(pos).getType();

            if (type!=null && items.get(pos).getType().equals("h")){

                if (items.get(pos).getLikeStatus() != null && items.get(pos).getLikeStatus().equals("1"))
                    likeStatus = "0";

                System.out.println("data:H"+likeStatus);

                likeCall = ApiManager.getService().healthTipsSendLikeStatus(Constants.User_id,post_id,"H",likeStatus);

            }else if (items.get(pos).getType()!=null && items.get(pos).getType().equals("m"))
            {

                likeStatus = "2";

                if (items.get(pos).getLikeStatus() != null && items.get(pos).getLikeStatus()!=null && items.get(pos).getLikeStatus().equals("2"))
                    likeStatus = "0";

                likeCall = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id,post_id,"M",likeStatus);
                System.out.println("data:M"+likeStatus);

            }



            // Copied to a final local so the callback can read the status that was sent.
            final String finalLikeStatus = likeStatus;
            likeCall.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                    // The body is read only when present; on error responses it may be null.
                    if (response.body() != null) {
                        System.out.println(response.body().getSuccess());
                    }

                    if (response.isSuccessful())
                    {
                        if(response.body().getSuccess()==1)
                        {
                            System.out.println("resp::::::"+response.body().getSuccess()+response.body().getTotal_likes());

                            // The local store is updated before the in-memory item, and both use
                            // the status that was sent.
                            dbHelper.updateLikeStatus(items.get(pos), finalLikeStatus);
                            items.get(pos).setLikeStatus(finalLikeStatus);
                            try {
                            // This adjusts the local count shown by txt_likes on the next bind:
                            // liking "5" gives "6", and unliking "0" stays "0". A non-numeric
                            // count is left as it is.
                            int likes = Integer.parseInt(items.get(pos).getTotal_likes());
                            if (finalLikeStatus.equals("1") || finalLikeStatus.equals("2")) {
                                items.get(pos).setTotal_likes("" + (likes + 1));
                            } else {
                                // never go below zero
                                if (likes - 1 >= 0) {
                                    likes--;
                                }
                                items.get(pos).setTotal_likes("" + likes);
                            }
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                            // The compact counter takes the total from the server response, not
                            // the locally adjusted count.
                            tv_like.setText("" + response.body().getTotal_likes());

                            if (items.get(pos).getLikeStatus().equals("1") || items.get(pos).getLikeStatus().equals("2")) {
                                btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                                Utility.showSnackBar(btn_like, "Like", false, Snackbar.LENGTH_SHORT);
                            } else {
                                btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                Utility.showSnackBar(btn_like, "Unlike", false, Snackbar.LENGTH_SHORT);
                            }

                        }else
                        {
                            System.out.println("fail::::::"+response.body().getSuccess());
                        }
                    }
                }
                // A failed request changes no state and shows no message.
                @Override
                public void onFailure(Call<ReadStatusResponse> call, Throwable t) {
                }
            });

        }
    }
	}
