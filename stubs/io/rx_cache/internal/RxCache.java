// Stand-in for RxCache 1.x RxCache: providers interfaces backed by an in-memory cache with @LifeCache expiry.
package io.rx_cache.internal;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public final class RxCache {
    /**
     * Entries live only in this in-memory map and are lost with the process, unlike RxCache, which
     * keeps provider data on disk under its persistence directory.
     */
    private final Map<String, Entry> mMemory = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return provide(method, args);
                    }
                });
    }

    /**
     * Every provider call yields a Reply in this stub, whatever the method declares, unlike
     * RxCache, which emits the bare data when the provider's Observable type is not Reply.
     */
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        String key = method.getName();
        boolean evict = false;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                key += "$" + ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictDynamicKey) {
                evict = ((EvictDynamicKey) arg).evict();
            }
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        final long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        final String cacheKey = key;
        if (evict) {
            mMemory.remove(cacheKey);
        }
        Entry entry = mMemory.get(cacheKey);
        if (entry != null && System.currentTimeMillis() - entry.time < lifeMillis) {
            return Observable.just(new Reply<>(entry.data, Reply.Source.MEMORY));
        }
        if (loader == null) {
            return Observable.error(new IllegalArgumentException(method.getName() + " has no Observable loader"));
        }
        return loader.doOnNext(new Action1<Object>() {
            @Override
            public void call(Object data) {
                mMemory.put(cacheKey, new Entry(data, System.currentTimeMillis()));
            }
        }).map(new Func1<Object, Reply<Object>>() {
            @Override
            public Reply<Object> call(Object data) {
                return new Reply<>(data, Reply.Source.CLOUD);
            }
        });
    }

    private static final class Entry {
        final Object data;
        final long time;

        Entry(Object data, long time) {
            this.data = data;
            this.time = time;
        }
    }
}
