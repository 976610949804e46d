// Stand-in for com.jyeoo.api's JyeooNative (a closed question-bank SDK with its own server, not
// served by any registry here). Each method posts its arguments as form fields to the app's backend
// at OkGoUtils.BASE_URL + "/jyeoo/<method name>", with the token in the Authorization header, and
// returns the reply body. It blocks, so callers run it off the main thread. A timeout returns "28",
// the code callers treat as a timeout; any other network failure returns "".
package com.jyeoo.api;

import android.content.Context;

import com.galtetix.launcher.net.OkGoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JyeooNative {
    private static final String TIMEOUT = "28";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static String JieLingQuesDetail(String token, String quesId, Context context) {
        return post("JieLingQuesDetail", token, form("quesId", quesId));
    }

    public static String JieLingGetMasterye(String token, String bookId, String chapterId, Context context) {
        return post("JieLingGetMasterye", token, form("bookId", bookId, "chapterId", chapterId));
    }

    public static String JieLingPractice(String token, String grade, String term, String termType,
                                         String chapterId, String type, String pointIds, Context context) {
        return post("JieLingPractice", token, form("grade", grade, "term", term, "termType", termType,
                "chapterId", chapterId, "type", type, "pointIds", pointIds));
    }

    public static String JieLingTrainDetail(String token, String id, Context context) {
        return post("JieLingTrainDetail", token, form("id", id));
    }

    public static String JieLingSaveTraining(String token, String grade, String term, String termType,
                                             String answer, Context context) {
        return post("JieLingSaveTraining", token, form("grade", grade, "term", term, "termType", termType,
                "answer", answer));
    }

    public static String JieLingSaveNoteRedoTrain(String token, String grade, String term, String termType,
                                                  String answer, Context context) {
        return post("JieLingSaveNoteRedoTrain", token, form("grade", grade, "term", term, "termType", termType,
                "answer", answer));
    }

    public static String JieLingGetEBook(String token, String grade, String term, String termType,
                                         String pi, String ps, String form, Context context) {
        return post("JieLingGetEBook", token, form("grade", grade, "term", term, "termType", termType,
                "pi", pi, "ps", ps, "form", form));
    }

    /** The files go in a multipart body as "file" parts, next to the other fields. */
    public static String JieLingAddNote(String token, String grade, String term, String termType,
                                        String ids, String[] filePath, Context context) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("grade", grade)
                .addFormDataPart("term", term)
                .addFormDataPart("termType", termType)
                .addFormDataPart("ids", ids);
        for (String path : filePath) {
            File file = new File(path);
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        return post("JieLingAddNote", token, builder.build());
    }

    public static String JieLingDelNote(String token, String ids, Context context) {
        return post("JieLingDelNote", token, form("ids", ids));
    }

    public static String JieLingNoteSave(String token, String ids, Context context) {
        return post("JieLingNoteSave", token, form("ids", ids));
    }

    /** Pairs of field name and value; a null value is left out. */
    public static String JieLingWrongQuesStatistics(String token, String grade, String term, String termType,
                                                    Context context) {
        return post("JieLingWrongQuesStatistics", token, form("grade", grade, "term", term, "termType", termType));
    }

    public static String JieLingShowIndividuationTrain(String token, String bookId, String subject, String type,
                                                       Context context) {
        return post("JieLingShowIndividuationTrain", token, form("bookId", bookId, "subject", subject, "type", type));
    }

    public static String JieLingGetPaperList(String token, String userId, String subject, String sourceId,
                                             String grade, String term, String editionId, String region,
                                             String year, String isExam, String page, String size,
                                             String status, String type, String keyWord, Context context) {
        return post("JieLingGetPaperList", token, form("userId", userId, "subject", subject, "sourceId", sourceId,
                "grade", grade, "term", term, "editionId", editionId, "region", region, "year", year,
                "isExam", isExam, "page", page, "size", size, "status", status, "type", type, "keyWord", keyWord));
    }

    public static String JieLingDownLoadPaper(String token, String paperId, String type, String userId,
                                              String subject, String sourceId, String isExam, String downCount,
                                              String viewCount, Context context) {
        return post("JieLingDownLoadPaper", token, form("paperId", paperId, "type", type, "userId", userId,
                "subject", subject, "sourceId", sourceId, "isExam", isExam, "downCount", downCount,
                "viewCount", viewCount));
    }

    public static String JieLingPaperDetail(String token, String reportId, Context context) {
        return post("JieLingPaperDetail", token, form("reportId", reportId));
    }

    private static RequestBody form(String... namesAndValues) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                builder.add(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return builder.build();
    }

    private static String post(String method, String token, RequestBody body) {
        Request.Builder request = new Request.Builder()
                .url(OkGoUtils.BASE_URL + "/jyeoo/" + method)
                .post(body);
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (InterruptedIOException e) {
            return TIMEOUT;
        } catch (IOException e) {
            return "";
        }
    }
}
