// Stand-in for Glide's GroupedLinkedMap.LinkedEntry (private in the served Glide): one group of
// pooled values under a key, linked both ways; a new entry links to itself.
package bitmappool;

import java.util.ArrayList;
import java.util.List;

public class PoolEntry {
    public final PoolKey key;
    public List<Object> values;
    public PoolEntry next;
    public PoolEntry prev;

    public PoolEntry(PoolKey key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
