/*
 * Connects a ChatActivity's view fields and click handlers to its layout. bind looks up each view
 * by resource id in the source obj, casts it to the field's declared type and stores it on the
 * activity; for eight views it also sets a click listener that calls the matching activity method.
 * unbind then sets the fields back to null. bind needs the layout already in place, since every
 * lookup is a required one.
 */
package co.evdator.doctor.VirtualCases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * The fields and methods reached through t must not be private, since this class in the same
 * package sets and calls them directly.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws an exception quoting its description string when the id is not
     * found in obj, and castView throws the same way on a type mismatch, so a layout change shows
     * up here at bind time.
     */
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // lay_send comes from R.id.lnr; field names and ids need not match, so trace each field to
        // the layout by the id used here, not by its name.
        t.lay_send = (RelativeLayout) finder.castView((View) finder.findRequiredView(obj, R.id.lnr, "field 'lay_send'"), R.id.lnr, "field 'lay_send'");
        t.scrollvw = (ScrollView) finder.castView((View) finder.findRequiredView(obj, R.id.scrollvw, "field 'scrollvw'"), R.id.scrollvw, "field 'scrollvw'");
        // Views that get a handler are fetched once into view, which serves both the field and the
        // listener; view is then reused for the next such lookup.
        View view = (View) finder.findRequiredView(obj, R.id.btn_send, "field 'btn_send' and method 'btn_sendClick'");
        t.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap calls btn_sendClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.btn_sendClick();
            }
        });
        t.edt_msg = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.edt_msg, "field 'edt_msg'"), R.id.edt_msg, "field 'edt_msg'");
        t.lnr_msg = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.lnr_msg, "field 'lnr_msg'"), R.id.lnr_msg, "field 'lnr_msg'");
        // One click on the title runs tvActivityTitleClick and then tvActivityTimeClick, in that
        // order, within the same debounced event.
        view = (View) finder.findRequiredView(obj, R.id.tvActivityTitle, "field 'tvActivityTitle', method 'tvActivityTitleClick', and method 'tvActivityTimeClick'");
        t.tvActivityTitle = (TextView) finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.tvActivityTitleClick();
                t.tvActivityTimeClick();
            }
        });
        t.txt_admindetail = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.txt_admindetail, "field 'txt_admindetail'"), R.id.txt_admindetail, "field 'txt_admindetail'");
        view = (View) finder.findRequiredView(obj, R.id.btn_attach, "field 'btn_attach' and method 'btn_attachClick'");
        // btn_attach is cast to TextView, so the layout view with this id must be a TextView or a
        // subclass such as Button.
        t.btn_attach = (TextView) finder.castView(view, R.id.btn_attach, "field 'btn_attach'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.btn_attachClick();
            }
        });
        view = (View) finder.findRequiredView(obj, R.id.btn_camera, "field 'btn_camera' and method 'btn_cameraClicked'");
        t.btn_camera = (Button) finder.castView(view, R.id.btn_camera, "field 'btn_camera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.btn_cameraClicked();
            }
        });
        t.recycler_view_chat = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recycler_view_chat, "field 'recycler_view_chat'"), R.id.recycler_view_chat, "field 'recycler_view_chat'");
        t.llInternetCheck = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.llInternetCheck, "field 'llInternetCheck'"), R.id.llInternetCheck, "field 'llInternetCheck'");
        // The listener is attached only after the cast, so a type mismatch on like_live_case fails
        // before any handler is set.
        view = (View) finder.findRequiredView(obj, R.id.like_live_case, "field 'like_live_case' and method 'like_live_caseClick'");
        t.like_live_case = (ImageView) finder.castView(view, R.id.like_live_case, "field 'like_live_case'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.like_live_caseClick();
            }
        });
        t.ivScrollDown = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.ivScrollDown, "field 'ivScrollDown'"), R.id.ivScrollDown, "field 'ivScrollDown'");
        t.txt_admindetail_cp = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.txt_admindetail_cp, "field 'txt_admindetail_cp'"), R.id.txt_admindetail_cp, "field 'txt_admindetail_cp'");
        // The R.id.btn_filter view is stored as btn_view_offline_health_tips, and its click calls
        // btn_ExitClicked.
        view = (View) finder.findRequiredView(obj, R.id.btn_filter, "field 'btn_view_offline_health_tips' and method 'btn_ExitClicked'");
        t.btn_view_offline_health_tips = (ImageView) finder.castView(view, R.id.btn_filter, "field 'btn_view_offline_health_tips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.btn_ExitClicked();
            }
        });
        t.qna_btn = (Button) finder.castView((View) finder.findRequiredView(obj, R.id.qna_btn, "field 'qna_btn'"), R.id.qna_btn, "field 'qna_btn'");
        // This lookup uses a literal id instead of an R.id constant; it has to equal the id of the
        // view used for img_back in the inflated layout, or the required lookup fails.
        view = (View) finder.findRequiredView(obj, 2131362565, "field 'img_back' and method 'tv_backClick'");
        t.img_back = (ImageView) finder.castView(view, 2131362565, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.tv_backClick();
            }
        });
        t.tv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'");
        t.rv_selectmessage = (RelativeLayout) finder.castView((View) finder.findRequiredView(obj, R.id.rv_selectmessage, "field 'rv_selectmessage'"), R.id.rv_selectmessage, "field 'rv_selectmessage'");
        t.img_back_select_message = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.img_back_select_message, "field 'img_back_select_message'"), R.id.img_back_select_message, "field 'img_back_select_message'");
        t.btn_reply_selectmessage = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.btn_reply_selectmessage, "field 'btn_reply_selectmessage'"), R.id.btn_reply_selectmessage, "field 'btn_reply_selectmessage'");
        t.btn_delete_selectmessage = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.btn_delete_selectmessage, "field 'btn_delete_selectmessage'"), R.id.btn_delete_selectmessage, "field 'btn_delete_selectmessage'");
        t.rv_reply_user_details = (RelativeLayout) finder.castView((View) finder.findRequiredView(obj, R.id.rv_reply_user_details, "field 'rv_reply_user_details'"), R.id.rv_reply_user_details, "field 'rv_reply_user_details'");
        t.doctorname_reply_message = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.doctorname_reply_message, "field 'doctorname_reply_message'"), R.id.doctorname_reply_message, "field 'doctorname_reply_message'");
        t.doctormsg_reply_message = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.doctormsg_reply_message, "field 'doctormsg_reply_message'"), R.id.doctormsg_reply_message, "field 'doctormsg_reply_message'");
        t.iv_reply_thumbnail = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.iv_reply_thumbnail, "field 'iv_reply_thumbnail'"), R.id.iv_reply_thumbnail, "field 'iv_reply_thumbnail'");
        t.iv_reply_close = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.iv_reply_close, "field 'iv_reply_close'"), R.id.iv_reply_close, "field 'iv_reply_close'");
        // reply_loading is cast to ProgressBar; like the rest it must exist in the layout even
        // when not visible, because the lookup is required.
        t.reply_loading = (ProgressBar) finder.castView((View) finder.findRequiredView(obj, R.id.reply_loading, "field 'reply_loading'"), R.id.reply_loading, "field 'reply_loading'");
        t.lnr_tagged_doctor = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.lnr_tagged_doctor, "field 'lnr_tagged_doctor'"), R.id.lnr_tagged_doctor, "field 'lnr_tagged_doctor'");
        // The tag list field reads the view with the id recyclerView, a different view from
        // recycler_view_chat bound above.
        t.tagRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recyclerView, "field 'tagRecyclerView'"), R.id.recyclerView, "field 'tagRecyclerView'");
        t.editTextSearch = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.editTextSearch, "field 'editTextSearch'"), R.id.editTextSearch, "field 'editTextSearch'");
        ((View) finder.findRequiredView(obj, R.id.tvInternetCheckRetry, "method 'tvInternetCheckRetryClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The retry view gets a listener but no field, so the activity reaches it here only
            // through tvInternetCheckRetryClick.
            public void doClick(View view) {
                t.tvInternetCheckRetryClick();
            }
        });
    }

    /**
     * Nulls each of the 31 fields bind set, so the activity no longer points at the views; the
     * click listeners stay on the views and are not cleared here.
     */
    public void unbind(T t) {
        t.lay_send = null;
        t.scrollvw = null;
        t.btn_send = null;
        t.edt_msg = null;
        t.lnr_msg = null;
        t.tvActivityTitle = null;
        t.txt_admindetail = null;
        t.btn_attach = null;
        t.btn_camera = null;
        t.recycler_view_chat = null;
        t.llInternetCheck = null;
        t.like_live_case = null;
        t.ivScrollDown = null;
        t.txt_admindetail_cp = null;
        t.btn_view_offline_health_tips = null;
        t.qna_btn = null;
        t.img_back = null;
        t.tv = null;
        t.rv_selectmessage = null;
        t.img_back_select_message = null;
        t.btn_reply_selectmessage = null;
        t.btn_delete_selectmessage = null;
        t.rv_reply_user_details = null;
        t.doctorname_reply_message = null;
        t.doctormsg_reply_message = null;
        t.iv_reply_thumbnail = null;
        t.iv_reply_close = null;
        t.reply_loading = null;
        t.lnr_tagged_doctor = null;
        t.tagRecyclerView = null;
        t.editTextSearch = null;
    }
}
