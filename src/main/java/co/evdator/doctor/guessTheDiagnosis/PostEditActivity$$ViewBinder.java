/*
 * Binds the views of PostEditActivity's layout to its fields and wires their listeners, using
 * ButterKnife's Finder to look up each view ID in the given source. Typing in etPostText calls
 * handleTextChange. Taps go to btnAddNewPost (btnSharePost), btnAddNewPostClicked (btnPost),
 * img_backClick (img_back) and tv_backClick (btn_back). bind must run before the activity touches
 * these fields. unbind clears the fields again.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * T is bound to PostEditActivity, so the fields and handler methods assigned here must stay
 * visible to this class and keep these names.
 */
public class PostEditActivity$$ViewBinder<T extends PostEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the ID is absent from the source,
        // so every view named here must exist in the layout.
        view = finder.findRequiredView(source, R.id.relativeLayoutAddImage, "field 'relativeLayoutAddImage'");
        target.relativeLayoutAddImage = finder.castView(view, R.id.relativeLayoutAddImage, "field 'relativeLayoutAddImage'");
        view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
        target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
        // Only onTextChanged forwards anything; castParam casts the CharSequence argument to the
        // Editable that handleTextChange expects.
        view = finder.findRequiredView(source, R.id.etPostText, "field 'etPostText' and method 'handleTextChange'");
        target.etPostText = finder.castView(view, R.id.etPostText, "field 'etPostText'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.handleTextChange(finder.<Editable>castParam(p0, "onTextChanged", 0, "handleTextChange", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.item_image, "field 'mItemImage'");
        target.mItemImage = finder.castView(view, R.id.item_image, "field 'mItemImage'");
        view = finder.findRequiredView(source, R.id.btnSharePost, "field 'btnSharePost' and method 'btnAddNewPost'");
        target.btnSharePost = finder.castView(view, R.id.btnSharePost, "field 'btnSharePost'");
        // The debouncing listener drops further taps that arrive before the first tap's re-enable
        // has run on the main thread, so one tap starts only one send.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.btnAddNewPost();
            }
        });
        view = finder.findRequiredView(source, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
        target.llLoadingIndicator = finder.castView(view, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
        view = finder.findRequiredView(source, R.id.tvCharLeft, "field 'tvCharLeft'");
        target.tvCharLeft = finder.castView(view, R.id.tvCharLeft, "field 'tvCharLeft'");
        view = finder.findRequiredView(source, R.id.tvVideoIndicator, "field 'tvVideoIndicator'");
        target.tvVideoIndicator = finder.castView(view, R.id.tvVideoIndicator, "field 'tvVideoIndicator'");
        view = finder.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'btnAddNewPostClicked'");
        target.btnPost = finder.castView(view, R.id.btnPost, "field 'btnPost'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.btnAddNewPostClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.relativeLayoutImage, "field 'relativeLayoutImage'");
        target.relativeLayoutImage = finder.castView(view, R.id.relativeLayoutImage, "field 'relativeLayoutImage'");
        view = finder.findRequiredView(source, R.id.recyimages, "field 'recyimages'");
        target.recyimages = finder.castView(view, R.id.recyimages, "field 'recyimages'");
        // The description names only a method, so this view and btn_back below get click handlers
        // but no field.
        view = finder.findRequiredView(source, R.id.img_back, "method 'img_backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.img_backClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'tv_backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tv_backClick();
            }
        });
    }

    /**
     * Only the field references are cleared; listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.relativeLayoutAddImage = null;
        target.ivUserImage = null;
        target.etPostText = null;
        target.mItemImage = null;
        target.btnSharePost = null;
        target.llLoadingIndicator = null;
        target.tvCharLeft = null;
        target.tvVideoIndicator = null;
        target.btnPost = null;
        target.relativeLayoutImage = null;
        target.recyimages = null;
    }
}
