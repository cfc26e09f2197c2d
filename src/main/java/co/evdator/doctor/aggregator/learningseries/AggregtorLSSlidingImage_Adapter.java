/*
 * A ViewPager adapter that shows one zoomable image page per chat message, taking the image
 * address from the text before the "HDOCSPTR" separator in the message and loading it with Glide.
 * instantiateItem inflates a page, adds it to the pager and returns the page view itself as the
 * key object, which isViewFromObject and destroyItem then match and remove. deleteCaseMessages
 * asks the server to delete a message. On success it removes the message from the local database
 * and from the shared list, then refreshes the pager so getCount is re-read. No pager state is
 * saved or restored.
 */
package co.evdator.doctor.aggregator.learningseries;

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

public class AggregtorLSSlidingImage_Adapter extends PagerAdapter {
    List<GalleryItem> chatMessageListone = new ArrayList<>();
    String group_details;
    String specialty;
    private ArrayList<String> galleryItemList;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The list is kept by reference, not copied, so removals made in deleteCaseMessages also
     * change the caller's list; its size is the page count.
     */
    private final List<ChatMessage> chatMessageList;
    private final int pos;
    private final Listner listner;

    public AggregtorLSSlidingImage_Adapter(Context context, List<ChatMessage> chatMessageList, int pos, Listner listner, String gp, String specialty) {
        this.context = context;
        this.chatMessageList = chatMessageList;
        inflater = LayoutInflater.from(context);
        this.pos = pos;
        this.listner = listner;
        this.group_details = gp;
        this.specialty = specialty;
        Log.e("SlidingImage_Adapter: ", "" + chatMessageList.size());
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page view returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return chatMessageList.size();
    }


    /**
     * rel_dg is only the anchor for the empty-list snackbar. pos is the list index removed once
     * the server confirms the delete.
     */
    private void deleteCaseMessages(RelativeLayout rel_dg, ChatMessage messageObject, int pos) {

        // The dialog cannot be cancelled or touched away, which blocks the screen until the call
        // returns. It is dismissed in both the response and the failure callback.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Deleting Messages...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The request carries the message key, the fixed type "ls" and the current user id.
        Call<DeleteCaseMessagesResponse> answersCall = ApiManager.getServicegtd().deleteCaseMessages(messageObject.getMsg_key(), "ls", Constants.User_id);

        answersCall.enqueue(new Callback<DeleteCaseMessagesResponse>() {
            @Override
            public void onResponse(Call<DeleteCaseMessagesResponse> call, Response<DeleteCaseMessagesResponse> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    // Only a success flag of 1 counts. Any other value leaves the database and the
                    // list untouched, with just the dialog dismissed.
                    if (response.body().getSuccess() == 1) {
                        new DBHelper(context).deleteMessagesWithMessageId(messageObject.getMsg_key());
                        Toast.makeText(context, "Message Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        // The entry is removed by index, so later entries shift down. For example,
                        // removing index 2 of 5 leaves 4 pages, and the old index 3 becomes 2.
                        chatMessageList.remove(pos);
                        if (chatMessageList.size() == 0) {
                            Utility.showSnackBar(rel_dg, "No Content Found", false, Snackbar.LENGTH_LONG);

                        }
                        // Tells the pager the data changed, so it re-reads getCount after the
                        // removal.
                        notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCaseMessagesResponse> call, Throwable t) {
                // A network failure only closes the dialog. Nothing is deleted and the user sees
                // no message.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The layout is inflated without attaching, because it is added to the container by hand
        // further down.
        View img_layout = inflater.inflate(R.layout.ls_slide_share_item, view, false);

        ChatMessage messageObject = chatMessageList.get(position);

        RelativeLayout rel_dg = (RelativeLayout) img_layout.findViewById(R.id.rel_dg);
        PhotoView dg_img = img_layout.findViewById(R.id.dg_img);
        dg_img.setZoomable(true);
        TextView txt_name = img_layout.findViewById(R.id.txt_name);
        txt_name.setVisibility(View.GONE);
        Log.e("SlidingImage_Adapter: aaaa", "" + chatMessageList.size());

        try {
            // Only the first piece of the split is used. For example, "a.jpgHDOCSPTRnote" gives
            // "a.jpg", and text with no separator is used whole.
            String imgUrl[] = chatMessageList.get(position).getMsg().split("HDOCSPTR");
            String PdfUrl = imgUrl[0];

// Setting imgUrl on Imageview

            Glide.with(context).load(PdfUrl).placeholder(R.drawable.placeholder_image_mountain).dontAnimate().into(dg_img);

            // The page is inserted at child index 0. The returned view is the key object later
            // given to isViewFromObject and destroyItem.
            view.addView(img_layout, 0);

        } catch (Exception e) {

        }
        return img_layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so identity of view and key is the match.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null means the pager has no adapter state to hand back to restoreState.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
