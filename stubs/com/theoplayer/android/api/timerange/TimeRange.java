// Stand-in for the THEOplayer Android SDK (not served): TimeRange.
package com.theoplayer.android.api.timerange;

public final class TimeRange {
    private final double start;
    private final double end;

    public TimeRange(double start, double end) {
        this.start = start;
        this.end = end;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }
}
