// Stand-in for RxCache 1.x DynamicKey: the key that splits one provider's cache.
package io.rx_cache;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
