/*
 * Shows chat messages as zoomable image pages in a ViewPager, one page per message. Each page
 * inflates a slide layout and loads, with Glide, the part of the message text before the literal
 * separator "HDOCSPTR". The page count comes straight from the message list. The private delete
 * routine shrinks that list only after the server and the local database both drop the message,
 * then asks the pager to refresh. Pager state is not kept: saveState returns null and restoreState
 * does nothing.
 */
package co.evdator.doctor.slideshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.DeleteCaseMessagesResponse;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.vcgallery.GalleryItem;
import co.evdator.doctor.vcgallery.Listner;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class LSSlidingImage_Adapter extends PagerAdapter {
    List<GalleryItem> chatMessageListone = new ArrayList<>();
    /**
     * Holds the caller's list object itself, so removals made by deleteCaseMessages also show up
     * in the caller's list.
     */
    private final List<ChatMessage> chatMessageList;
    private final LayoutInflater inflater;
    private final Context context;
    private ArrayList<String> galleryItemList;
    private final int pos;
    private final Listner listner;
    String specialty ;
    String group_details ;

    public LSSlidingImage_Adapter(Context _context, List<ChatMessage> messageList, int act,
                                  Listner listner, String group_details, String specialty
    ) {
        this.context = _context;
        this.chatMessageList = messageList;
        this.inflater = LayoutInflater.from(_context);
        this.pos = act;
        this.listner = listner;
        this.group_details = group_details ;
        this.specialty = specialty ;
        // Dereferences messageList here, so a null list fails during construction rather than
        // later in getCount.
        Log.e("SlidingImage_Adapter: ",  messageList.size() + "" );
    }




    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the page view that instantiateItem returned, because
        // isViewFromObject treats that view as its own key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return chatMessageList.size();
    }


    /**
     * pos is the index in chatMessageList when the call is made, and it is applied only after the
     * asynchronous reply arrives. If the list changes before then, a different message may be
     * removed.
     */
    private void deleteCaseMessages(RelativeLayout rel_dg, final ChatMessage messageObject, final int pos) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Deleting Messages...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by the user, so it blocks the screen until one of the two
        // callbacks below dismisses it.
        progressDialog.show();
        Call<DeleteCaseMessagesResponse> call = ApiManager.getServicegtd().deleteCaseMessages(
                messageObject.getMsg_key(), "ls", Constants.User_id);
        call.enqueue(new Callback<DeleteCaseMessagesResponse>() {
            @Override
            public void onResponse(Call<DeleteCaseMessagesResponse> call, Response<DeleteCaseMessagesResponse> response) {
                progressDialog.dismiss();
                // Both a successful HTTP status and a success flag of 1 in the body are required;
                // any other reply leaves the list and the local rows as they are.
                if (response.isSuccessful() && response.body().getSuccess() == 1){
                    DBHelper dbHelper = new DBHelper(context);
                    // Local rows are matched by the same message key that was sent to the server,
                    // so both copies drop the same message.
                    dbHelper.deleteMessagesWithMessageId(messageObject.getMsg_key());
                    Toast.makeText(context, "Message Deleted Successfully!",
                            Toast.LENGTH_SHORT).show();
                    chatMessageList.remove(pos);

                    // After the last page is removed, the snack bar on the page's root layout
                    // tells the user that nothing is left to show.
                    if (chatMessageList.size() == 0) {
                        Utility.showSnackBar(rel_dg, "No Content Found", false, Snackbar.LENGTH_LONG);
                    }
                    // Makes the pager read getCount again, which is now one lower.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<DeleteCaseMessagesResponse> call, Throwable t) {
                // On a network failure, only the dialog is closed; nothing is removed locally.
                progressDialog.dismiss();
            }
        });
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it to the container; it is attached further down,
        // only once the image load has been set up.
        View view = inflater.inflate(R.layout.ls_slide_share_item, container, false);

        ChatMessage messageObject;
        messageObject = chatMessageList.get(position);

        final RelativeLayout rel_dg = view.findViewById(R.id.rel_dg);
        final PhotoView imageView = view.findViewById(R.id.dg_img);
        imageView.setZoomable(true);
        TextView txt_name = view.findViewById(R.id.txt_name);
        // The name label is hidden, so each page shows only the image.
        txt_name.setVisibility(View.GONE);

        Log.e("SlidingImage_Adapter: aaaa",  chatMessageList.size() + "" );

        try {
            // The image path is the first part of the message
            String msg_json = chatMessageList.get(position).getMsg();
            // For example, "img.jpgHDOCSPTRnote" splits into "img.jpg" and "note", and "img.jpg"
            // becomes the path. A message without the separator is used whole as the path.
            String[] msgjosn_arr = msg_json.split("HDOCSPTR");
            String filepath = msgjosn_arr[0];

            Glide.with(context)
                    .load(filepath)
                    .placeholder(R.drawable.placeholder_image_mountain)
                    .dontAnimate()
                    .into(imageView);
            // If anything above throws, the empty catch swallows it, and the view is returned
            // without being added to the container.
            container.addView(view, 0);

        }catch (Exception e){

        }

        return view;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own view, which matches what instantiateItem returns.
        return arg0.equals(arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
