// Stand-in for com.lzy.okgo's BitmapCallback (not served by any registry here): a Callback whose
// body is the response decoded as an image.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class BitmapCallback implements Callback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Exception {
        ResponseBody body = response.body();
        Bitmap bitmap = body == null ? null : BitmapFactory.decodeStream(body.byteStream());
        if (bitmap == null) {
            throw new IOException("response is not an image");
        }
        return bitmap;
    }

    @Override
    public void onError(Response<Bitmap> response) {
    }

    @Override
    public void onFinish() {
    }
}
