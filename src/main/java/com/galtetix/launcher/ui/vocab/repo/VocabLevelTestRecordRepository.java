/*
 * Fetches one page of the user's level-test history from the server and reports it through
 * ListCallback. loadHistory builds page and size query parameters inside EnglishApiExecutor.runIo.
 * It asks VocabApiClient.getData to parse the reply as a page of history records. It then fills in
 * missing fields and hands records, total and a has-more flag back through
 * EnglishApiExecutor.runUi, as it does for errors and logout.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestHistoryVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPageVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测试记录仓库。
 */
public class VocabLevelTestRecordRepository {

    /**
     * A default callers can pass as size; loadHistory does not apply it itself, so whatever size
     * the caller passes is sent unchanged.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    public interface ListCallback {
        void onSuccess(List<EnglishWordLevelTestHistoryVo> records, long total, boolean hasMore);

        void onError(String message);

        void onLogout(String message);
    }

    public void loadHistory(Context context, int page, int size, ListCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("size", String.valueOf(size));
            // Gson erases generics, so the page type is rebuilt at runtime as
            // EnglishWordPageVo<EnglishWordLevelTestHistoryVo>, letting the parser give records
            // the right element type.
            Type dataType = TypeToken.getParameterized(
                    EnglishWordPageVo.class, EnglishWordLevelTestHistoryVo.class).getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_LEVEL_TEST_HISTORY, params, dataType,
                    new VocabApiClient.DataCallback<EnglishWordPageVo<EnglishWordLevelTestHistoryVo>>() {
                        @Override
                        public void onSuccess(EnglishWordPageVo<EnglishWordLevelTestHistoryVo> data) {
                            // A null page or null record list becomes an empty list, and a missing
                            // total falls back to the number of records received, so the callback
                            // never receives null records.
                            List<EnglishWordLevelTestHistoryVo> records =
                                    data != null && data.records != null ? data.records : new ArrayList<>();
                            long total = data != null && data.total != null ? data.total : records.size();
                            // The has-more flag is worked out from the raw reply, not from the
                            // filled-in values above.
                            boolean hasMore = hasMorePages(data, page, size);
                            EnglishApiExecutor.runUi(() ->
                                    callback.onSuccess(records, total, hasMore));
                        }

                        @Override
                        public void onError(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onError(message));
                        }

                        @Override
                        public void onLogout(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                        }
                    });
        });
    }

    /**
     * With a positive total it checks whether the pages seen so far cover it, counting pages from
     * one. For example, current 2, size 20 and total 45 gives 40 < 45, so true; with total 40 it
     * is false. A null or empty page always ends paging.
     */
    private static boolean hasMorePages(EnglishWordPageVo<?> data, int currentPage, int pageSize) {
        if (data == null || data.records == null || data.records.isEmpty()) {
            return false;
        }
        long total = data.total != null ? data.total : 0L;
        if (total <= 0) {
            // Without a total, a full page means more may follow.
            return data.records.size() >= pageSize;
        }
        // The server's own current and size are preferred; the requested page and size are used
        // only when the reply omits them.
        long apiCurrent = data.current != null ? data.current : currentPage;
        long apiSize = data.size != null ? data.size : pageSize;
        return apiCurrent * apiSize < total;
    }
}
