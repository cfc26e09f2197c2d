/*
 * Binds and releases the views of DetailsSpecialityActivity for ButterKnife. bind looks up each
 * view by its resource id in the source, casts it to the type of the matching field and stores it
 * in the target activity. unbind sets the same eighteen fields back to null. The activity's fields
 * must stay non-private and keep these exact names, since this class assigns them directly.
 */
package co.evdator.doctor.conference;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class DetailsSpecialityActivity$$ViewBinder<T extends DetailsSpecialityActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind in BaseActivity.onCreate, after the layout is set.
     * findRequiredView fails with an error naming the field when an id is absent from the inflated
     * layout, so every id here must exist in activity_details. castView then casts the view to the
     * field's declared type, for example TextView for number_tv or Button for register_btn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.number_tv = finder.castView((View) finder.findRequiredView(source, R.id.number_tv, "field 'number_tv'"), R.id.number_tv, "field 'number_tv'");
        target.register_btn = finder.castView((View) finder.findRequiredView(source, R.id.register_btn, "field 'register_btn'"), R.id.register_btn, "field 'register_btn'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.data_lv = finder.castView((View) finder.findRequiredView(source, R.id.data_lv, "field 'data_lv'"), R.id.data_lv, "field 'data_lv'");
        target.conference_message_tv = finder.castView((View) finder.findRequiredView(source, R.id.conference_message_tv, "field 'conference_message_tv'"), R.id.conference_message_tv, "field 'conference_message_tv'");
        target.date_tv = finder.castView((View) finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'"), R.id.date_tv, "field 'date_tv'");
        target.name_tv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
        target.contact_tv = finder.castView((View) finder.findRequiredView(source, R.id.contact_tv, "field 'contact_tv'"), R.id.contact_tv, "field 'contact_tv'");
        target.website_tv = finder.castView((View) finder.findRequiredView(source, R.id.website_tv, "field 'website_tv'"), R.id.website_tv, "field 'website_tv'");
        target.email_tv = finder.castView((View) finder.findRequiredView(source, R.id.email_tv, "field 'email_tv'"), R.id.email_tv, "field 'email_tv'");
        target.venue_tv = finder.castView((View) finder.findRequiredView(source, R.id.venue_tv, "field 'venue_tv'"), R.id.venue_tv, "field 'venue_tv'");
        target.organising_tv = finder.castView((View) finder.findRequiredView(source, R.id.organising_tv, "field 'organising_tv'"), R.id.organising_tv, "field 'organising_tv'");
        target.about_tv = finder.castView((View) finder.findRequiredView(source, R.id.about_tv, "field 'about_tv'"), R.id.about_tv, "field 'about_tv'");
        target.particpants_tv = finder.castView((View) finder.findRequiredView(source, R.id.particpants_tv, "field 'particpants_tv'"), R.id.particpants_tv, "field 'particpants_tv'");
        // The only binding whose id, tv_activity_title, is spelled differently from its field; the
        // quoted text is what an error message would show.
        target.tvActivityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'"), R.id.tv_activity_title, "field 'tvActivityTitle'");
        target.img_back = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        target.back_lv = finder.castView((View) finder.findRequiredView(source, R.id.back_lv, "field 'back_lv'"), R.id.back_lv, "field 'back_lv'");
        target.conference_titile_tv = finder.castView((View) finder.findRequiredView(source, R.id.conference_titile_tv, "field 'conference_titile_tv'"), R.id.conference_titile_tv, "field 'conference_titile_tv'");
    }

    /**
     * Nulls each field bound above so the activity no longer holds its views; code that reads
     * these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.number_tv = null;
        target.register_btn = null;
        target.swipeRefreshLayout = null;
        target.data_lv = null;
        target.conference_message_tv = null;
        target.date_tv = null;
        target.name_tv = null;
        target.contact_tv = null;
        target.website_tv = null;
        target.email_tv = null;
        target.venue_tv = null;
        target.organising_tv = null;
        target.about_tv = null;
        target.particpants_tv = null;
        target.tvActivityTitle = null;
        target.img_back = null;
        target.back_lv = null;
        target.conference_titile_tv = null;
    }
}
