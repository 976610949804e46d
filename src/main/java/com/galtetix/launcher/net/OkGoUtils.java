/*
 * Provides static wrappers over OkGo requests. Each method either prefixes the path with one of
 * the base fields or uses the URL as given. It then attaches a JSON body, form fields or a file,
 * sets the caller's headers and runs the request asynchronously with the caller's callback.
 * getByExecute is the one method that blocks and returns the body. downloadImage wraps the
 * caller's callback so that the decoded image is written to disk before the callback is told of
 * success.
 */
package com.galtetix.launcher.net;

import android.graphics.Bitmap;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class OkGoUtils {

    public static String BASE_URL = "https://service.example";
    public static String BASE_URL_TIKU = "https://service.example";
    public static String BASE_URL_WEB = "https://gateway.example/webapi";
    /**
     * Both values are computed once, when the class is initialized, so assigning BASE_URL later
     * does not change BASE_REGIST or BASE_REGIST1.
     */
    public static String BASE_REGIST = BASE_URL + "/api/user";
    public static String BASE_REGIST1 = BASE_URL + "/api/purchase";

    public static void postJson(String url, String json, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(BASE_URL + url)
                .upJson(json)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * The URL is used as given, with no base prefix.
     */
    public static void postJsonByTest(String url, String json, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(url)
                .upJson(json)
                .headers(httpHeaders)
                .execute(stringCallback);
    }


    public static void postRegistJson(String url, String json, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(BASE_REGIST + url)
                .upJson(json)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * Sends a PUT with a JSON body to BASE_URL plus the path; unlike postRegistJson, it adds no
     * BASE_REGIST segment.
     */
    public static void putRegistJson(String url, String json, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>put(BASE_URL + url)
                .upJson(json)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    public static void postRegistJson1(String url, String json, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(BASE_REGIST1 + url)
                .upJson(json)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * Login requests go to BASE_URL_WEB rather than BASE_URL.
     */
    public static void postLogin(String url, String json, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(BASE_URL_WEB + url)
                .upJson(json)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    public static void postForm(String url, Map<String,String> map, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(BASE_URL + url)
                .params(map)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * Sends two integer form fields; TimeStudy calls it with the subject id and a source of 3.
     */
    public static void postFormStudy(String url, int subject,int source, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(BASE_URL + url)
                .params("subject", subject)
                .params("source", source)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * Query parameters come only from the map; IntegralRankingFragment passes null and puts its
     * query in the path instead.
     */
    public static void get(String url, Map<String, String> map, HttpHeaders httpHeaders, StringCallback stringCallback) {
        Log.d("OkGoLog", "OkGoUtils_get_params: " + map);
        OkGo.<String>get(BASE_URL + url)
                .params(map)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * The URL is used as given, for endpoints outside the base addresses.
     */
    public static void getCity(String url, Map<String, String> map, HttpHeaders httpHeaders, StringCallback stringCallback) {
        Log.d("OkGoLog", "OkGoUtils_get_params: " + map);
        OkGo.<String>get(url)
                .params(map)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * Takes HttpParams instead of a string map, so callers can build mixed parameter sets.
     */
    public static void getObject(String url, HttpParams httpParams, HttpHeaders httpHeaders, StringCallback stringCallback) {
        Log.d("OkGoLog", "OkGoUtils_get_params: " + httpParams);
        OkGo.<String>get(BASE_URL + url)
                .params(httpParams)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    public static void getRegist(String url, Map<String, String> map, HttpHeaders httpHeaders, StringCallback stringCallback) {
        Log.d("OkGoLog", "OkGoUtils_get_params: " + map);
        OkGo.<String>get(BASE_REGIST + url)
                .params(map)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    public static void getTiku(String url, Map<String, String> map, HttpHeaders httpHeaders, StringCallback stringCallback) {
        Log.d("OkGoLog", "OkGoUtils_get-tiku_params: " + map);
        OkGo.<String>get(BASE_URL_TIKU + url)
                .params(map)
                .headers(httpHeaders)
                .execute(stringCallback);
    }

    /**
     * Runs synchronously on the calling thread and returns the body converted by StringConvert;
     * network or conversion failures surface as the thrown exception. Android refuses network
     * calls on the main thread, so this must run on a background thread.
     */
    public static String getByExecute(String url, Map<String, String> map, HttpHeaders httpHeaders) throws Exception {
        return OkGo.<String>get(BASE_URL + url)
                .params(map)
                .headers(httpHeaders)
                .converter(new StringConvert())
                .adapt().execute().body().toString();

    }

    public static void uploadImage(String uploadApi, File imgFile, HttpHeaders httpHeaders, final Callback callback) {
        OkGo.<String>post(BASE_URL + uploadApi)
                .params("file", imgFile)
                .headers(httpHeaders)
                .execute(callback);
    }

    /**
     * Marks the request explicitly multipart and logs the full address before sending.
     */
    public static void uploadImage(String uploadApi, File imgFile, HttpHeaders httpHeaders, String name, final Callback callback) {
        Log.e("AppLog", BASE_URL + uploadApi);
        OkGo.<String>post(BASE_URL + uploadApi).isMultipart(true)
                .params("file", imgFile)
                .headers(httpHeaders)
                .execute(callback);
    }

    /**
     * Sends the file together with a quesId field whose value is the name argument.
     */
    public static void uploadQuest(String uploadApi, File imgFile, HttpHeaders httpHeaders, String name, final Callback callback) {
        Log.e("AppLog", BASE_URL + uploadApi);
        OkGo.<String>post(BASE_URL + uploadApi).isMultipart(true)
                .params("file", imgFile)
                .params("quesId", name)
                .headers(httpHeaders)
                .execute(callback);
    }

    /**
     * Same as the first uploadImage, but under the BASE_REGIST prefix.
     */
    public static void uploadRegistImage(String uploadApi, File imgFile, HttpHeaders httpHeaders, final Callback callback) {
        OkGo.<String>post(BASE_REGIST + uploadApi)
                .params("file", imgFile)
                .headers(httpHeaders)
                .execute(callback);
    }

    /**
     * BitmapCallback decodes the response into a Bitmap; success, finish and error are each passed
     * on to the caller's callback after this wrapper's own work.
     */
    public static void downloadImage(String downImgApi, String savePath, HttpHeaders httpHeaders, final Callback callback) {
        OkGo.<Bitmap>get(BASE_URL + downImgApi)
                .headers(httpHeaders)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        // The file is written before the caller is notified; a failed write is
                        // only printed, so the caller still receives onSuccess.
                        saveBitmapToFile(response.body(), savePath);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        callback.onError(response);
                    }
                });
    }

    /**
     * Writes the bitmap as PNG, a lossless format for which Android ignores the quality value, and
     * replaces any existing file at savePath. IOExceptions are printed and swallowed.
     */
    private static void saveBitmapToFile(Bitmap bitmap, String savePath) {
        File file = new File(savePath);
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts form fields to the given absolute URL with no base prefix.
     */
    public static void postBaiduForm(String url, Map<String,String> map, HttpHeaders httpHeaders, StringCallback stringCallback) {
        OkGo.<String>post(url)
                .params(map)
                .headers(httpHeaders)
                .execute(stringCallback);
    }
}
