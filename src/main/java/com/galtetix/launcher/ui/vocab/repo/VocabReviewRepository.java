/*
 * Starts, resumes, advances and finishes vocabulary review sessions against the server, turning
 * each response into a ReviewSession. Every public call builds its request inside
 * EnglishApiExecutor.runIo and reports back through one of three callback interfaces, forwarding
 * results through EnglishApiExecutor.runUi. A session is first obtained with createSession or
 * resumeSession, then passed to submitAnswer once per answer, with nextBatch to fetch more words
 * and exitEarly to leave. The ReviewSession object is shared and mutated: submitAnswer writes
 * server results into it, and completeReview sets its status to "COMPLETED", which later exitEarly
 * calls check.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCompleteVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSubmitVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 背词复习仓库。
 */
public class VocabReviewRepository {

    /**
     * Outcome of loading a session: onEmpty means there is nothing to review, onError carries a
     * message to show, and onLogout passes on the client's logout signal.
     */
    public interface SessionCallback {
        void onSuccess(ReviewSession session);

        void onEmpty();

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Outcome of an answer. onSuccess returns the updated session, while onCompleted fires when
     * the review has ended; its payload is null after an early exit, a failed complete request or
     * an exception while completing.
     */
    public interface SubmitCallback {
        void onSuccess(ReviewSession session);

        void onCompleted(EnglishWordReviewCompleteVo completeVo);

        void onError(String message);

        void onLogout(String message);
    }

    /**
     * Exit only distinguishes logout from everything else, so callers can always close the screen
     * on onDone.
     */
    public interface ExitCallback {
        void onDone();

        void onLogout(String message);
    }

    /**
     * A non-positive id is rejected right away on the caller's thread, without runUi and without
     * any request.
     */
    public void resumeSession(long sessionId, String scopeLabel, SessionCallback callback) {
        if (sessionId <= 0) {
            callback.onError("参数错误");
            return;
        }
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("sessionId", String.valueOf(sessionId));
            VocabApiClient.getData(UrlUtil.GET_VOCAB_REVIEW_RESUME, map,
                    new TypeToken<EnglishWordReviewStartVo>() {
                    }.getType(), new VocabApiClient.DataCallback<EnglishWordReviewStartVo>() {
                        @Override
                        public void onSuccess(EnglishWordReviewStartVo data) {
                            if (data == null) {
                                EnglishApiExecutor.runUi(() -> callback.onError("恢复复习失败"));
                                return;
                            }
                            ReviewSession session = VocabApiMapper.toReviewSession(data);
                            // The caller's label fills only blank fields. For example, if the
                            // server returns an empty bookName and scopeLabel is "Unit 3", both
                            // scopeLabel and bookName become "Unit 3", while a non-empty server
                            // value is kept.
                            if (TextUtils.isEmpty(session.scopeLabel) && !TextUtils.isEmpty(scopeLabel)) {
                                session.scopeLabel = scopeLabel;
                            }
                            if (TextUtils.isEmpty(session.bookName) && !TextUtils.isEmpty(scopeLabel)) {
                                session.bookName = scopeLabel;
                            }
                            EnglishApiExecutor.runUi(() -> {
                                // Empty requires both conditions: a session with totalCount 0 that
                                // still has a current question goes to onSuccess.
                                if (session.totalCount <= 0 && session.currentQuestion == null) {
                                    callback.onEmpty();
                                } else {
                                    callback.onSuccess(session);
                                }
                            });
                        }

                        @Override
                        public void onError(String message) {
                            EnglishApiExecutor.runUi(() -> {
                                // A server error whose message contains "无复习" is treated as an
                                // empty review rather than a failure. The check is null-guarded
                                // because the message may be absent.
                                if (message != null && message.contains("无复习")) {
                                    callback.onEmpty();
                                } else {
                                    callback.onError(message);
                                }
                            });
                        }

                        @Override
                        public void onLogout(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                        }
                    });
        });
    }

    /**
     * Passes 0 for both ids, so the start request body carries neither scheduleId nor planId.
     */
    @Deprecated
    public void createSession(Context context, SessionCallback callback) {
        createSession(context, 0, 0, null, callback);
    }

    public void createSession(Context context, long planId, long scheduleId, SessionCallback callback) {
        createSession(context, planId, scheduleId, null, callback);
    }

    /**
     * The response is handled like resumeSession's, with the same label fill-in, the same empty
     * test and the same "无复习" error mapping.
     */
    public void createSession(Context context, long planId, long scheduleId, String scopeLabel,
            SessionCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            try {
                JSONObject body = new JSONObject();
                // scheduleId wins over planId. For example, planId 5 with scheduleId 9 sends
                // {"scheduleId":9}, and when both are 0 or negative the body is "{}".
                if (scheduleId > 0) {
                    body.put("scheduleId", scheduleId);
                } else if (planId > 0) {
                    body.put("planId", planId);
                }
                VocabApiClient.postData(UrlUtil.POST_VOCAB_REVIEW_START, body.toString(),
                        new TypeToken<EnglishWordReviewStartVo>() {
                        }.getType(), new VocabApiClient.DataCallback<EnglishWordReviewStartVo>() {
                            @Override
                            public void onSuccess(EnglishWordReviewStartVo data) {
                                if (data == null) {
                                    EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
                                    return;
                                }
                                ReviewSession session = VocabApiMapper.toReviewSession(data);
                                if (TextUtils.isEmpty(session.scopeLabel) && !TextUtils.isEmpty(scopeLabel)) {
                                    session.scopeLabel = scopeLabel;
                                }
                                if (TextUtils.isEmpty(session.bookName) && !TextUtils.isEmpty(scopeLabel)) {
                                    session.bookName = scopeLabel;
                                }
                                EnglishApiExecutor.runUi(() -> {
                                    if (session.totalCount <= 0 && session.currentQuestion == null) {
                                        callback.onEmpty();
                                    } else {
                                        callback.onSuccess(session);
                                    }
                                });
                            }

                            @Override
                            public void onError(String message) {
                                EnglishApiExecutor.runUi(() -> {
                                    if (message != null && message.contains("无复习")) {
                                        callback.onEmpty();
                                    } else {
                                        callback.onError(message);
                                    }
                                });
                            }

                            @Override
                            public void onLogout(String message) {
                                EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                            }
                        });
            } catch (Exception e) {
                // Catches the checked JSONException from put as well as anything thrown while
                // posting, and reports both as a load failure.
                EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
            }
        });
    }

    /**
     * The session check runs inside runIo, so even an invalid session reports its error through
     * runUi rather than on the caller's thread.
     */
    public void submitAnswer(ReviewSession session, String actualAnswer, boolean correct, int costMs,
            SubmitCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            if (session == null || session.apiSessionId <= 0) {
                EnglishApiExecutor.runUi(() -> callback.onError("复习会话无效"));
                return;
            }
            try {
                JSONObject body = new JSONObject();
                body.put("sessionId", session.apiSessionId);
                body.put("sessionWordId", session.sessionWordId);
                // wordId is stored as a String but sent as a number. An unparseable value such as
                // "w12" is left out of the body without any error.
                if (!TextUtils.isEmpty(session.wordId)) {
                    try {
                        body.put("wordId", Long.parseLong(session.wordId));
                    } catch (NumberFormatException ignored) {
                    }
                }
                // The session's current step decides which practice type the server records the
                // answer under.
                body.put("practiceType", VocabApiMapper.mapReviewStepToApi(session.currentStep));
                body.put("userAnswer", actualAnswer == null ? "" : actualAnswer);
                body.put("isCorrect", correct);
                // Negative timings are clamped, so -20 is sent as 0.
                body.put("costMs", Math.max(costMs, 0));

                VocabApiClient.postData(UrlUtil.POST_VOCAB_REVIEW_SUBMIT, body.toString(),
                        new TypeToken<EnglishWordReviewSubmitVo>() {
                        }.getType(), new VocabApiClient.DataCallback<EnglishWordReviewSubmitVo>() {
                            @Override
                            public void onSuccess(EnglishWordReviewSubmitVo data) {
                                // A null payload is treated as the end of the review and goes
                                // straight to completion, not to an error.
                                if (data == null) {
                                    completeReview(session, false, callback);
                                    return;
                                }
                                // The labels are saved first and written back after
                                // applyReviewSubmit. This way the values filled in at load time
                                // survive whatever the mapper writes into the session.
                                String scope = session.scopeLabel;
                                String bookName = session.bookName;
                                VocabApiMapper.applyReviewSubmit(session, data);
                                session.scopeLabel = scope;
                                session.bookName = bookName;
                                EnglishApiExecutor.runUi(() -> {
                                    // When the mapped status is "COMPLETED", the last answer
                                    // triggers the complete request. The caller then receives
                                    // onCompleted instead of onSuccess.
                                    if ("COMPLETED".equals(session.status)) {
                                        completeReview(session, false, callback);
                                    } else {
                                        callback.onSuccess(session);
                                    }
                                });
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
     * Works like createSession's response handling, but without the "无复习" mapping: every server
     * error reaches onError.
     */
    public void nextBatch(long sessionId, String scopeLabel, SessionCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            if (sessionId <= 0) {
                EnglishApiExecutor.runUi(() -> callback.onError("复习会话无效"));
                return;
            }
            try {
                JSONObject body = new JSONObject();
                body.put("sessionId", sessionId);
                VocabApiClient.postData(UrlUtil.POST_VOCAB_REVIEW_NEXT_BATCH, body.toString(),
                        new TypeToken<EnglishWordReviewStartVo>() {
                        }.getType(), new VocabApiClient.DataCallback<EnglishWordReviewStartVo>() {
                            @Override
                            public void onSuccess(EnglishWordReviewStartVo data) {
                                if (data == null) {
                                    EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
                                    return;
                                }
                                ReviewSession session = VocabApiMapper.toReviewSession(data);
                                if (TextUtils.isEmpty(session.scopeLabel) && !TextUtils.isEmpty(scopeLabel)) {
                                    session.scopeLabel = scopeLabel;
                                }
                                if (TextUtils.isEmpty(session.bookName) && !TextUtils.isEmpty(scopeLabel)) {
                                    session.bookName = scopeLabel;
                                }
                                EnglishApiExecutor.runUi(() -> {
                                    if (session.currentQuestion == null && session.totalCount <= 0) {
                                        callback.onEmpty();
                                    } else {
                                        callback.onSuccess(session);
                                    }
                                });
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
                EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
            }
        });
    }

    /**
     * A missing session, a non-positive id or an already completed session finishes immediately,
     * with no request to the server.
     */
    public void exitEarly(ReviewSession session, ExitCallback callback) {
        if (session == null || session.apiSessionId <= 0
                || "COMPLETED".equals(session.status)) {
            EnglishApiExecutor.runUi(callback::onDone);
            return;
        }
        // The adapter folds success, completion and error into onDone, so a failed exit request
        // never keeps the user in the review. Only logout is passed through.
        completeReview(session, true, new SubmitCallback() {
            @Override
            public void onSuccess(ReviewSession s) {
                callback.onDone();
            }

            @Override
            public void onCompleted(EnglishWordReviewCompleteVo completeVo) {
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
     * Shared by the answer path (earlyExit false) and the exit path (true). On the normal path the
     * session is marked "COMPLETED" on success, on error and on exception alike, so a later
     * exitEarly on the same object returns at once.
     */
    private void completeReview(ReviewSession session, boolean earlyExit, SubmitCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("sessionId", session.apiSessionId);
            // Seconds are converted to milliseconds with a long multiplier, and negative values
            // are clamped to 0. For example, 75 seconds becomes 75000.
            body.put("durationMs", Math.max(session.elapsedSeconds, 0) * 1000L);
            body.put("earlyExit", earlyExit);
            VocabApiClient.postData(UrlUtil.POST_VOCAB_REVIEW_COMPLETE, body.toString(),
                    new TypeToken<EnglishWordReviewCompleteVo>() {
                    }.getType(), new VocabApiClient.DataCallback<EnglishWordReviewCompleteVo>() {
                        @Override
                        public void onSuccess(EnglishWordReviewCompleteVo data) {
                            // The status is set before posting to the UI, so the session is
                            // already marked complete when the callback reads it.
                            if (!earlyExit) {
                                session.status = "COMPLETED";
                            }
                            EnglishApiExecutor.runUi(() -> {
                                if (earlyExit) {
                                    // The server's summary is dropped for early exits, and callers
                                    // always get null.
                                    callback.onCompleted(null);
                                } else {
                                    callback.onCompleted(data);
                                }
                            });
                        }

                        @Override
                        public void onError(String message) {
                            // A failed complete request is reported as completion with no summary,
                            // so submitAnswer callers never see onError from this step.
                            if (!earlyExit) {
                                session.status = "COMPLETED";
                            }
                            EnglishApiExecutor.runUi(() -> callback.onCompleted(null));
                        }

                        @Override
                        public void onLogout(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                        }
                    });
        } catch (Exception e) {
            // A failure while building or posting the request ends the review the same way as a
            // server error.
            if (!earlyExit) {
                session.status = "COMPLETED";
            }
            EnglishApiExecutor.runUi(() -> callback.onCompleted(null));
        }
    }
}
