/*
 * Glide target that sets a loaded Bitmap as a LinearLayout's background.
 */
package co.evdator.doctor.conference.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

public class LinearLayoutTarget extends ViewGroupTarget<Bitmap>
{

    private final Context context;

    public LinearLayoutTarget(Context context, LinearLayout layout)
    {
        super(layout);
        this.context = context;
    }

    @Override
    protected void setResource(Bitmap resource)
    {
        // Alpha applies to the whole layout, including its children, not only to the background
        // image.
        view.setAlpha(0.5f);

        view.setBackground(new BitmapDrawable(context.getResources(), resource));
    }
}
