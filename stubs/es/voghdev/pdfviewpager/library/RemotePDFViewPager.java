// Stand-in for pdfviewpager's RemotePDFViewPager (not served by any registry here): a ViewPager
// that downloads the PDF at url with okhttp into the cache folder and tells the listener, on the
// main thread, how it goes; the caller then sets a PDFPagerAdapter on the downloaded file.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemotePDFViewPager extends ViewPager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        download(url, new File(context.getCacheDir(), Integer.toHexString(url.hashCode()) + ".pdf"), listener);
    }

    private static void download(String url, File destination, DownloadFile.Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onFailure(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    int total = (int) body.contentLength();
                    int done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(destination)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int progress = done;
                            main.post(() -> listener.onProgressUpdate(progress, total));
                        }
                    }
                    main.post(() -> listener.onSuccess(url, destination.getAbsolutePath()));
                } catch (IOException e) {
                    main.post(() -> listener.onFailure(e));
                }
            }
        });
    }
}
