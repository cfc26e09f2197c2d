/*
 * Opens the images of one group full screen: the intent supplies a group id and a target item id,
 * the items come from DBHelper, and a SlidingImage_Adapter pages through them. getData must run
 * before init, because init hands the loaded list and the id to the adapter and then moves the
 * pager to the item with that id. The close callback goes back and then clears the same list the
 * adapter holds.
 */
package co.evdator.doctor.vcgallery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.android.material.snackbar.Snackbar;

public class VcGalleryViewActivity extends BaseActivity{

    public static final String GALLERY_INTENT_LIST = "Gallery";
    public static final String GALLERY_INTENT_POSITION = "position";


    private String groupId;
    private int position;

    private ViewPager mPager;

    private static final int NUM_PAGES = 0;
    private static final int currentPage = 0;
    private final List<Integer> ImagesArray = new ArrayList<Integer>();
    private SlidingImage_Adapter slidingImage_adapter;
    private List<GalleryItem> chatMessageList = new ArrayList<>();
    private final ArrayList<String> stringArrayList = new ArrayList<String>();
    List<GalleryItem> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getData();
        Log.e("onCreate: ","fgfdgs" );
        init();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent!=null){
            groupId = intent.getStringExtra(GALLERY_INTENT_LIST);
            // Without an intent, the list stays the empty one from the field initializer and
            // position stays 0.
            chatMessageList = new DBHelper(this).getAllMessagesFromGroupIDForGallery(groupId);
            // Read as an item id, not a list index; getOpenedPosition converts it.
            position = intent.getIntExtra(GALLERY_INTENT_POSITION,0);
        }
    }

    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
        // listner is a field initialized when the activity object is built, so it is already set
        // here.
        slidingImage_adapter = new SlidingImage_Adapter(VcGalleryViewActivity.this, chatMessageList, position, listner);
        mPager.setAdapter(slidingImage_adapter);
        // Example for item ids [7, 9, 12]: position 9 opens index 1, while position 5 matches
        // nothing and yields 3, the list size.
        mPager.setCurrentItem(getOpenedPosition());

        Utility.showSnackBar(mPager, "Swipe left/Right to slide images", false, Snackbar.LENGTH_LONG);
        slidingImage_adapter.notifyDataSetChanged();
    }

    Listner listner = new Listner() {
        @Override
        public void close() {
            // Goes back first, then empties the shared list, so the adapter's count is 0 before
            // the adapter's own notifyDataSetChanged call.
            onBackPressed();

            if (chatMessageList!=null){
                chatMessageList.clear();
            }
        }
    };

    private void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView tvActionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // Index of the item whose id matches the requested position, or the list size if none matches
    private int getOpenedPosition(){
        int openPosition = 0;
        for (GalleryItem item : chatMessageList){
            if (item.getId()==position){
                return openPosition;
            }
            openPosition++;
        }
        return openPosition;
    }

    @Override
    public int getContentView(){
        return R.layout.content_vc_gallery_view;
    }
}
