/*
 * Immutable value set once in the constructor; the two ints are Android resource ids rather than
 * the picture or text, so a screen must resolve them through its resources before showing them.
 */
package moc.frenk.baal.analyse_ton_eye;

/**
 * The animal whose vision matches a level reached: its name, picture and description.
 */
public class AnimalVision {
    private final String name;
    private final int imageResId;
    private final int descriptionResId;

    public AnimalVision(String name, int imageResId, int descriptionResId) {
        this.name = name;
        this.imageResId = imageResId;
        this.descriptionResId = descriptionResId;
    }

    public String getName() {
        return name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }
}
