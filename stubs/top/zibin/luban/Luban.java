// Stand-in for Luban 1.0.x (top.zibin.luban): image compression by sampled decode and JPEG re-encode.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Luban {

    public static final int THIRD_GEAR = 3;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final File cacheDir;
    private File file;
    private List<File> files;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    public static Luban with(Context context) {
        return get(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban load(List<File> files) {
        this.files = files;
        return this;
    }

    /**
     * The gear is stored but never read in this stub, so every call compresses the same way: the
     * longer side is cut to at most 1280 px and the image is written as JPEG at quality 60. Luban
     * itself chooses its compression by the gear that is set.
     */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses on a background thread; onStart now, onSuccess or onError on the main thread. */
    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress(file);
            }
        });
    }

    public Observable<List<File>> asListObservable() {
        return Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> out = new ArrayList<>();
                for (File f : files) {
                    out.add(compress(f));
                }
                return out;
            }
        });
    }

    /** Width and height of the image at path, read without decoding its pixels. */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private File compress(File source) throws IOException {
        int[] size = getImageSize(source.getPath());
        if (size[0] <= 0 || size[1] <= 0) {
            throw new IOException("not an image: " + source);
        }
        // third gear: the longer side ends within 1280 px
        int maxSide = 1280;
        int longer = Math.max(size[0], size[1]);
        int sample = 1;
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int sampledLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (sampledLonger > maxSide) {
            float scale = (float) maxSide / sampledLonger;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
