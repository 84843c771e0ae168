// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM:
// what changed in a live collection between two deliveries. Deletion ranges index the old list,
// insertion and change ranges the new one; a row that moved counts as deleted and inserted.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public final class OrderedCollectionChangeSet {

    public enum State {
        INITIAL,
        UPDATE,
        ERROR
    }

    public static final class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final State state;
    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;

    OrderedCollectionChangeSet(State state, int[] deletions, int[] insertions, int[] changes) {
        this.state = state;
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public State getState() {
        return state;
    }

    public int[] getDeletions() {
        return deletions.clone();
    }

    public int[] getInsertions() {
        return insertions.clone();
    }

    public int[] getChanges() {
        return changes.clone();
    }

    public Range[] getDeletionRanges() {
        return ranges(deletions);
    }

    public Range[] getInsertionRanges() {
        return ranges(insertions);
    }

    public Range[] getChangeRanges() {
        return ranges(changes);
    }

    public Throwable getError() {
        return null;
    }

    boolean isEmpty() {
        return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
    }

    /** Joins ascending indices into runs, e.g. 1,2,3,7 gives (1,3) and (7,1). */
    private static Range[] ranges(int[] indices) {
        List<Range> result = new ArrayList<>();
        int i = 0;
        while (i < indices.length) {
            int start = indices[i];
            int length = 1;
            while (i + length < indices.length && indices[i + length] == start + length) {
                length++;
            }
            result.add(new Range(start, length));
            i += length;
        }
        return result.toArray(new Range[0]);
    }
}
