/*
 * Drives a word practice or correction session against the server: creating or resuming it,
 * submitting each answer, and closing it. Network work runs inside EnglishApiExecutor.runIo, or
 * inside a reply callback, and results go back through EnglishApiExecutor.runUi. A PracticeSession
 * built by VocabApiMapper is the shared state: submitAnswer sends its current word, the mapper
 * updates it from the reply, and a COMPLETED status chains into completeSession before the caller
 * hears back. The session's correctionMode flag selects the correction endpoints instead of the
 * practice ones, both when submitting and when completing.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCorrectionCompleteVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCorrectionStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCorrectionSubmitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeCompleteVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeSubmitVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 练习与订正会话仓库。
 */
public class VocabPracticeRepository {

    /**
     * Result of opening a session; onLogout relays VocabApiClient's logout signal unchanged and
     * separately from ordinary errors.
     */
    public interface SessionCallback {
        void onSuccess(PracticeSession session);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Same shape as SessionCallback, used for submissions and by completeSession, which also
     * reports a failed completion through onSuccess.
     */
    public interface SubmitCallback {
        void onSuccess(PracticeSession session);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Has no error path: exitEarly turns completion failures into onDone, and only a logout is
     * passed on.
     */
    public interface ExitCallback {
        void onDone();

        void onLogout(String message);
    }

    public void resumeSession(long sessionId, String unitId, String unitName, SessionCallback callback) {
        // A non-positive id is rejected before runIo, so this error reaches the callback directly
        // on the calling thread rather than through runUi.
        if (sessionId <= 0) {
            callback.onError("参数错误");
            return;
        }
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("sessionId", String.valueOf(sessionId));
            // The anonymous TypeToken subclass captures the reply type so Gson knows what to
            // build.
            Type dataType = new TypeToken<EnglishWordPracticeStartVo>() {}.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_PRACTICE_RESUME, params, dataType,
                    new VocabApiClient.DataCallback<EnglishWordPracticeStartVo>() {
                        @Override
                        public void onSuccess(EnglishWordPracticeStartVo data) {
                            if (data == null) {
                                EnglishApiExecutor.runUi(() -> callback.onError("恢复练习失败"));
                                return;
                            }
                            // Unlike createSession, the caller's unit name is passed to the mapper
                            // and the word scope is null, since resuming has no list of chosen
                            // words.
                            PracticeSession session = VocabApiMapper.toPracticeSession(data, unitId, unitName, null);
                            EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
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
     * bookId, unitId and each word id are parsed as long numbers, so a non-numeric value throws
     * inside the try and ends in the generic create-failure error before any request is sent. A
     * null or empty wordIds array is still sent as an empty list, unlike in
     * createCorrectionSession.
     */
    public void createSession(String bookId, String unitId, Long learnSessionId, String[] wordIds,
                              boolean allowMastered, SessionCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                if (!isEmpty(bookId)) {
                    body.put("bookId", Long.parseLong(bookId));
                }
                if (!isEmpty(unitId)) {
                    body.put("unitId", Long.parseLong(unitId));
                }
                // learnSessionId is sent only when positive; null, zero or negative values leave
                // the field out of the body.
                if (learnSessionId != null && learnSessionId > 0) {
                    body.put("learnSessionId", learnSessionId);
                }
                JSONArray ids = new JSONArray();
                if (wordIds != null) {
                    for (String id : wordIds) {
                        if (!isEmpty(id)) {
                            ids.put(Long.parseLong(id));
                        }
                    }
                }
                body.put("wordIds", ids);
                body.put("allowMastered", allowMastered);

                Type dataType = new TypeToken<EnglishWordPracticeStartVo>() {}.getType();
                VocabApiClient.postData(UrlUtil.POST_VOCAB_PRACTICE_START, body.toString(), dataType,
                        new VocabApiClient.DataCallback<EnglishWordPracticeStartVo>() {
                            @Override
                            public void onSuccess(EnglishWordPracticeStartVo data) {
                                if (data == null) {
                                    EnglishApiExecutor.runUi(() -> callback.onError("创建练习失败"));
                                    return;
                                }
                                // The scope keeps the caller's wordIds as given, copied into a new
                                // list so that later changes to the array do not reach the
                                // session.
                                List<String> scope = wordIds == null ? new ArrayList<>()
                                        : new ArrayList<>(Arrays.asList(wordIds));
                                PracticeSession session = VocabApiMapper.toPracticeSession(data, unitId, null, scope);
                                // bookId and learnSessionId are set on the session after mapping,
                                // because the mapper is given only unitId; this parse repeats the
                                // one already done for the request body.
                                if (!isEmpty(bookId)) {
                                    try {
                                        session.bookId = Long.parseLong(bookId);
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                                if (learnSessionId != null) {
                                    session.learnSessionId = learnSessionId;
                                }
                                EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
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
            } catch (Exception e) {
                // Catches parse and JSON-building failures from the part that runs before the
                // request; the reply callbacks above report their own outcomes.
                EnglishApiExecutor.runUi(() -> callback.onError("创建练习失败"));
            }
        });
    }

    /**
     * Needs at least one non-empty id; with none, no request is sent and the caller gets an error
     * through runUi.
     */
    public void createCorrectionSession(String[] wordIds, SessionCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                JSONArray ids = new JSONArray();
                if (wordIds != null) {
                    for (String id : wordIds) {
                        if (!isEmpty(id)) {
                            ids.put(Long.parseLong(id));
                        }
                    }
                }
                // Empty and null entries were skipped above, so an array holding only empty
                // strings also lands here.
                if (ids.length() == 0) {
                    EnglishApiExecutor.runUi(() -> callback.onError("请先选择单词"));
                    return;
                }
                body.put("wordIds", ids);
                Type dataType = new TypeToken<EnglishWordCorrectionStartVo>() {}.getType();
                VocabApiClient.postData(UrlUtil.POST_VOCAB_CORRECTION_START, body.toString(), dataType,
                        new VocabApiClient.DataCallback<EnglishWordCorrectionStartVo>() {
                            @Override
                            public void onSuccess(EnglishWordCorrectionStartVo data) {
                                if (data == null) {
                                    EnglishApiExecutor.runUi(() -> callback.onError("创建订正失败"));
                                    return;
                                }
                                List<String> scope = wordIds == null ? new ArrayList<>()
                                        : new ArrayList<>(Arrays.asList(wordIds));
                                PracticeSession session = VocabApiMapper.toCorrectionSession(data, scope);
                                EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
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
            } catch (Exception e) {
                EnglishApiExecutor.runUi(() -> callback.onError("创建订正失败"));
            }
        });
    }

    public void submitAnswer(Context context, PracticeSession session, String userAnswer, boolean isCorrect,
                             int costMs, String evalResultJson, SubmitCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            // This check runs inside runIo, so its error arrives through runUi, unlike the
            // synchronous check in resumeSession.
            if (session == null || session.apiSessionId <= 0) {
                EnglishApiExecutor.runUi(() -> callback.onError("练习会话无效"));
                return;
            }
            try {
                JSONObject body = new JSONObject();
                body.put("sessionId", session.apiSessionId);
                body.put("sessionWordId", session.sessionWordId);
                if (!isEmpty(session.wordId)) {
                    body.put("wordId", Long.parseLong(session.wordId));
                }
                // The mapper derives the practice type from the session's current state.
                body.put("practiceType", VocabApiMapper.resolvePracticeTypeForSubmit(session));
                body.put("userAnswer", userAnswer != null ? userAnswer : "");
                body.put("isCorrect", isCorrect);
                // Negative timings are clamped, so -5 is sent as 0.
                body.put("costMs", Math.max(costMs, 0));
                if (!isEmpty(evalResultJson)) {
                    // evalResultJson must hold a JSON object; a malformed string throws here and
                    // ends as the generic submit error.
                    body.put("evalResult", new JSONObject(evalResultJson));
                }

                // Both modes send the same body; only the endpoint, the reply type and the mapper
                // method that updates the session differ.
                if (session.correctionMode) {
                    Type dataType = new TypeToken<EnglishWordCorrectionSubmitVo>() {}.getType();
                    VocabApiClient.postData(UrlUtil.POST_VOCAB_CORRECTION_SUBMIT, body.toString(), dataType,
                            new VocabApiClient.DataCallback<EnglishWordCorrectionSubmitVo>() {
                                @Override
                                public void onSuccess(EnglishWordCorrectionSubmitVo data) {
                                    if (data == null) {
                                        EnglishApiExecutor.runUi(() -> callback.onError("提交失败"));
                                        return;
                                    }
                                    VocabApiMapper.applyCorrectionSubmit(session, data);
                                    // When the reply marks the session finished, completion is
                                    // chained with earlyExit false and the caller's own callback,
                                    // so onSuccess arrives only after the completion request
                                    // returns.
                                    if ("COMPLETED".equals(session.status)) {
                                        completeSession(session, false, callback);
                                        return;
                                    }
                                    EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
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
                    // Stops the practice request below from also being sent for a correction
                    // session.
                    return;
                }

                Type dataType = new TypeToken<EnglishWordPracticeSubmitVo>() {}.getType();
                VocabApiClient.postData(UrlUtil.POST_VOCAB_PRACTICE_SUBMIT, body.toString(), dataType,
                        new VocabApiClient.DataCallback<EnglishWordPracticeSubmitVo>() {
                            @Override
                            public void onSuccess(EnglishWordPracticeSubmitVo data) {
                                if (data == null) {
                                    EnglishApiExecutor.runUi(() -> callback.onError("提交失败"));
                                    return;
                                }
                                VocabApiMapper.applyPracticeSubmit(session, data);
                                // Same chaining as the correction branch; here the completion
                                // reply is also stored on the session.
                                if ("COMPLETED".equals(session.status)) {
                                    completeSession(session, false, callback);
                                    return;
                                }
                                EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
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
            } catch (Exception e) {
                EnglishApiExecutor.runUi(() -> callback.onError("提交失败"));
            }
        });
    }

    /**
     * Closes an unfinished session with earlyExit true. With no session, no server id or an
     * already completed status, nothing is sent and onDone is still delivered, so callers can
     * always leave once onDone arrives.
     */
    public void exitEarly(PracticeSession session, ExitCallback callback) {
        if (session == null || session.apiSessionId <= 0 || "COMPLETED".equals(session.status)) {
            EnglishApiExecutor.runUi(callback::onDone);
            return;
        }
        // completeSession already routes every outcome through runUi, so the wrapper calls onDone
        // directly; success and error both count as done.
        completeSession(session, true, new SubmitCallback() {
            @Override
            public void onSuccess(PracticeSession s) {
                callback.onDone();
            }

            @Override
            public void onError(String message) {
                callback.onDone();
            }

            @Override
            public void onLogout(String message) {
                callback.onLogout(message);
            }
        });
    }

    /**
     * Ends the session on the server and gives callers no failure path. Server errors, and
     * exceptions while building the body, are reported as onSuccess with the session unchanged;
     * only a logout is reported differently. It is called from submitAnswer's reply callbacks and
     * from exitEarly, and does not wrap itself in runIo.
     */
    private void completeSession(PracticeSession session, boolean earlyExit, SubmitCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("sessionId", session.apiSessionId);
            // elapsedSeconds is clamped at zero and then converted to milliseconds, so 95 seconds
            // is sent as 95000.
            body.put("durationMs", Math.max(session.elapsedSeconds, 0) * 1000L);
            body.put("earlyExit", earlyExit);
            if (session.correctionMode) {
                Type dataType = new TypeToken<EnglishWordCorrectionCompleteVo>() {}.getType();
                VocabApiClient.postData(UrlUtil.POST_VOCAB_CORRECTION_COMPLETE, body.toString(), dataType,
                        new VocabApiClient.DataCallback<EnglishWordCorrectionCompleteVo>() {
                            @Override
                            public void onSuccess(EnglishWordCorrectionCompleteVo data) {
                                // The correction completion reply is not kept on the session.
                                EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
                            }

                            @Override
                            public void onError(String message) {
                                EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
                            }

                            @Override
                            public void onLogout(String message) {
                                EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                            }
                        });
                return;
            }
            Type dataType = new TypeToken<EnglishWordPracticeCompleteVo>() {}.getType();
            VocabApiClient.postData(UrlUtil.POST_VOCAB_PRACTICE_COMPLETE, body.toString(), dataType,
                    new VocabApiClient.DataCallback<EnglishWordPracticeCompleteVo>() {
                        @Override
                        public void onSuccess(EnglishWordPracticeCompleteVo data) {
                            // Only a normal finish stores the summary in completeResult; an early
                            // exit leaves any earlier value in place.
                            if (!earlyExit) {
                                session.completeResult = data;
                            }
                            EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
                        }

                        @Override
                        public void onError(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
                        }

                        @Override
                        public void onLogout(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                        }
                    });
        } catch (Exception e) {
            EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
        }
    }

    /**
     * Only null and zero-length strings count as empty; a blank value such as " " passes and makes
     * Long.parseLong throw in the callers.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
