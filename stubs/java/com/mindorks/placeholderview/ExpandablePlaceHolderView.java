// Stand-in for the mindorks PlaceHolderView library's ExpandablePlaceHolderView (not served by
// Maven Central). Only the members the app calls. It lists the objects added with addView in a
// vertical RecyclerView: each is inflated from its class's @Layout, its @View/@Toggle fields are
// bound, its @Click methods wired, its @ParentPosition/@ChildPosition fields set and its @Resolve
// methods called. An object of a @Parent class heads the objects added after it; those rows show
// only while the parent is expanded (a tap on its @Toggle view, or on the whole row, toggles it,
// calling @Expand or @Collapse). With @SingleTop only one parent is expanded at a time.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ExpandablePlaceHolderView extends RecyclerView {

    private final List<Object> items = new ArrayList<>();
    private final List<Object> visible = new ArrayList<>();
    private final Map<Object, Boolean> expanded = new IdentityHashMap<>();
    private final Map<Object, int[]> positions = new IdentityHashMap<>();

    public ExpandablePlaceHolderView(Context context) {
        super(context);
        init(context);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ItemAdapter());
    }

    public ExpandablePlaceHolderView addView(Object resolver) {
        items.add(resolver);
        refresh();
        return this;
    }

    /** Drops every added object (the rows, not the RecyclerView's own child views). */
    @Override
    public void removeAllViews() {
        items.clear();
        expanded.clear();
        refresh();
    }

    private static boolean isParent(Object o) {
        return o.getClass().isAnnotationPresent(Parent.class);
    }

    private void refresh() {
        visible.clear();
        positions.clear();
        Object parent = null;
        int parentIndex = -1;
        int childIndex = 0;
        for (Object item : items) {
            if (isParent(item)) {
                parent = item;
                parentIndex++;
                childIndex = 0;
                positions.put(item, new int[]{parentIndex, -1});
                visible.add(item);
            } else {
                positions.put(item, new int[]{parentIndex, parent == null ? -1 : childIndex++});
                if (parent == null || expanded.containsKey(parent)) {
                    visible.add(item);
                }
            }
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void toggle(Object parent) {
        if (expanded.containsKey(parent)) {
            expanded.remove(parent);
        } else {
            if (parent.getClass().isAnnotationPresent(SingleTop.class)) {
                expanded.clear();
            }
            expanded.put(parent, Boolean.TRUE);
        }
        refresh();
    }

    private static void call(Object target, Class<? extends Annotation> annotation) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(annotation)) {
                invoke(target, m);
            }
        }
    }

    private static void invoke(Object target, Method m) {
        try {
            m.setAccessible(true);
            m.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bind(Object item, android.view.View itemView) {
        try {
            boolean hasToggle = false;
            for (Field f : item.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.isAnnotationPresent(View.class)) {
                    f.set(item, itemView.findViewById(f.getAnnotation(View.class).value()));
                } else if (f.isAnnotationPresent(Toggle.class)) {
                    android.view.View toggleView = itemView.findViewById(f.getAnnotation(Toggle.class).value());
                    f.set(item, toggleView);
                    if (toggleView != null && isParent(item)) {
                        hasToggle = true;
                        toggleView.setOnClickListener(v -> toggle(item));
                    }
                } else if (f.isAnnotationPresent(ParentPosition.class)) {
                    f.setInt(item, positions.get(item)[0]);
                } else if (f.isAnnotationPresent(ChildPosition.class)) {
                    f.setInt(item, positions.get(item)[1]);
                }
            }
            if (isParent(item) && !hasToggle) {
                itemView.setOnClickListener(v -> toggle(item));
            }
            for (Method m : item.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(Click.class)) {
                    android.view.View clickView = itemView.findViewById(m.getAnnotation(Click.class).value());
                    if (clickView != null) {
                        clickView.setOnClickListener(v -> invoke(item, m));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        call(item, Resolve.class);
        if (isParent(item)) {
            call(item, expanded.containsKey(item) ? Expand.class : Collapse.class);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return visible.get(position).getClass().getAnnotation(Layout.class).value();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
            android.view.View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bind(visible.get(position), holder.itemView);
        }

        @Override
        public int getItemCount() {
            return visible.size();
        }
    }
}
