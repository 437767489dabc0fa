// Stand-in for the THEOplayer Android SDK (not served): TimeRanges.
package com.theoplayer.android.api.timerange;

import java.util.Iterator;
import java.util.List;

public final class TimeRanges implements Iterable<TimeRange> {
    private final List<TimeRange> ranges;

    public TimeRanges(List<TimeRange> ranges) {
        this.ranges = ranges;
    }

    @Override
    public Iterator<TimeRange> iterator() {
        return ranges.iterator();
    }
}
