package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban 1.1.x (top.zibin, served by no registry): image compression. launch() takes each loaded image
 * file larger than ignoreBy KB, decodes it with BitmapFactory and writes it again as JPEG into the target dir (the
 * context's cache dir unless set); smaller files pass through unchanged. The listener hears onStart once, then
 * onSuccess once per file in load order, or onError for a file that fails. The work runs as messages on the main
 * looper, one file per message, so callbacks arrive on the main thread. Not Luban's own size rules. Called members
 * only.
 */
public class Luban {

    private static final int DEFAULT_IGNORE_KB = 100;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = DEFAULT_IGNORE_KB;
        private String targetDir;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> pathList) {
            paths.addAll(pathList);
            return this;
        }

        /** Files of at most this many KB are passed through uncompressed. */
        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts compressing every loaded file; results reach the listener on the main thread. */
        public void launch() {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            for (int i = 0; i < paths.size(); i++) {
                final String path = paths.get(i);
                final int index = i;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        File result;
                        try {
                            result = compress(path, index);
                        } catch (IOException | RuntimeException e) {
                            listener.onError(e);
                            return;
                        }
                        listener.onSuccess(result);
                    }
                });
            }
        }

        private File compress(String path, int index) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("no image file at " + path);
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("not a decodable image: " + path);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("cannot write " + target);
                }
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
