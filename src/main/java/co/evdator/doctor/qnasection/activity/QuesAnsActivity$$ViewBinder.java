/*
 * Binds QuesAnsActivity's three view fields, hosted_tv, img_back and tv_back, each through a
 * required lookup and a cast to the field's type. unbind sets the same three fields to null.
 * onCreate uses hosted_tv, img_back and tv_back, so binding must finish before that.
 */
package co.evdator.doctor.qnasection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class QuesAnsActivity$$ViewBinder<T extends QuesAnsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hosted_tv, "field 'hosted_tv'");
    target.hosted_tv = (TextView) finder.castView(view, R.id.hosted_tv, "field 'hosted_tv'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  @Override
  public void unbind(T target) {
    target.hosted_tv = null;
    target.img_back = null;
    target.tv_back = null;
  }
}
