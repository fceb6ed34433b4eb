// Stand-in for RxCache 1.x EvictDynamicKey: asks to drop the cached data of one dynamic key.
package io.rx_cache;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
