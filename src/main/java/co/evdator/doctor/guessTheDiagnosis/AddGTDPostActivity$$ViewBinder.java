/*
 * Connects the views of a layout to the fields of an AddGTDPostActivity and routes their events to
 * its methods. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target, then hooks listeners. Text edits on etPostText go to
 * handleTextChange. Taps on btnSharePost, btnPost, img_back and btn_back go to btnAddNewPost,
 * btnAddNewPostClicked, img_backClick and tv_backClick. bind must run after the layout is set,
 * because every lookup is required, and unbind clears the same nine fields so the activity stops
 * holding those views.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class AddGTDPostActivity$$ViewBinder<T extends AddGTDPostActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing from source, so
        // a layout lacking any of these ids stops the bind at that lookup.
        view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
        target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
        view = finder.findRequiredView(source, R.id.etPostText, "field 'etPostText' and method 'handleTextChange'");
        // The watcher below is attached to the raw view as a TextView, and it captures finder and
        // target, which is why both parameters of bind are final.
        target.etPostText = finder.castView(view, R.id.etPostText, "field 'etPostText'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards. The CharSequence is cast to Editable through
                // castParam, so handleTextChange sees the text after each edit: on the first
                // keystroke its length goes from 0 to 1 and the share button is enabled.
                target.handleTextChange(finder.<Editable>castParam(p0, "onTextChanged", 0, "handleTextChange", 0));
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.item_image, "field 'mItemImage'");
        target.mItemImage = finder.castView(view, R.id.item_image, "field 'mItemImage'");
        view = finder.findRequiredView(source, R.id.btnSharePost, "field 'btnSharePost' and method 'btnAddNewPost'");
        target.btnSharePost = finder.castView(view, R.id.btnSharePost, "field 'btnSharePost'");
        // DebouncingOnClickListener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap calls btnAddNewPost once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.btnAddNewPost();
                    }
                });
        view = finder.findRequiredView(source, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
        target.llLoadingIndicator = finder.castView(view, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
        view = finder.findRequiredView(source, R.id.tvCharLeft, "field 'tvCharLeft'");
        target.tvCharLeft = finder.castView(view, R.id.tvCharLeft, "field 'tvCharLeft'");
        view = finder.findRequiredView(source, R.id.tvVideoIndicator, "field 'tvVideoIndicator'");
        target.tvVideoIndicator = finder.castView(view, R.id.tvVideoIndicator, "field 'tvVideoIndicator'");
        view = finder.findRequiredView(source, R.id.recyimages, "field 'recyimages'");
        target.recyimages = finder.castView(view, R.id.recyimages, "field 'recyimages'");
        view = finder.findRequiredView(source, R.id.edtAns, "field 'edtAns'");
        target.edtAns = finder.castView(view, R.id.edtAns, "field 'edtAns'");
        // btnPost and the two back views only get listeners, and no field is stored for them, so
        // unbind has nothing to clear for these three.
        view = finder.findRequiredView(source, R.id.btnPost, "method 'btnAddNewPostClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.btnAddNewPostClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.img_back, "method 'img_backClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.img_backClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'tv_backClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.tv_backClick();
                    }
                });
    }

    /**
     * Only fields filled in bind are nulled. The listeners set on btnPost, img_back and btn_back
     * are left on their views.
     */
    @Override public void unbind(T target) {
        target.ivUserImage = null;
        target.etPostText = null;
        target.mItemImage = null;
        target.btnSharePost = null;
        target.llLoadingIndicator = null;
        target.tvCharLeft = null;
        target.tvVideoIndicator = null;
        target.recyimages = null;
        target.edtAns = null;
    }
}
