// Stand-in for RxDownload2 2.0.x's zlc.season.rxdownload2.RxDownload (not served). It downloads
// for real on OkHttp: one GET, written to savePath/saveName, with progress statuses. maxThread is
// kept, but each file comes in one stream.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static volatile RxDownload instance;

    private final OkHttpClient client = new OkHttpClient();
    private int maxThreads = 3;

    private RxDownload() {
    }

    public static RxDownload getInstance(Context context) {
        if (instance == null) {
            synchronized (RxDownload.class) {
                if (instance == null) {
                    instance = new RxDownload();
                }
            }
        }
        return instance;
    }

    public RxDownload maxThread(int max) {
        maxThreads = max;
        return this;
    }

    /**
     * Emits a status at the start, then about every 1% (every 64 KB if the length is unknown),
     * then the final size, and completes. A failed or cancelled download removes the partial file;
     * an HTTP error status is an error.
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(emitter -> {
            Call call = client.newCall(new Request.Builder().url(url).build());
            emitter.setCancellable(call::cancel);
            File file = new File(savePath, saveName);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long step = total > 0 ? Math.max(total / 100, 8192) : 65536;
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long done = 0;
                long reported = 0;
                emitter.onNext(new DownloadStatus(0, total));
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        if (done - reported >= step) {
                            reported = done;
                            emitter.onNext(new DownloadStatus(done, total));
                        }
                    }
                }
                emitter.onNext(new DownloadStatus(done, total > 0 ? total : done));
                emitter.onComplete();
            } catch (IOException e) {
                file.delete();
                emitter.tryOnError(e);
            }
        });
    }
}
