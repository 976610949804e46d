/*
 * Wraps the vocabulary notebook endpoints: summary counts, filter options, paged word lists and
 * word removal. Each public method runs its work inside EnglishApiExecutor.runIo. There it builds
 * a string parameter map or a JSON body and calls VocabApiClient. Each success, error or logout
 * result is then passed to the caller's callback through EnglishApiExecutor.runUi. The summary
 * chains two requests, so type 2 is fetched only after type 1 succeeds, and both counts arrive
 * together. The class keeps no mutable state between calls.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.WordbookListQuery;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookFilterOptionVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookSummaryVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPageVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单词本接口仓库。
 */
public class VocabWordbookRepository {

    /**
     * Exposed only through getDefaultPageSize; list requests send query.size, not this value.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Result contract for removeWord: exactly one of the three methods is called, either success
     * with no data, error with a message, or the client's logout branch.
     */
    public interface SimpleCallback {

        void onSuccess();

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * wordCount is the type 1 count and mistakeCount the type 2 count; if either request fails,
     * only onError or onLogout is called.
     */
    public interface SummaryCallback {

        void onSuccess(int wordCount, int mistakeCount);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Per-type result used inside the summary chain; fetchNotebookSummary calls it directly,
     * without runUi, so loadSummary decides where the final result is posted.
     */
    private interface SummaryPartCallback {

        void onSuccess(int count);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * records is never null and hasMore comes from hasMorePages.
     */
    public interface ListCallback {

        void onSuccess(List<EnglishWordNotebookItemVo> records, long total, boolean hasMore);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * options is never null; a null response becomes an empty list.
     */
    public interface FilterOptionsCallback {

        void onSuccess(List<EnglishWordNotebookFilterOptionVo> options);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * 依次读取单词本（notebookType=1）和错词本（notebookType=2）的统计数量。
     */
    public void loadSummary(Context context, SummaryCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            Type type = new TypeToken<EnglishWordNotebookSummaryVo>() {}.getType();
            // Type 1 goes first, and the type 2 request starts only from this onSuccess, so the
            // calls run one after the other and a failure here skips the second request.
            fetchNotebookSummary(1, type, new SummaryPartCallback() {
                @Override
                public void onSuccess(int wordCount) {
                    fetchNotebookSummary(2, type, new SummaryPartCallback() {
                        @Override
                        public void onSuccess(int mistakeCount) {
                            // Both counts are captured from the enclosing callbacks, so the caller
                            // receives them in a single call.
                            EnglishApiExecutor.runUi(() -> callback.onSuccess(wordCount, mistakeCount));
                        }

                        @Override
                        public void onError(String msg) {
                            EnglishApiExecutor.runUi(() -> callback.onError(msg));
                        }

                        @Override
                        public void onLogout(String msg) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(msg));
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // A first-request failure ends the chain, so the caller still gets exactly one
                    // callback.
                    EnglishApiExecutor.runUi(() -> callback.onError(msg));
                }

                @Override
                public void onLogout(String msg) {
                    EnglishApiExecutor.runUi(() -> callback.onLogout(msg));
                }
            });
        });
    }

    /**
     * 读取某一类单词本的筛选项。
     */
    public void loadFilterOptions(Context context, int notebookType, Integer correctStatus, FilterOptionsCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("notebookType", String.valueOf(notebookType));
            // correctStatus is optional and is left out when null rather than sent as text.
            if (correctStatus != null) {
                params.put("correctStatus", String.valueOf(correctStatus));
            }
            // The anonymous TypeToken subclass keeps the generic List element type for
            // deserialization.
            Type type = new TypeToken<List<EnglishWordNotebookFilterOptionVo>>() {}.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_NOTEBOOK_FILTER_OPTIONS, params, type, new VocabApiClient.DataCallback<List<EnglishWordNotebookFilterOptionVo>>() {
                @Override
                public void onSuccess(List<EnglishWordNotebookFilterOptionVo> data) {
                    EnglishApiExecutor.runUi(() -> callback.onSuccess(data == null ? new ArrayList<>() : data));
                }

                @Override
                public void onError(String msg) {
                    EnglishApiExecutor.runUi(() -> callback.onError(msg));
                }

                @Override
                public void onLogout(String msg) {
                    EnglishApiExecutor.runUi(() -> callback.onLogout(msg));
                }
            });
        });
    }

    /**
     * 拉取单个 notebookType 的统计值。
     */
    private void fetchNotebookSummary(int notebookType, Type type, SummaryPartCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("notebookType", String.valueOf(notebookType));
        VocabApiClient.getData(UrlUtil.GET_VOCAB_NOTEBOOK_SUMMARY, params, type, new VocabApiClient.DataCallback<EnglishWordNotebookSummaryVo>() {
            @Override
            public void onSuccess(EnglishWordNotebookSummaryVo data) {
                // The raw summary is turned into one number here, so loadSummary never sees the
                // summary object.
                callback.onSuccess(resolveSummaryCount(notebookType, data));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onLogout(String msg) {
                callback.onLogout(msg);
            }
        });
    }

    /**
     * For type 2, uncorrectedCount is used when present, otherwise totalCount; null data or a null
     * totalCount gives 0. With uncorrectedCount 3 and totalCount 10, type 2 yields 3 and type 1
     * yields 10.
     */
    private static int resolveSummaryCount(int notebookType, EnglishWordNotebookSummaryVo data) {
        if (data == null) {
            return 0;
        }
        if (notebookType == 2 && data.uncorrectedCount != null) {
            return data.uncorrectedCount;
        }
        return data.totalCount != null ? data.totalCount : 0;
    }

    /**
     * 拉取分页后的单词本词条列表。
     */
    public void loadList(Context context, WordbookListQuery query, ListCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> params = buildListParams(query);
            // A generic type cannot be written as a class literal, so the parameterized page type
            // is built at runtime.
            Type type = TypeToken.getParameterized(EnglishWordPageVo.class, EnglishWordNotebookItemVo.class).getType();
            // The requested page and size are kept so hasMorePages can fall back to them when the
            // response omits current or size.
            final int requestPage = query.page;
            final int requestSize = query.size;
            VocabApiClient.getData(UrlUtil.GET_VOCAB_WORDBOOK_LIST, params, type, new VocabApiClient.DataCallback<EnglishWordPageVo<EnglishWordNotebookItemVo>>() {
                @Override
                public void onSuccess(EnglishWordPageVo<EnglishWordNotebookItemVo> page) {
                    List<EnglishWordNotebookItemVo> records = page != null && page.records != null ? page.records : new ArrayList<>();
                    // With no total in the response, the count of this page's records stands in,
                    // e.g. 20 records gives total 20.
                    long total = page != null && page.total != null ? page.total : records.size();
                    boolean hasMore = hasMorePages(page, requestPage, requestSize);
                    EnglishApiExecutor.runUi(() -> callback.onSuccess(records, total, hasMore));
                }

                @Override
                public void onError(String msg) {
                    EnglishApiExecutor.runUi(() -> callback.onError(msg));
                }

                @Override
                public void onLogout(String msg) {
                    EnglishApiExecutor.runUi(() -> callback.onLogout(msg));
                }
            });
        });
    }

    /**
     * 把筛选条件转换为后端需要的扁平化查询参数。
     */
    private static Map<String, String> buildListParams(WordbookListQuery query) {
        // notebookType, page and size are always sent; every other filter is added only when it
        // holds a value.
        Map<String, String> params = new HashMap<>();
        params.put("notebookType", String.valueOf(query.notebookType));
        params.put("page", String.valueOf(query.page));
        params.put("size", String.valueOf(query.size));
        putIntegerParam(params, "correctStatus", query.correctStatus);
        putStringParam(params, "orderBy", query.orderBy);
        putStringParam(params, "sortType", query.sortType);
        putLongParam(params, "bookId", query.bookId);
        putIntegerParam(params, "stage", query.stage);
        putIntegerParam(params, "catalogType", query.catalogType);
        putIntegerParam(params, "vocabType", query.vocabType);
        putStringParam(params, "startDate", query.startDate);
        putStringParam(params, "endDate", query.endDate);
        putStringParam(params, "keyword", query.keyword);
        return params;
    }

    /**
     * Both null and empty strings are skipped, so a blank keyword means no keyword filter.
     */
    private static void putStringParam(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static void putIntegerParam(Map<String, String> params, String key, Integer value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    private static void putLongParam(Map<String, String> params, String key, Long value) {
        // Null, zero and negative ids are all omitted, so 0 means no book filter.
        if (value != null && value > 0) {
            params.put(key, String.valueOf(value));
        }
    }

    /**
     * 有总条数时按 当前页 × 每页条数 与总条数比较判断是否还有下一页，否则按本页记录数是否满页判断。
     */
    private static boolean hasMorePages(EnglishWordPageVo<?> page, int requestPage, int requestSize) {
        // A missing or empty record list always ends paging, even if total claims more.
        if (page == null || page.records == null || page.records.isEmpty()) {
            return false;
        }
        long total = page.total != null ? page.total : 0;
        // Example: current 2, size 20, total 45 gives 40 < 45, so there is more; current 3 gives
        // 60 < 45, so there is not.
        if (total > 0) {
            long currentPage = page.current != null ? page.current : requestPage;
            long pageSize = page.size != null ? page.size : requestSize;
            return currentPage * pageSize < total;
        }
        // With no usable total, a full page counts as more: 20 records with size 20 gives true,
        // and 15 gives false.
        return page.records.size() >= requestSize;
    }

    /**
     * 从当前单词本中移除一条词，notebookKey 为 "wrong" 时表示错词本。
     */
    public void removeWord(Context context, String wordId, String notebookKey, SimpleCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            try {
                JSONObject json = new JSONObject();
                // Long.parseLong throws for a null or non-numeric wordId; the catch below turns
                // that into an error callback.
                json.put("wordId", Long.parseLong(wordId));
                // Any key other than "wrong", including null, targets notebook type 1.
                json.put("notebookType", "wrong".equals(notebookKey) ? 2 : 1);
                VocabApiClient.postCode200Action(UrlUtil.POST_VOCAB_NOTEBOOK_REMOVE, json.toString(), new VocabApiClient.DataCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        EnglishApiExecutor.runUi(callback::onSuccess);
                    }

                    @Override
                    public void onError(String msg) {
                        EnglishApiExecutor.runUi(() -> callback.onError(msg));
                    }

                    @Override
                    public void onLogout(String msg) {
                        EnglishApiExecutor.runUi(() -> callback.onLogout(msg));
                    }
                });
            } catch (Exception e) {
                // Parse and JSON failures are reported as a fixed parameter-error message instead
                // of propagating out of the runIo task.
                EnglishApiExecutor.runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    /**
     * Lets callers build a WordbookListQuery with the repository's page size.
     */
    public static int getDefaultPageSize() {
        return DEFAULT_PAGE_SIZE;
    }
}
