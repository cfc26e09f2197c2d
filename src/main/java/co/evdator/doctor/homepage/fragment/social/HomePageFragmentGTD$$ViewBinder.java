/*
 * Wires a HomePageFragmentGTD to its layout. bind looks up each view by resource id through the
 * given Finder, casts it to the field's type and stores it on the fragment, then attaches click
 * and text listeners that forward to fragment methods. unbind later nulls every field that bind
 * set. bind must run after the layout holding these ids exists, so a field read before bind or
 * after unbind is null. Views are looked up as required, so a missing id or wrong view type stops
 * binding with an exception naming the field.
 */
package co.evdator.doctor.homepage.fragment.social;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;

/**
 * Generic in T so the same binder serves HomePageFragmentGTD and any subclass, which receives
 * these fields and methods by inheritance.
 */
public class HomePageFragmentGTD$$ViewBinder<T extends HomePageFragmentGTD>
    implements ButterKnife.ViewBinder<T>
{

    public HomePageFragmentGTD$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Holds the looked-up view for bindings that also attach a listener, since the listener
        // goes on the view itself after the cast field is stored.
        View view;
        // findRequiredView throws if no view with this id is found under source, and castView
        // throws if it is not a LinearLayout; the quoted text names the field in either error.
        // Some lines pass a literal integer id and others an R.id constant; each must match the id
        // in the layout being bound.
        target.layoutComment = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131362746, "field 'layoutComment'"), 2131362746, "field 'layoutComment'");
        // Ids written as co.evdator.doctor.R.id need no import of R; the field description
        // repeated in both calls is used only for error messages.
        target.txt_load = (TextView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.txt_load, "field 'txt_load'"), co.evdator.doctor.R.id.txt_load, "field 'txt_load'");
        target.rel_search = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.rel_search, "field 'rel_search'"), co.evdator.doctor.R.id.rel_search, "field 'rel_search'");
        target.rel_addpost = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.rel_addpost, "field 'rel_addpost'"), co.evdator.doctor.R.id.rel_addpost, "field 'rel_addpost'");
        target.llLoadingIndicatorComments = (LinearLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'"), co.evdator.doctor.R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
        target.llLoadingIndicator = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.llLoadingIndicator, "field 'llLoadingIndicator'"), co.evdator.doctor.R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
        view = (View)finder.findRequiredView(source, 2131362618, "field 'ivCommentSend' and method 'commentSendClicked'");
        target.ivCommentSend = (ImageView)finder.castView(view, 2131362618, "field 'ivCommentSend'");
        // Clicks reach commentSendClicked through ButterKnife's debouncing listener, which ignores
        // further clicks until it re-enables itself, so a burst of taps before then calls the
        // method once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.commentSendClicked();
            }
        });
        target.commentsListView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131362177, "field 'commentsListView'"), 2131362177, "field 'commentsListView'");
        target.commentsLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.commentsLayout, "field 'commentsLayout'"), co.evdator.doctor.R.id.commentsLayout, "field 'commentsLayout'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.recyclerView, "field 'recyclerView'"), co.evdator.doctor.R.id.recyclerView, "field 'recyclerView'");
        target.swipeContainer = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.swipeContainer, "field 'swipeContainer'"), co.evdator.doctor.R.id.swipeContainer, "field 'swipeContainer'");
        view = (View)finder.findRequiredView(source, co.evdator.doctor.R.id.ivCloseComments, "field 'ivCloseComments' and method 'closeComments'");
        target.ivCloseComments = (ImageView)finder.castView(view, co.evdator.doctor.R.id.ivCloseComments, "field 'ivCloseComments'");
        // closeComments is wired the same way as the send icon: the field is stored first, then a
        // debounced click listener goes on the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.closeComments();
            }
        });
        // One click runs two fragment methods in a fixed order, rad_guess_the_diagnosisClick then
        // rad_guess_the_diagnosisClcik, so the second sees any state the first changed.
        view = (View)finder.findRequiredView(source, co.evdator.doctor.R.id.rad_guess_the_diagnosis, "field 'rad_guess_the_diagnosis', method 'rad_guess_the_diagnosisClick', and method 'rad_guess_the_diagnosisClcik'");
        target.rad_guess_the_diagnosis = (RadioButton)finder.castView(view, co.evdator.doctor.R.id.rad_guess_the_diagnosis, "field 'rad_guess_the_diagnosis'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.rad_guess_the_diagnosisClick();
                target.rad_guess_the_diagnosisClcik();
            }
        });
        view = (View)finder.findRequiredView(source, co.evdator.doctor.R.id.rad_social, "field 'rad_social' and method 'rad_socialClcik'");
        target.rad_social = (RadioButton)finder.castView(view, co.evdator.doctor.R.id.rad_social, "field 'rad_social'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.rad_socialClcik();
            }
        });
        target.textViewCommentsCount = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363633, "field 'textViewCommentsCount'"), 2131363633, "field 'textViewCommentsCount'");
        target.ivComments = (ImageView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.ivComments, "field 'ivComments'"), co.evdator.doctor.R.id.ivComments, "field 'ivComments'");
        target.tvNoComments = (TextView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.tvNoComments, "field 'tvNoComments'"), co.evdator.doctor.R.id.tvNoComments, "field 'tvNoComments'");
        target.writeComment = (EditText)finder.castView((View)finder.findRequiredView(source, 2131363995, "field 'writeComment'"), 2131363995, "field 'writeComment'");
        // Only onTextChanged forwards to the fragment, so handleTextChange runs on every edit,
        // once per keystroke or paste, with the new text. afterTextChanged and beforeTextChanged
        // are left empty.
        view = (View)finder.findRequiredView(source, 2131362336, "field 'edtSearch' and method 'handleTextChange'");
        target.edtSearch = (EditText)finder.castView(view, 2131362336, "field 'edtSearch'");
        ((TextView)view).addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charsequence, int start, int before, int count)
            {
                // castParam casts the CharSequence to Editable. If it is not one, it throws with a
                // message naming onTextChanged's argument 0 and handleTextChange's parameter 0.
                target.handleTextChange((Editable)finder.castParam(charsequence, "onTextChanged", 0, "handleTextChange", 0));
            }
        });
        view = (View)finder.findRequiredView(source, co.evdator.doctor.R.id.img_clear, "field 'img_clear' and method 'clearSearch'");
        target.img_clear = (ImageView)finder.castView(view, co.evdator.doctor.R.id.img_clear, "field 'img_clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.clearSearch();
            }
        });
        // btn_post's click calls btn_postClick with the same debouncing as the other buttons. The
        // view is cast to Button, so a layout that puts a different view type at this id fails
        // here.
        view = (View)finder.findRequiredView(source, 2131362010, "field 'btn_post' and method 'btn_postClick'");
        target.btn_post = (Button)finder.castView(view, 2131362010, "field 'btn_post'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.btn_postClick();
            }
        });
        target.img = (ImageView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.img, "field 'img'"), co.evdator.doctor.R.id.img, "field 'img'");
        target.txt_no_search = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363894, "field 'txt_no_search'"), 2131363894, "field 'txt_no_search'");
        target.relSearch = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.relSearch, "field 'relSearch'"), co.evdator.doctor.R.id.relSearch, "field 'relSearch'");
        target.tvEmpty = (TextView)finder.castView((View)finder.findRequiredView(source, 2131363744, "field 'tvEmpty'"), 2131363744, "field 'tvEmpty'");
        target.tv_no_searches = (TextView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.tv_no_searches, "field 'tv_no_searches'"), co.evdator.doctor.R.id.tv_no_searches, "field 'tv_no_searches'");
        // The field videoViewLayout is filled from the id VideoViewLayout. Field and id names
        // differ in case, so a rename must change each on its own side.
        target.videoViewLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.VideoViewLayout, "field 'videoViewLayout'"), co.evdator.doctor.R.id.VideoViewLayout, "field 'videoViewLayout'");
        target.tvPlayingVideo = (TextView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.tvPlayingVideo, "field 'tvPlayingVideo'"), co.evdator.doctor.R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
        target.videoView = (VideoView)finder.castView((View)finder.findRequiredView(source, 2131363937, "field 'videoView'"), 2131363937, "field 'videoView'");
        target.tvActivityTitle = (TextView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.tvActivityTitle, "field 'tvActivityTitle'"), co.evdator.doctor.R.id.tvActivityTitle, "field 'tvActivityTitle'");
        target.btn_fav = (ImageView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.btn_fav, "field 'btn_fav'"), co.evdator.doctor.R.id.btn_fav, "field 'btn_fav'");
        target.img_back = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131362565, "field 'img_back'"), 2131362565, "field 'img_back'");
        target.btn_social_sort = (ImageView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.btn_social_sort, "field 'btn_social_sort'"), co.evdator.doctor.R.id.btn_social_sort, "field 'btn_social_sort'");
        // The field btn_social_search is bound to the view with id btn_social_filter, not to an id
        // of its own name. Changing either the layout id or the field must keep this pairing.
        target.btn_social_search = (ImageView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.btn_social_filter, "field 'btn_social_search'"), co.evdator.doctor.R.id.btn_social_filter, "field 'btn_social_search'");
        target.btn_social_notification = (ImageView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.btn_social_notification, "field 'btn_social_notification'"), co.evdator.doctor.R.id.btn_social_notification, "field 'btn_social_notification'");
        target.recyRecentSearch = (RecyclerView)finder.castView((View)finder.findRequiredView(source, co.evdator.doctor.R.id.recyRecentSearch, "field 'recyRecentSearch'"), co.evdator.doctor.R.id.recyRecentSearch, "field 'recyRecentSearch'");
        target.tabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(source, 2131363599, "field 'tabLayout'"), 2131363599, "field 'tabLayout'");
        ((View)finder.findRequiredView(source, co.evdator.doctor.R.id.img_search, "method 'edtSearchClick'")).setOnClickListener(new DebouncingOnClickListener() {

            // img_search gets no field on the fragment. Only its click is wired, and it calls
            // edtSearchClick rather than a method named for img_search.
            @Override
            public void doClick(View clicked)
            {
                target.edtSearchClick();
            }
        });
    }

    /**
     * Nulls each field that bind assigned, so the fragment no longer keeps the views after its
     * layout goes away. Listeners set in bind stay on the views and keep a reference to the
     * fragment until those views are released.
     */
    @Override
    public void unbind(T t)
    {
        t.layoutComment = null;
        t.txt_load = null;
        t.rel_search = null;
        t.rel_addpost = null;
        t.llLoadingIndicatorComments = null;
        t.llLoadingIndicator = null;
        t.ivCommentSend = null;
        t.commentsListView = null;
        t.commentsLayout = null;
        t.recyclerView = null;
        t.swipeContainer = null;
        t.ivCloseComments = null;
        t.rad_guess_the_diagnosis = null;
        t.rad_social = null;
        t.textViewCommentsCount = null;
        t.ivComments = null;
        t.tvNoComments = null;
        t.writeComment = null;
        t.edtSearch = null;
        t.img_clear = null;
        t.btn_post = null;
        t.img = null;
        t.txt_no_search = null;
        t.relSearch = null;
        t.tvEmpty = null;
        t.tv_no_searches = null;
        t.videoViewLayout = null;
        t.tvPlayingVideo = null;
        t.videoView = null;
        t.tvActivityTitle = null;
        t.btn_fav = null;
        t.img_back = null;
        t.btn_social_sort = null;
        t.btn_social_search = null;
        t.btn_social_notification = null;
        t.recyRecentSearch = null;
        t.tabLayout = null;
    }
}
