/*
 * Uses ExpandableRecyclerAdapter with Recipe as the parent and Ingredient as the child. Each
 * parent row shows the question's name and an arrow that flips while the question is open. Each
 * child row shows one answer paragraph. The base class handles expanding on tap and the row
 * layout; this class only inflates and fills the two layouts.
 */
package co.evdator.doctor.faq.vertical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.faq.ChildViewHolder;
import co.evdator.doctor.faq.ExpandableRecyclerAdapter;

import java.util.List;

/** FAQ questions as parent rows; a tapped question shows its answer paragraphs below it. */
public class RecipeAdapter extends ExpandableRecyclerAdapter<Recipe, Ingredient> {

    /**
     * Created once from the context passed in and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    public RecipeAdapter(Context context, @NonNull List<Recipe> recipes) {
        // The base constructor builds the row table, and that calls getChildList. This works
        // before the inflater is set because getChildList doesn't use it.
        super(recipes);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected List<Ingredient> getChildList(Recipe parent) {
        // Returns the recipe's own list, so the base class counts and indexes exactly those
        // ingredients.
        return parent.getIngredientList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateParentViewHolder(@NonNull ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough for a row
        // that needs no extra fields. The bind method looks up its views by id each time.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.faq_recipe_view, parent, false)) {
        };
    }

    @Override
    public ChildViewHolder<Ingredient> onCreateChildViewHolder(@NonNull ViewGroup parent) {
        // Passing false to inflate sizes the view with the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        return new ChildViewHolder<>(inflater.inflate(R.layout.faq_ingredient_view, parent, false));
    }

    @Override
    public void onBindParentViewHolder(@NonNull RecyclerView.ViewHolder holder, int parentPosition, @NonNull Recipe recipe, boolean isExpanded) {
        ((TextView) holder.itemView.findViewById(R.id.recipe_textview)).setText(recipe.getName());
        // Rotating 180 degrees turns the arrow upside down while open, and 0 restores it when
        // shut.
        holder.itemView.findViewById(R.id.arrow_expand_imageview).setRotation(isExpanded ? 180 : 0);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder<Ingredient> holder, int parentPosition, int childPosition, @NonNull Ingredient ingredient) {
        TextView text = holder.itemView.findViewById(R.id.ingredient_textview);
        text.setText(ingredient.getName());
        // A hidden ingredient still takes a row in the flat list; GONE only collapses its text so
        // the row takes no space.
        text.setVisibility(ingredient.isShown() ? View.VISIBLE : View.GONE);
    }
}
