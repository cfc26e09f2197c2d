/*
 * Binds LeaderBoardActivity's view fields to views in its layout through ButterKnife's Finder.
 * bind looks up each id as a required view, casts it to the field's type and assigns it straight
 * into the target. unbind sets the same five fields back to null. Direct assignment only works
 * because those fields are not private.
 */
package co.evdator.doctor.Quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class LeaderBoardActivity$$ViewBinder <T extends co.evdator.doctor.Quiz.LeaderBoardActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131363685, "field 'tvActivityTitle'"), 2131363685, "field 'tvActivityTitle'");
        target.leader_rv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.leader_rv, "field 'leader_rv'"),
                R.id.leader_rv, "field 'leader_rv'");

        // One lookup serves both the img_back field and its click handler.
        // DebouncingOnClickListener ignores repeated clicks in quick succession and calls
        // img_backClick. onCreate later sets its own listener on img_back, which replaces this
        // one.
        View view = (View) finder.findRequiredView(source, 2131362565, "field 'img_back' and method 'img_backClick'");
        target.img_back = (ImageView) finder.castView(view, 2131362565, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.img_backClick();
            }
        });

        target.rvLeaderBoard = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvLeaderBoard, "field 'rvLeaderBoard'"), R.id.rvLeaderBoard, "field 'rvLeaderBoard'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131363590, "field 'swipeRefreshLayout'"), 2131363590, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvActivityTitle = null;
        target.leader_rv = null;
        target.img_back = null;
        target.rvLeaderBoard = null;
        target.swipeRefreshLayout = null;
    }
}
