// Stand-in for RxCache 1.x Reply: cached data and where it came from.
package io.rx_cache;

public final class Reply<T> {
    private final T data;
    private final Source source;

    public Reply(T data, Source source) {
        this.data = data;
        this.source = source;
    }

    public T getData() {
        return data;
    }

    public Source getSource() {
        return source;
    }

    public enum Source {
        /**
         * There is no PERSISTENCE source here, unlike RxCache, whose replies can also come from
         * disk.
         */
        MEMORY, CLOUD
    }
}
