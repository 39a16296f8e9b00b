package moc.frenk.baal.analyse_ton_eye;

/**
 * Each level has an interval range. Harder levels use smaller bounds, and ULTRA_HARD starts at
 * zero.
 */
public enum Difficulty {
    EASY(7,15),
    MEDIUM(5,10),
    HARD(3,7),
    ULTRA_HARD(0,5);

    int minInterval;
    int maxInterval;

    Difficulty(int minInterval, int maxInterval) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public int getMaxInterval() {
        return maxInterval;
    }
}
