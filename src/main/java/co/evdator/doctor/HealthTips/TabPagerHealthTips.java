/*
 * Feeds the three health-tips pages to a ViewPager and gives each tab an icon-only title. Pages
 * are created by position, and each title is a single space covered by an ImageSpan. The drawable
 * is the dotted variant when that page's flag equals 1 and the plain one otherwise. Flags come
 * from the constructor or updateTitleData and are read only when a title is requested.
 */
package co.evdator.doctor.HealthTips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.evdator.doctor.R;

public class TabPagerHealthTips extends FragmentPagerAdapter {
    /**
     * Plain icons sit at indices 0 to 2 and dotted icons at 3 to 5, so the dotted index is
     * position + 3, for example images gives 4.
     */
    private final int[] imageResId = {R.drawable.ic_tab_article, R.drawable.ic_tab_image, R.drawable.ic_tab_video,
            R.drawable.ic_tab_article_dot, R.drawable.ic_tab_image_dot, R.drawable.ic_tab_video_dot};
    public static int int_items = 3;
    Context context;
    Drawable image0, image1, image2;

    /**
     * Only the exact value 1 picks a dotted icon; a count of 0, 2 or 5 shows the plain one.
     */
    int isNewPost, isNewImg,  isNewVdo;

    public TabPagerHealthTips(FragmentManager fm, Context context, int isNewPostHtips, int isNewImgHtips, int isNewVideoHtips) {
        super(fm);
        this.context = context;
        this.isNewPost = isNewPostHtips;
        this.isNewImg = isNewImgHtips;
        this.isNewVdo = isNewVideoHtips;
    }

    /**
     * FragmentPagerAdapter calls this when it needs a fragment for a position. The default branch
     * covers position 2 and any other value.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentHealthTipsPost();
            case 1:
                return new FragmentHealthTipsImages();
            default:
                return new FragmentHealthTipsVideos();
        }
    }
    @Override
    public int getCount() {
        return int_items;
    }

    /**
     * Only stores the flags; nothing here tells the pager, so icons change the next time
     * getPageTitle is called.
     */
    public void updateTitleData(int newPostVal, int newImgVal, int newVideoVal) {
        this.isNewPost = newPostVal;
        this.isNewImg = newImgVal;
        this.isNewVdo = newVideoVal;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0 :
                SpannableString sb1;

                // A fresh drawable is loaded for each call, and the field keeps only the most
                // recent one.
                if (isNewPost == 1) {
                    image0 = ContextCompat.getDrawable(context, imageResId[3]);
                }else{
                    image0 = ContextCompat.getDrawable(context, imageResId[position]);
                }
                image0.setBounds(0, 0, image0.getIntrinsicWidth(), image0.getIntrinsicHeight());
                sb1 = new SpannableString(" ");
                ImageSpan imageSpan0 = new ImageSpan(image0, DynamicDrawableSpan.ALIGN_BOTTOM);
                sb1.setSpan(imageSpan0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sb1;
            case 1 :
                SpannableString sb2;
                if (isNewImg==1){
                    image1 = ContextCompat.getDrawable(context, imageResId[4]);
                }else{
                    image1 = ContextCompat.getDrawable(context, imageResId[position]);
                }
                image1.setBounds(0, 0, image1.getIntrinsicWidth(), image1.getIntrinsicHeight());
                sb2 = new SpannableString(" ");
                ImageSpan imageSpan1 = new ImageSpan(image1, DynamicDrawableSpan.ALIGN_BOTTOM);
                sb2.setSpan(imageSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sb2;
            case 2:
                SpannableString sb3;
                if (isNewVdo==1){
                    image2 = ContextCompat.getDrawable(context, imageResId[5]);
                }else{
                    image2 = ContextCompat.getDrawable(context, imageResId[position]);
                }
                image2.setBounds(0, 0, image2.getIntrinsicWidth(), image2.getIntrinsicHeight());
                sb3 = new SpannableString(" ");
                ImageSpan imageSpan2 = new ImageSpan(image2, DynamicDrawableSpan.ALIGN_BOTTOM);
                sb3.setSpan(imageSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sb3;
        }
        return null;
    }
}
