/*
 * Fetches the textbook catalog (books, and the units of a chosen book) and posts the learner's
 * book and unit switch through VocabApiClient. Each public method builds its query map or JSON
 * body inside runIo, makes one request, and passes the outcome to the caller's callback through
 * runUi. Both list loads share wrapList, which picks BooksCallback or UnitsCallback when a result
 * is delivered. Because of that, the Gson type token and the callback passed in together must
 * describe the same element type.
 */
package com.galtetix.launcher.ui.vocab.repo;

import static com.galtetix.launcher.ui.english.util.EnglishApiExecutor.runIo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogBookVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogUnitVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 词场：目录与切换教材（bookId / unitId）。
 */
public class VocabCatalogRepository {

    /**
     * catalogType is optional; when it is null the query map stays empty and the request carries
     * no catalogType parameter.
     */
    public void loadBooks(@Nullable Integer catalogType, @NonNull BooksCallback callback) {
        runIo(() -> {
            Map<String, String> query = new HashMap<>();
            if (catalogType != null) {
                query.put("catalogType", String.valueOf(catalogType));
            }
            // The anonymous TypeToken subclass keeps the generic element type, so the response is
            // parsed as a list of book VOs. wrapList later casts the data back to exactly this
            // type.
            Type type = new TypeToken<List<EnglishWordCatalogBookVo>>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_CATALOG_BOOKS, query, type, wrapList(callback));
        });
    }

    /**
     * bookId is always sent as a decimal string, e.g. 42 becomes bookId=42.
     */
    public void loadUnits(long bookId, @NonNull UnitsCallback callback) {
        runIo(() -> {
            Map<String, String> query = new HashMap<>();
            query.put("bookId", String.valueOf(bookId));
            Type type = new TypeToken<List<EnglishWordCatalogUnitVo>>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_CATALOG_UNITS, query, type, wrapList(callback));
        });
    }

    public void switchPref(long bookId, long unitId, @Nullable String jyeooBookId, @NonNull SimpleCallback callback) {
        runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("bookId", bookId);
                body.put("unitId", unitId);
                // An empty jyeooBookId is handled the same as null: the key is left out of the
                // body entirely.
                if (jyeooBookId != null && jyeooBookId.length() > 0) {
                    body.put("jyeooBookId", jyeooBookId);
                }
                // postEmpty takes a Void callback, so a successful switch reaches
                // SimpleCallback.onSuccess with no data.
                VocabApiClient.postEmpty(UrlUtil.POST_VOCAB_PREF_SWITCH, body.toString(), new VocabApiClient.DataCallback<Void>() {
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
                // Any exception thrown while building the body or starting the post ends here. The
                // caller then gets a fixed parameter-error message instead of a server message.
                EnglishApiExecutor.runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    /**
     * Adapts one VocabApiClient callback to either list callback. The target is chosen by
     * instanceof on every delivery, and a callback of any other type receives nothing. The cast of
     * data is unchecked, so it only holds when the caller's TypeToken matches the callback: a list
     * of book VOs for BooksCallback, a list of unit VOs for UnitsCallback.
     */
    @SuppressWarnings("unchecked")
    private static <T> VocabApiClient.DataCallback<T> wrapList(@NonNull Object callback) {
        return new VocabApiClient.DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                EnglishApiExecutor.runUi(() -> {
                    if (callback instanceof BooksCallback) {
                        ((BooksCallback) callback).onSuccess((List<EnglishWordCatalogBookVo>) data);
                    } else if (callback instanceof UnitsCallback) {
                        ((UnitsCallback) callback).onSuccess((List<EnglishWordCatalogUnitVo>) data);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                EnglishApiExecutor.runUi(() -> {
                    if (callback instanceof BooksCallback) {
                        ((BooksCallback) callback).onError(msg);
                    } else if (callback instanceof UnitsCallback) {
                        ((UnitsCallback) callback).onError(msg);
                    }
                });
            }

            @Override
            public void onLogout(String msg) {
                EnglishApiExecutor.runUi(() -> {
                    if (callback instanceof BooksCallback) {
                        ((BooksCallback) callback).onLogout(msg);
                    } else if (callback instanceof UnitsCallback) {
                        ((UnitsCallback) callback).onLogout(msg);
                    }
                });
            }
        };
    }

    /**
     * Receives loadBooks results through runUi. onLogout carries the client's logout outcome
     * separately from onError.
     */
    public interface BooksCallback {
        void onSuccess(List<EnglishWordCatalogBookVo> books);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Receives loadUnits results through runUi, with the same three outcomes as BooksCallback.
     */
    public interface UnitsCallback {
        void onSuccess(List<EnglishWordCatalogUnitVo> units);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Used by switchPref, whose success carries no data because the post returns Void.
     */
    public interface SimpleCallback {
        void onSuccess();

        void onError(String message);

        void onLogout(String message);
    }
}
