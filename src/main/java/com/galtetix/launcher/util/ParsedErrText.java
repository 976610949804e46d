package com.galtetix.launcher.util;

import android.text.SpannableString;

import java.util.Collections;
import java.util.List;

/**
 * Immutable pair of a SpannableString and a list of ErrSegment records, each holding an id with
 * start and end ints. EMPTY is a shared instance with empty text and no segments.
 */
public final class ParsedErrText {

    public static final ParsedErrText EMPTY =
            new ParsedErrText(new SpannableString(""), Collections.<ErrSegment>emptyList());

    private final SpannableString text;
    private final List<ErrSegment> segments;

    public ParsedErrText(SpannableString text, List<ErrSegment> segments) {
        this.text = text;
        // Null segments become an immutable empty list, so getSegments never returns null; the
        // text is stored as given.
        this.segments = segments == null ? Collections.<ErrSegment>emptyList() : segments;
    }

    public SpannableString getText() {
        return text;
    }

    public List<ErrSegment> getSegments() {
        return segments;
    }

    public static final class ErrSegment {
        public final int id;
        public final int start;
        public final int end;

        public ErrSegment(int id, int start, int end) {
            this.id = id;
            this.start = start;
            this.end = end;
        }
    }
}
