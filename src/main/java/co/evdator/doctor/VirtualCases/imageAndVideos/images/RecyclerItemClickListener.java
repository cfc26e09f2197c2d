package co.evdator.doctor.VirtualCases.imageAndVideos.images;

import android.content.Context;

/**
 * The pickers' and chat menus' name for {@link co.evdator.doctor.VirtualCases.RecyclerItemClickListener}.
 */
public class RecyclerItemClickListener extends co.evdator.doctor.VirtualCases.RecyclerItemClickListener {

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
