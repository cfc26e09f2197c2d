/*
 * Glide target that shows placeholder, error and loaded images as a ViewGroup's background rather
 * than in an ImageView. Each Glide lifecycle callback writes its drawable to the background. A
 * loaded resource is passed to setResource, so each subclass chooses how to turn it into a
 * background. getCurrentDrawable and setDrawable implement GlideAnimation.ViewAdapter, so a Glide
 * animation can read and replace that background.
 */
package co.evdator.doctor.conference.custom;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class ViewGroupTarget<Z> extends ViewTarget<ViewGroup, Z> implements GlideAnimation.ViewAdapter
{

    public ViewGroupTarget(ViewGroup view)
    {
        super(view);
    }

    @Override
    public Drawable getCurrentDrawable()
    {
        return view.getBackground();
    }

    @Override
    public void setDrawable(Drawable drawable)
    {
        view.setBackground(drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder)
    {
        view.setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        view.setBackground(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder)
    {
        view.setBackground(placeholder);
    }

    /**
     * The animation argument is ignored, so the resource is applied at once through setResource.
     */
    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation)
    {
        setResource(resource);
    }

    protected abstract void setResource(Z resource);
}
