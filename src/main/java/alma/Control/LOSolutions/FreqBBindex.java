package alma.Control.LOSolutions;

/**
 * Sky frequency paired with its baseband index.
 */
class FreqBBindex {
    /**
     * Both values are stored as given, with no range check.
     */
    FreqBBindex(double skyFreqHz, int index) {
        this.skyFreqHz = skyFreqHz;
        this.index = index;
    }
    double skyFreqHz;
    int    index;
}
