/*
 * Copies each required view from the activity's inflated layout into the matching
 * AggregatorSearchActivity field, and clears them all again on unbind. The finder looks up each
 * view by resource id in the source and casts it to the field's declared type. Bind must therefore
 * run before any of those fields is used, and unbind only after the last use.
 */
package co.evdator.doctor.aggregator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.new_ads.AdsRelativeLayout;

/**
 * Generic over T, so the same binder serves AggregatorSearchActivity and any subclass; it writes
 * the package-private fields directly, which works because it sits in the same package.
 */
public class AggregatorSearchActivity$$ViewBinder<T extends AggregatorSearchActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One scratch View is reused for every field: each pair of calls first finds the view by
        // id, then casts it into the field, and the quoted text names the field in the error the
        // finder raises for a missing view or a wrong type.
        View v;
        v = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(v, R.id.title_tv, "field 'title_tv'");
        v = finder.findRequiredView(source, R.id.articles_tv, "field 'articles_tv'");
        target.articles_tv = finder.castView(v, R.id.articles_tv, "field 'articles_tv'");
        v = finder.findRequiredView(source, R.id.books_tv, "field 'books_tv'");
        target.books_tv = finder.castView(v, R.id.books_tv, "field 'books_tv'");
        v = finder.findRequiredView(source, R.id.case_tv, "field 'case_tv'");
        target.case_tv = finder.castView(v, R.id.case_tv, "field 'case_tv'");
        v = finder.findRequiredView(source, R.id.clinical_tv, "field 'clinical_tv'");
        target.clinical_tv = finder.castView(v, R.id.clinical_tv, "field 'clinical_tv'");
        v = finder.findRequiredView(source, R.id.conference_tv, "field 'conference_tv'");
        target.conference_tv = finder.castView(v, R.id.conference_tv, "field 'conference_tv'");
        v = finder.findRequiredView(source, R.id.icd_tv, "field 'icd_tv'");
        target.icd_tv = finder.castView(v, R.id.icd_tv, "field 'icd_tv'");
        v = finder.findRequiredView(source, R.id.ls_tv, "field 'ls_tv'");
        target.ls_tv = finder.castView(v, R.id.ls_tv, "field 'ls_tv'");
        v = finder.findRequiredView(source, R.id.news_tv, "field 'news_tv'");
        target.news_tv = finder.castView(v, R.id.news_tv, "field 'news_tv'");
        v = finder.findRequiredView(source, R.id.quiz_tv, "field 'quiz_tv'");
        target.quiz_tv = finder.castView(v, R.id.quiz_tv, "field 'quiz_tv'");
        v = finder.findRequiredView(source, R.id.videos_tv, "field 'videos_tv'");
        target.videos_tv = finder.castView(v, R.id.videos_tv, "field 'videos_tv'");
        v = finder.findRequiredView(source, R.id.podcasts_tv, "field 'podcasts_tv'");
        target.podcasts_tv = finder.castView(v, R.id.podcasts_tv, "field 'podcasts_tv'");
        v = finder.findRequiredView(source, R.id.health_tv, "field 'health_tv'");
        target.health_tv = finder.castView(v, R.id.health_tv, "field 'health_tv'");
        v = finder.findRequiredView(source, R.id.desc_tv, "field 'desc_tv'");
        target.desc_tv = finder.castView(v, R.id.desc_tv, "field 'desc_tv'");
        v = finder.findRequiredView(source, R.id.read_more_tv, "field 'read_more_tv'");
        target.read_more_tv = finder.castView(v, R.id.read_more_tv, "field 'read_more_tv'");
        // The cast type comes from the field being assigned, so img_back becomes an ImageView and
        // the last two a Button and an AdsRelativeLayout rather than TextViews.
        v = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(v, R.id.img_back, "field 'img_back'");
        v = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
        target.txt_no_search = finder.castView(v, R.id.txt_no_search, "field 'txt_no_search'");
        v = finder.findRequiredView(source, R.id.secondOpinionBtn, "field 'secondOpinionBtn'");
        target.secondOpinionBtn = finder.castView(v, R.id.secondOpinionBtn, "field 'secondOpinionBtn'");
        v = finder.findRequiredView(source, R.id.adsRelativelayout, "field 'adsRelativelayout'");
        target.adsRelativelayout = finder.castView(v, R.id.adsRelativelayout, "field 'adsRelativelayout'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity stops holding those
     * views; flowLayout is not touched because bind never assigns it.
     */
    @Override
    public void unbind(T target) {
        target.title_tv = null;
        target.articles_tv = null;
        target.books_tv = null;
        target.case_tv = null;
        target.clinical_tv = null;
        target.conference_tv = null;
        target.icd_tv = null;
        target.ls_tv = null;
        target.news_tv = null;
        target.quiz_tv = null;
        target.videos_tv = null;
        target.podcasts_tv = null;
        target.health_tv = null;
        target.desc_tv = null;
        target.read_more_tv = null;
        target.img_back = null;
        target.txt_no_search = null;
        target.secondOpinionBtn = null;
        target.adsRelativelayout = null;
    }

}
