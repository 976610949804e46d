/*
 * Loads one page of grammar practice records. loadRecords builds the JSON body on the IO executor
 * and posts it with production headers. deliverParse turns the reply into a RecordPageResult,
 * which goes to the caller's callback. Failures in building the body and network errors are posted
 * through runUi, and parse outcomes arrive through a DeliverCallback. Every error path ends in
 * notifyError, which skips a null callback and replaces an empty message with a default.
 */
package com.galtetix.launcher.ui.english.repo;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.RecordBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class GrammarPracticeRecordRepository {

    /**
     * Sent as the size field of every request; callers can only choose the page number.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    public interface RecordPageCallback {
        void onSuccess(RecordPageResult result);

        void onError(String message);
    }

    /**
     * Holds the given records list as is, without copying it.
     */
    public static final class RecordPageResult {
        private final List<RecordBean.Records> records;
        private final boolean hasMore;
        private final int current;
        private final int pages;
        private final int total;

        public RecordPageResult(List<RecordBean.Records> records, boolean hasMore, int current, int pages, int total) {
            this.records = records;
            this.hasMore = hasMore;
            this.current = current;
            this.pages = pages;
            this.total = total;
        }

        public List<RecordBean.Records> getRecords() {
            return records;
        }

        public boolean hasMore() {
            return hasMore;
        }

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }
    }

    public void loadRecords(int current, int trainSource, RecordPageCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            String requestJson;
            // Building the body reads student info and the subject. Any exception here ends the
            // call with a fixed parameter-error message and no request is sent.
            try {
                requestJson = buildRequestJson(current, trainSource);
            } catch (Exception e) {
                EnglishApiExecutor.runUi(() -> notifyError(callback, "请求参数错误"));
                return;
            }

            HttpHeaders headers = HeadUtils.ProductionHeader();
            OkGoUtils.postJson(UrlUtil.GET_TRAIN_INFO, requestJson, headers, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The parser throws IllegalStateException when the reply is null or not
                    // successful. The exception carries the server message, or a parse-failure
                    // text when there is no message, and the parse returns no result.
                    EnglishApiExecutor.deliverParse(response.body(), rawJson -> {
                        MessageBean<RecordBean> message = GsonUtils.fromJson(rawJson,
                                new TypeToken<MessageBean<RecordBean>>() {
                                }.getType());
                        if (message == null || !message.isSuccess()) {
                            throw new IllegalStateException(message == null ? "数据解析失败" : message.getMsg());
                        }
                        RecordBean data = message.getData();
                        // A successful reply without data counts as an empty page: no records,
                        // hasMore false and all counters 0.
                        if (data == null) {
                            return new RecordPageResult(Collections.emptyList(), false, 0, 0, 0);
                        }
                        List<RecordBean.Records> records = data.getRecords();
                        // Null records become an empty list, so onSuccess never receives a null
                        // list.
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        // Example: current 2 with pages 5 gives hasMore true; current 5 with pages
                        // 5 gives false.
                        return new RecordPageResult(
                                records,
                                hasMorePages(data),
                                safeInt(data.getCurrent()),
                                safeInt(data.getPages()),
                                safeInt(data.getTotal())
                        );
                    }, new EnglishApiExecutor.DeliverCallback<RecordPageResult>() {
                        @Override
                        public void onSuccess(RecordPageResult data) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            notifyError(callback, message);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    // The response is not inspected; every network failure reports the same fixed
                    // message.
                    EnglishApiExecutor.runUi(() -> notifyError(callback, "网络请求失败"));
                }
            });
        });
    }

    /**
     * Only current and trainSource vary. The other fields are fixed, including learnType 5, an
     * empty time range and zero filters. Integer.valueOf throws NumberFormatException for a
     * non-numeric subject id, and loadRecords catches it.
     */
    private static String buildRequestJson(int current, int trainSource) throws Exception {
        JSONObject object = new JSONObject();
        object.put("current", current);
        object.put("size", DEFAULT_PAGE_SIZE);
        object.put("learnId", XySpUtils.getStudentInfo().getLearnID());
        object.put("subject", SubjectBase.GetSubject(Integer.valueOf(PhonicsRepository.resolveEnglishSubjectId())).EName);
        object.put("beginTime", "");
        object.put("endTime", "");
        object.put("order", 0);
        object.put("learnType", 5);
        object.put("bookId", 0);
        object.put("trainStatus", 0);
        object.put("chapterId", 0);
        object.put("groupId", 0);
        object.put("level", 0);
        object.put("trainSource", trainSource);
        return object.toString();
    }

    /**
     * A missing current or pages value counts as no further page.
     */
    private static boolean hasMorePages(RecordBean data) {
        Integer current = data.getCurrent();
        Integer pages = data.getPages();
        return current != null && pages != null && current < pages;
    }

    private static int safeInt(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty message becomes the generic
     * failure text.
     */
    private static void notifyError(RecordPageCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }
}
