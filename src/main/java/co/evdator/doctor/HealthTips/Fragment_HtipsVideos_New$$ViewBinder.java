/*
 * Wires six views of an inflated layout into the matching fields of a Fragment_HtipsVideos_New and
 * later releases them. bind looks each view up by its id inside source and casts it to the field's
 * widget type. unbind sets the same six fields back to null, so the fragment stops holding views
 * from a destroyed layout.
 */
package co.evdator.doctor.HealthTips;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class Fragment_HtipsVideos_New$$ViewBinder<T extends co.evdator.doctor.HealthTips.Fragment_HtipsVideos_New> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;

    // findRequiredView throws instead of returning null when the id is missing from source, and
    // the quoted field name is used in that error message. castView reports a wrong widget type
    // the same way.
    view = (View) finder.findRequiredView(source, 2131363590, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, 2131363590, "field 'swipeRefreshLayout'");


    view = (View) finder.findRequiredView(source, 2131363304, "field 'recy'");
    target.recy = (RecyclerView) finder.castView(view, 2131363304, "field 'recy'");


    view = (View) finder.findRequiredView(source, R.id.VideoViewLayout1, "field 'videoViewLayout'");
    target.videoViewLayout = (RelativeLayout) finder.castView(view, R.id.VideoViewLayout1, "field 'videoViewLayout'");


    view = (View) finder.findRequiredView(source, R.id.tvPlayingVideo1, "field 'tvPlayingVideo'");
    target.tvPlayingVideo = (TextView) finder.castView(view, R.id.tvPlayingVideo1, "field 'tvPlayingVideo'");


    view = (View) finder.findRequiredView(source, R.id.videoView1, "field 'videoView'");
    target.videoView = (VideoView) finder.castView(view, R.id.videoView1, "field 'videoView'");


    view = (View) finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = (RelativeLayout) finder.castView(view, R.id.relSearch, "field 'relSearch'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind fills, so any field added to bind needs a matching
    // null here.
    target.swipeRefreshLayout = null;


    target.recy = null;


    target.videoViewLayout = null;


    target.tvPlayingVideo = null;


    target.videoView = null;


    target.relSearch = null;
  }
}
