/*
 * Runs one vocabulary review session and publishes its progress as LiveData. `startReview` puts a
 * loading state in `sessionState` and then maps the repository's session callbacks onto it.
 * `submitAnswer` and `exitEarly` read the current session back out of `sessionState`, so a session
 * must first be loaded by `startReview` or `restoreSession`. `actionLoading` is raised while a
 * submit or exit is pending. Logout messages from every request go to a separate `BaseViewModel`,
 * whose LiveData `getLoginOutLiveData` exposes.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCompleteVo;
import com.galtetix.launcher.ui.vocab.repo.VocabReviewRepository;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

public class VocabReviewViewModel extends AndroidViewModel {

    private final VocabReviewRepository repository = new VocabReviewRepository();

    /**
     * Besides feeding the UI, this state is the only place the current session is kept;
     * `submitAnswer` and `exitEarly` take their session from its data.
     */
    public final MutableLiveData<VocabUiState<ReviewSession>> sessionState = new MutableLiveData<>();
    /**
     * Set to true before each submit or exit request, and set back to false in every callback of
     * those requests.
     */
    public final MutableLiveData<Boolean> actionLoading = new MutableLiveData<>(false);
    /** 复习完成后携带统计结果 */
    public final MutableLiveData<EnglishWordReviewCompleteVo> reviewCompleted = new MutableLiveData<>();

    /**
     * Used only to hold the logout LiveData; each `onLogout` callback in this class writes its
     * message here.
     */
    private final BaseViewModel logoutBridge = new BaseViewModel();

    public VocabReviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Publishes an existing session as success without any request, so answering can resume from
     * it.
     */
    public void restoreSession(ReviewSession session) {
        sessionState.setValue(VocabUiState.success(session));
    }

    public void startReview(long planId, long scheduleId) {
        startReview(planId, scheduleId, null);
    }

    public void startReview(long planId, long scheduleId, String scopeLabel) {
        // `onLogout` does not touch `sessionState`, so after a logout the state stays at loading.
        sessionState.setValue(VocabUiState.loading());
        repository.createSession(getApplication(), planId, scheduleId, scopeLabel, new VocabReviewRepository.SessionCallback() {
            @Override public void onSuccess(ReviewSession session) { sessionState.setValue(VocabUiState.success(session)); }
            @Override public void onEmpty() { sessionState.setValue(VocabUiState.empty()); }
            @Override public void onError(String message) { sessionState.setValue(VocabUiState.error(message)); }
            @Override public void onLogout(String message) { logoutBridge.loginOutLiveData.setValue(message); }
        });
    }

    @Deprecated
    public void startReview() {
        // Zero ids and no scope label are passed to the repository unchanged.
        startReview(0L, 0L, null);
    }

    public void submitAnswer(String answer, int picked, int costMs) {
        VocabUiState<ReviewSession> cur = sessionState.getValue();
        // With no state or no session data, the call returns before `actionLoading` is raised, so
        // nothing is sent.
        if (cur == null || cur.data == null) return;
        ReviewSession session = cur.data;
        // Correctness is decided locally from the session and the chosen answer and index, and is
        // then sent along with the answer.
        boolean isCorrect = VocabApiMapper.isReviewAnswerCorrect(session, answer, picked);
        actionLoading.setValue(true);
        repository.submitAnswer(session, answer, isCorrect, costMs, new VocabReviewRepository.SubmitCallback() {
            @Override public void onSuccess(ReviewSession updated) {
                actionLoading.setValue(false);
                sessionState.setValue(VocabUiState.success(updated));
            }
            // The final answer leaves `sessionState` as it was; the summary goes only to
            // `reviewCompleted`.
            @Override public void onCompleted(EnglishWordReviewCompleteVo summary) {
                actionLoading.setValue(false);
                reviewCompleted.setValue(summary);
            }
            @Override public void onError(String message) {
                actionLoading.setValue(false);
                // A failed submit replaces the session state with an error state.
                sessionState.setValue(VocabUiState.error(message));
            }
            @Override public void onLogout(String message) {
                actionLoading.setValue(false);
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }

    /**
     * 提前退出复习（跳过剩余题目）
     */
    public void exitEarly(Runnable onDone) {
        VocabUiState<ReviewSession> cur = sessionState.getValue();
        ReviewSession session = cur == null ? null : cur.data;
        actionLoading.setValue(true);
        repository.exitEarly(session, new VocabReviewRepository.ExitCallback() {
            @Override public void onDone() {
                actionLoading.setValue(false);
                // `onDone` runs only on this path; a logout resets `actionLoading` but never calls
                // it.
                if (onDone != null) onDone.run();
            }
            @Override public void onLogout(String message) {
                actionLoading.setValue(false);
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }
}
