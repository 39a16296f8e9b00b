package moc.frenk.baal.analyse_ton_eye;

/**
 * Each difficulty sets the wrong taps that end a game and the seconds on the timer. Harder
 * difficulties give fewer of both, and ULTRA_HARD ends the game at the first wrong tap.
 */
public enum Difficulty {
    EASY(7,15),
    MEDIUM(5,10),
    HARD(3,7),
    ULTRA_HARD(0,5);

    int maxErrors;
    int timeLimit;

    Difficulty(int maxErrors, int timeLimit) {
        this.maxErrors = maxErrors;
        this.timeLimit = timeLimit;
    }

    public int getMaxErrors() {
        return maxErrors;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
