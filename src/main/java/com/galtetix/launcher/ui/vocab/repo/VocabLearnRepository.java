/*
 * Wraps the vocab learning endpoints: learn settings, unit and practice word lists,
 * skip-to-practice, video play URLs and watch records, word detail, and wordbook add and remove.
 * Public methods build a query map or JSON body inside runIo, call VocabApiClient, and return
 * results through runUi to a per-operation callback with success, error and logout paths. Ids
 * arrive as strings. Query parameters pass them through as text, while JSON bodies parse them to
 * long, so a non-numeric id becomes the fixed parameter-error message. Response VOs are turned
 * into UI models by VocabApiMapper before delivery.
 */
package com.galtetix.launcher.ui.vocab.repo;

import static com.galtetix.launcher.ui.english.util.EnglishApiExecutor.runIo;
import static com.galtetix.launcher.ui.english.util.EnglishApiExecutor.runUi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLearnSettingsVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLearnWordItemVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeWordListVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordSkipToPracticeVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordWordDetailVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 词场：学习设置、单元词表、跳转练习、视频、单词详情与生词本。
 */
public class VocabLearnRepository {

    /**
     * onSuccess never receives null, because loadLearnSettings substitutes a default-constructed
     * instance.
     */
    public interface LearnSettingsCallback {
        void onSuccess(@NonNull EnglishWordLearnSettingsVo settings);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Shared by the settings save, the video watch record and the wordbook actions. For
     * recordVideoWatch it may be omitted entirely.
     */
    public interface SimpleCallback {
        void onSuccess();

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Shared by loadUnitWords and loadPracticeWordList. onSuccess is reached only with a non-empty
     * list; an empty list goes to onError.
     */
    public interface UnitWordsCallback {
        void onSuccess(@NonNull UnitWordList wordList);

        void onError(String message);

        void onLogout(String message);
    }

    public interface WordDetailCallback {
        void onSuccess(@NonNull WordDetailData data);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * videoUrl is the response string passed through unchanged, with no null or format check.
     */
    public interface VideoPlayUrlCallback {
        void onSuccess(String videoUrl);

        void onError(String message);

        void onLogout(String message);
    }

    public interface SkipToPracticeCallback {
        void onSuccess(@NonNull EnglishWordSkipToPracticeVo vo);

        void onError(String message);

        void onLogout(String message);
    }

    public void loadLearnSettings(@NonNull LearnSettingsCallback callback) {
        runIo(() -> {
            Type type = new TypeToken<EnglishWordLearnSettingsVo>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_LEARN_SETTINGS, null, type, new VocabApiClient.DataCallback<EnglishWordLearnSettingsVo>() {
                @Override
                public void onSuccess(EnglishWordLearnSettingsVo vo) {
                    // A null response becomes a default settings object, so the caller sees
                    // success rather than an error.
                    EnglishWordLearnSettingsVo settings = vo == null ? new EnglishWordLearnSettingsVo() : vo;
                    runUi(() -> callback.onSuccess(settings));
                }

                @Override
                public void onError(String message) {
                    runUi(() -> callback.onError(message));
                }

                @Override
                public void onLogout(String message) {
                    runUi(() -> callback.onLogout(message));
                }
            });
        });
    }

    public void saveLearnSettings(boolean autoPlayWord, boolean autoPlayExample, @NonNull SimpleCallback callback) {
        runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                // The booleans go out as integers. For example, autoPlayWord=true and
                // autoPlayExample=false give {"autoPlayWord":1,"autoPlayExample":0}.
                body.put("autoPlayWord", autoPlayWord ? 1 : 0);
                body.put("autoPlayExample", autoPlayExample ? 1 : 0);
                VocabApiClient.postEmpty(UrlUtil.POST_VOCAB_LEARN_SETTINGS_SAVE, body.toString(), new VocabApiClient.DataCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        runUi(callback::onSuccess);
                    }

                    @Override
                    public void onError(String message) {
                        runUi(() -> callback.onError(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        runUi(() -> callback.onLogout(message));
                    }
                });
            } catch (Exception e) {
                // Reached if building the body or starting the post throws; the server is then
                // never contacted.
                runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    public void loadUnitWords(@NonNull Context context, @Nullable String unitId, @Nullable String bookId,
                              @Nullable String listSource, boolean relearnOnly,
                              @Nullable List<String> wordIds, @NonNull UnitWordsCallback callback) {
        runIo(() -> {
            String source = listSource;
            Map<String, String> query = new HashMap<>();
            // A null or empty listSource defaults to UNIT before it is written to the query.
            if (TextUtils.isEmpty(source)) {
                source = "UNIT";
            }
            query.put("listSource", source);
            // relearnOnly sets unitMode=RELEARN whatever the source. Otherwise only the UNIT
            // source gets unitMode=ALL, and other sources send no unitMode. For example,
            // listSource null with relearnOnly false gives listSource=UNIT&unitMode=ALL.
            if (relearnOnly) {
                query.put("unitMode", "RELEARN");
            } else if ("UNIT".equals(source)) {
                query.put("unitMode", "ALL");
            }
            // Empty unitId and bookId strings are left out, the same as null.
            if (!TextUtils.isEmpty(unitId)) {
                query.put("unitId", unitId);
            }
            if (!TextUtils.isEmpty(bookId)) {
                query.put("bookId", bookId);
            }
            // Word ids travel as one comma-joined string; an empty join leaves the parameter out.
            String ids = joinWordIds(wordIds);
            if (!TextUtils.isEmpty(ids)) {
                query.put("wordIds", ids);
            }
            Type type = new TypeToken<List<EnglishWordLearnWordItemVo>>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_LEARN_WORD_LIST, query, type, new VocabApiClient.DataCallback<List<EnglishWordLearnWordItemVo>>() {
                @Override
                public void onSuccess(List<EnglishWordLearnWordItemVo> items) {
                    // Mapped with the requested unitId and a null second argument.
                    UnitWordList wordList = VocabApiMapper.toUnitWordList(unitId, null, items);
                    runUi(() -> {
                        // An empty mapped list is reported as an error with a no-words-in-unit
                        // message, so onSuccess always gets at least one word.
                        if (wordList.words.isEmpty()) {
                            callback.onError("当前单元暂无单词");
                        } else {
                            callback.onSuccess(wordList);
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    runUi(() -> callback.onError(message));
                }

                @Override
                public void onLogout(String message) {
                    runUi(() -> callback.onLogout(message));
                }
            });
        });
    }

    /**
     * Skips null and empty ids, trims the rest and joins them with commas. For example, ["12",
     * null, " 34 ", ""] becomes "12,34". Null or empty input returns an empty string, never null.
     */
    @NonNull
    private static String joinWordIds(@Nullable List<String> wordIds) {
        if (wordIds == null || wordIds.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String id : wordIds) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            // The comma goes before each id except the first, so the result has no leading or
            // trailing separator.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id.trim());
        }
        return sb.toString();
    }

    /**
     * Unlike loadUnitWords, this sends neither listSource nor unitMode, and the response is one
     * practice VO rather than a list. Empty bookId or unitId strings are omitted.
     */
    public void loadPracticeWordList(@Nullable String bookId, @Nullable String unitId,
                                     @NonNull UnitWordsCallback callback) {
        runIo(() -> {
            Map<String, String> query = new HashMap<>();
            if (!TextUtils.isEmpty(bookId)) {
                query.put("bookId", bookId);
            }
            if (!TextUtils.isEmpty(unitId)) {
                query.put("unitId", unitId);
            }
            Type type = new TypeToken<EnglishWordPracticeWordListVo>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_PRACTICE_WORD_LIST, query, type,
                    new VocabApiClient.DataCallback<EnglishWordPracticeWordListVo>() {
                        @Override
                        public void onSuccess(EnglishWordPracticeWordListVo vo) {
                            // The mapper receives the VO as returned, including null; the
                            // emptiness check below is applied to the mapped list only.
                            UnitWordList wordList = VocabApiMapper.toPracticeWordList(vo);
                            runUi(() -> {
                                // An empty result becomes an error with a no-practice-words
                                // message.
                                if (wordList.words.isEmpty()) {
                                    callback.onError("未找到可练习的单词");
                                } else {
                                    callback.onSuccess(wordList);
                                }
                            });
                        }

                        @Override
                        public void onError(String message) {
                            runUi(() -> callback.onError(message));
                        }

                        @Override
                        public void onLogout(String message) {
                            runUi(() -> callback.onLogout(message));
                        }
                    });
        });
    }

    public void loadVideoPlayUrl(@NonNull String encryptedFileCode, @NonNull VideoPlayUrlCallback callback) {
        runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("encryptedFileCode", encryptedFileCode);
                // The String TypeToken makes postData return the response data as a plain string,
                // which is the play URL handed to onSuccess.
                Type type = new TypeToken<String>() {
                }.getType();
                VocabApiClient.postData(UrlUtil.POST_VOCAB_VIDEO_PLAY_URL, body.toString(), type, new VocabApiClient.DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        runUi(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onError(String message) {
                        runUi(() -> callback.onError(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        runUi(() -> callback.onLogout(message));
                    }
                });
            } catch (Exception e) {
                runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    /**
     * The callback is optional here. The request is still sent when it is null, and the outcome is
     * then dropped.
     */
    public void recordVideoWatch(@NonNull String wordId, @Nullable String bookId, @Nullable String unitId,
                                 @Nullable SimpleCallback callback) {
        // A null or empty wordId returns immediately, without sending anything and without calling
        // the callback, even when one is given.
        if (TextUtils.isEmpty(wordId)) {
            return;
        }
        runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                // Ids are sent as JSON numbers. A non-numeric wordId, bookId or unitId throws
                // NumberFormatException, which is handled below.
                body.put("wordId", Long.parseLong(wordId));
                if (!TextUtils.isEmpty(bookId)) {
                    body.put("bookId", Long.parseLong(bookId));
                }
                if (!TextUtils.isEmpty(unitId)) {
                    body.put("unitId", Long.parseLong(unitId));
                }
                VocabApiClient.postEmpty(UrlUtil.POST_VOCAB_VIDEO_WATCH_RECORD, body.toString(),
                        createOptionalSimpleCallback(callback));
            } catch (Exception e) {
                // A parse failure is silent when no callback was given.
                if (callback != null) {
                    runUi(() -> callback.onError("参数错误"));
                }
            }
        });
    }

    /**
     * Returns a do-nothing adapter when callback is null, so postEmpty always gets a non-null
     * callback. Otherwise each outcome is forwarded through runUi.
     */
    @NonNull
    private VocabApiClient.DataCallback<Void> createOptionalSimpleCallback(@Nullable SimpleCallback callback) {
        if (callback == null) {
            return new VocabApiClient.DataCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onError(String message) {
                }

                @Override
                public void onLogout(String message) {
                }
            };
        }
        return new VocabApiClient.DataCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                runUi(callback::onSuccess);
            }

            @Override
            public void onError(String message) {
                runUi(() -> callback.onError(message));
            }

            @Override
            public void onLogout(String message) {
                runUi(() -> callback.onLogout(message));
            }
        };
    }

    public void loadWordDetail(@NonNull Context context, @NonNull String wordId,
                               @Nullable String unitId, @NonNull WordDetailCallback callback) {
        runIo(() -> {
            Map<String, String> query = new HashMap<>();
            // wordId goes into the query as given, without numeric parsing, unlike the JSON-body
            // methods in this class.
            query.put("wordId", wordId);
            if (!TextUtils.isEmpty(unitId)) {
                query.put("unitId", unitId);
            }
            Type type = new TypeToken<EnglishWordWordDetailVo>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_WORD_DETAIL, query, type, new VocabApiClient.DataCallback<EnglishWordWordDetailVo>() {
                @Override
                public void onSuccess(EnglishWordWordDetailVo vo) {
                    // A null VO is reported as a data-parsing error instead of being passed to the
                    // mapper.
                    if (vo == null) {
                        runUi(() -> callback.onError("数据解析失败"));
                        return;
                    }
                    // Mapping runs inside the client callback, before runUi, so the UI side
                    // receives a ready WordDetailData.
                    WordDetailData data = VocabApiMapper.toWordDetail(vo);
                    runUi(() -> callback.onSuccess(data));
                }

                @Override
                public void onError(String message) {
                    runUi(() -> callback.onError(message));
                }

                @Override
                public void onLogout(String message) {
                    runUi(() -> callback.onLogout(message));
                }
            });
        });
    }

    public void skipToPractice(@Nullable String listSource,
                               @Nullable String bookId,
                               @Nullable String unitId,
                               @Nullable List<String> wordIds, boolean relearnOnly,
                               @NonNull SkipToPracticeCallback callback) {
        runIo(() -> {
            String source = listSource;
            try {
                JSONObject body = new JSONObject();
                // Uses the same listSource default and unitMode rule as loadUnitWords, but writes
                // them into a JSON body instead of query parameters.
                if (TextUtils.isEmpty(source)) {
                    source = "UNIT";
                }
                body.put("listSource", source);
                if (relearnOnly) {
                    body.put("unitMode", "RELEARN");
                } else if ("UNIT".equals(source)) {
                    body.put("unitMode", "ALL");
                }
                // bookId and unitId become JSON numbers when present. A non-numeric value aborts
                // the request with the parameter-error message.
                if (!TextUtils.isEmpty(bookId)) {
                    body.put("bookId", Long.parseLong(bookId));
                }
                if (!TextUtils.isEmpty(unitId)) {
                    body.put("unitId", Long.parseLong(unitId));
                }
                // Word ids go as a JSON array of numbers. Empty entries are skipped, and the array
                // is added only if something remains, e.g. ["7", "", "9"] gives [7,9]. A single
                // non-numeric id aborts the whole request.
                if (wordIds != null && !wordIds.isEmpty()) {
                    JSONArray arr = new JSONArray();
                    for (String id : wordIds) {
                        if (!TextUtils.isEmpty(id)) {
                            arr.put(Long.parseLong(id));
                        }
                    }
                    if (arr.length() > 0) {
                        body.put("wordIds", arr);
                    }
                }
                Type type = new TypeToken<EnglishWordSkipToPracticeVo>() {
                }.getType();
                VocabApiClient.postData(UrlUtil.POST_VOCAB_LEARN_SKIP_TO_PRACTICE, body.toString(), type,
                        new VocabApiClient.DataCallback<EnglishWordSkipToPracticeVo>() {
                            @Override
                            public void onSuccess(EnglishWordSkipToPracticeVo data) {
                                // The VO is forwarded without a null check, so callers should not
                                // rely on the non-null annotation of onSuccess here.
                                runUi(() -> callback.onSuccess(data));
                            }

                            @Override
                            public void onError(String message) {
                                runUi(() -> callback.onError(message));
                            }

                            @Override
                            public void onLogout(String message) {
                                runUi(() -> callback.onLogout(message));
                            }
                        });
            } catch (Exception e) {
                runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    public void addToWordbook(@NonNull Context context, @NonNull String wordId, @Nullable String bookId,
                              @Nullable String unitId, @NonNull SimpleCallback callback) {
        runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                // wordId is parsed without an emptiness check, so an empty wordId throws and is
                // reported as the parameter-error message.
                body.put("wordId", Long.parseLong(wordId));
                if (!TextUtils.isEmpty(bookId)) {
                    body.put("bookId", Long.parseLong(bookId));
                }
                if (!TextUtils.isEmpty(unitId)) {
                    body.put("unitId", Long.parseLong(unitId));
                }
                // Uses postCode200Action rather than postEmpty. The outcome reaches the caller
                // through createWordbookActionCallback.
                VocabApiClient.postCode200Action(UrlUtil.POST_VOCAB_WORDBOOK_ADD, body.toString(), createWordbookActionCallback(callback));
            } catch (Exception e) {
                runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    public void removeFromWordbook(@NonNull Context context, @NonNull String wordId, @NonNull SimpleCallback callback) {
        // The work, including the runIo hop, happens in postRemoveWordbookAction.
        postRemoveWordbookAction(wordId, callback);
    }

    private void postRemoveWordbookAction(@NonNull String wordId, @NonNull SimpleCallback callback) {
        runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("wordId", Long.parseLong(wordId));
                // notebookType is fixed at 1 for every removal made through this repository.
                body.put("notebookType", 1);
                VocabApiClient.postCode200Action(UrlUtil.POST_VOCAB_NOTEBOOK_REMOVE, body.toString(), createWordbookActionCallback(callback));
            } catch (Exception e) {
                runUi(() -> callback.onError("参数错误"));
            }
        });
    }

    /**
     * Forwards success, error and logout through runUi. Add and remove share it, so both report
     * their results the same way.
     */
    private VocabApiClient.DataCallback<Void> createWordbookActionCallback(@NonNull SimpleCallback callback) {
        return new VocabApiClient.DataCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                runUi(callback::onSuccess);
            }

            @Override
            public void onError(String message) {
                runUi(() -> callback.onError(message));
            }

            @Override
            public void onLogout(String message) {
                runUi(() -> callback.onLogout(message));
            }
        };
    }
}
