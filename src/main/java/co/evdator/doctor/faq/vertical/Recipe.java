/*
 * Holds an immutable question and its answer list. The list is kept by reference, and the adapter
 * reads it as the child rows.
 */
package co.evdator.doctor.faq.vertical;

import java.util.List;

/** One FAQ question with its answer paragraphs. */
public class Recipe {

    private final String name;
    private final List<Ingredient> ingredients;

    public Recipe(String name, List<Ingredient> ingredients) {
        this.name = name;
        this.ingredients = ingredients;
    }

    public String getName() {
        return name;
    }

    public List<Ingredient> getIngredientList() {
        return ingredients;
    }
}
