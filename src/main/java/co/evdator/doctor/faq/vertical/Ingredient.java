/*
 * Holds an immutable answer text and a flag that RecipeAdapter uses to show or hide its row.
 */
package co.evdator.doctor.faq.vertical;

/** One answer paragraph under a FAQ question. */
public class Ingredient {

    private final String name;
    private final boolean shown;

    public Ingredient(String name, boolean shown) {
        this.name = name;
        this.shown = shown;
    }

    public String getName() {
        return name;
    }

    public boolean isShown() {
        return shown;
    }
}
