/*
 * Immutable settings for one level, fixed at construction and holding no logic; number has no
 * getter, so only the row count, column count and alpha can be read from outside.
 */
package moc.frenk.baal.analyse_ton_eye;

/**
 * One level of the board: its size, its index and the alpha that the target cell is drawn with.
 */
public class GameLevel {
    private final int rowCount;
    private final int columnCount;
    private final int number;
    /**
     * GameFieldTest compares it with Color.alpha, so it lies in 0–255: it expects 218 on the 2×2
     * board and 254 on the 9×9 one.
     */
    private final int alpha;

    public GameLevel(int rowCount, int columnCount, int number, int alpha) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.number = number;
        this.alpha = alpha;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getAlpha() {
        return alpha;
    }
}
