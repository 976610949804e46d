/*
 * Runs a vocabulary practice session: it creates a session from a unit or for correction, submits
 * each answer and can end the session early. Each path reads or writes sessionState, whose success
 * value holds the latest PracticeSession returned by the repository. Submitting grades the answer
 * locally against the current session, keeps actionLoading true until the repository answers, then
 * replaces the session with the updated one. exitEarly uses actionLoading the same way, and logout
 * messages from any callback go to the shared logoutBridge.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.PronunciationEvalResult;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.repo.VocabPracticeRepository;
import com.galtetix.launcher.ui.vocab.util.VocabPracticeFlowBuilder;
import com.galtetix.launcher.viewmodel.BaseViewModel;

/**
 * 答题页 ViewModel。
 *
 * <p>职责：
 * <ul>
 *     <li>{@link #startFromUnit(String, String, Long, String[], boolean)} —— 单元内入口；</li>
 *     <li>{@link #startCorrection(String[])} —— 订正入口。</li>
 * </ul>
 *
 * <p>抽题完成后，调用 {@link #submitAnswer(String, int)} 把用户答案交给 Repository。
 */
public class VocabPracticeViewModel extends AndroidViewModel {

    private final VocabPracticeRepository repository = new VocabPracticeRepository();

    /** 当前会话状态。loading=抽题中；success 时持有最新 session。 */
    public final MutableLiveData<VocabUiState<PracticeSession>> sessionState = new MutableLiveData<>();
    /** 提交答案或提前退出期间为 true。 */
    public final MutableLiveData<Boolean> actionLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> sessionExpired = new MutableLiveData<>();

    private final BaseViewModel logoutBridge = new BaseViewModel();

    public VocabPracticeViewModel(@NonNull Application application) {
        super(application);
    }

    public void restoreSession(PracticeSession session) {
        // Publishes the given session as success exactly as passed; null is not rejected here.
        sessionState.setValue(VocabUiState.success(session));
    }

    public void startFromUnit(String bookId,
                              String unitId,
                              Long learnSessionId,
                              String[] wordIds,
                              boolean allowMastered) {
        // Loading is published first, and the repository callback then replaces it with the
        // created session or an error.
        sessionState.setValue(VocabUiState.loading());
        repository.createSession(bookId, unitId, learnSessionId, wordIds, allowMastered,
                new VocabPracticeRepository.SessionCallback() {
                    @Override
                public void onSuccess(PracticeSession session) {
                    sessionState.setValue(VocabUiState.success(session));
                    }

                    @Override
                    public void onError(String message) {
                        sessionState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        // On logout, sessionState stays at loading.
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    /** 开启“订正模式”会话。 */
    public void startCorrection(String[] wordIds) {
        sessionState.setValue(VocabUiState.loading());
        repository.createCorrectionSession(wordIds, new VocabPracticeRepository.SessionCallback() {
            @Override
            public void onSuccess(PracticeSession session) {
                sessionState.setValue(VocabUiState.success(session));
            }

            @Override
            public void onError(String message) {
                sessionState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    /** 提交答案。*/
    public void submitAnswer(String userAnswer) {
        // Text-only entry: selectedIndex -1 and answerMillis 0 are sent as the defaults.
        submitAnswer(userAnswer, -1, 0);
    }

    /** 提交答案。*/
    public void submitAnswer(String userAnswer, int selectedIndex) {
        submitAnswer(userAnswer, selectedIndex, 0);
    }

    /** 提交答案。*/
    public void submitAnswer(String userAnswer, int selectedIndex, int answerMillis) {
        // These non-read answers carry no rawJson and no pronunciation result.
        submitAnswer(userAnswer, selectedIndex, answerMillis, null, null);
    }

    /** 跟读题提交。 */
    public void submitReadAnswer(int answerMillis, PronunciationEvalResult eval) {
        // A read-aloud answer is sent as the literal "read_done" with no option index; the
        // evaluation's raw JSON goes along, or null when eval is null, and eval itself is used for
        // grading.
        submitAnswer("read_done", -1, answerMillis, eval == null ? null : eval.rawJson, eval);
    }

    public void submitAnswer(String userAnswer, int selectedIndex, int answerMillis, String rawJson, PronunciationEvalResult eval) {
        VocabUiState<PracticeSession> current = sessionState.getValue();
        // Without a current session there is nothing to grade, so the call returns quietly and
        // leaves actionLoading untouched.
        if (current == null || current.data == null) return;
        PracticeSession snapshot = current.data;
        // Correctness is decided here from the snapshot before the request, and the repository
        // receives this boolean along with the raw answer.
        boolean isCorrect = VocabPracticeFlowBuilder.isAnswerCorrect(snapshot, userAnswer, selectedIndex, eval);
        // This is set to true only after the early return, so each path that sets it also reaches
        // a callback that sets it back to false.
        actionLoading.setValue(true);
        repository.submitAnswer(getApplication(), snapshot, userAnswer, isCorrect, answerMillis, rawJson,
                new VocabPracticeRepository.SubmitCallback() {
                    @Override
                    public void onSuccess(PracticeSession updated) {
                        actionLoading.setValue(false);
                        sessionState.setValue(VocabUiState.success(updated));
                    }

                    @Override
                    public void onError(String message) {
                        actionLoading.setValue(false);
                        // An error replaces the success state that held the session.
                        sessionState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        actionLoading.setValue(false);
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }

    public void exitEarly(Runnable onDone) {
        VocabUiState<PracticeSession> value = sessionState.getValue();
        // A missing state or missing data gives a null session, which is still handed to the
        // repository.
        PracticeSession session = value == null ? null : value.data;
        actionLoading.setValue(true);
        repository.exitEarly(session, new VocabPracticeRepository.ExitCallback() {
            @Override
            public void onDone() {
                actionLoading.setValue(false);
                // onDone runs only on the done path; after a logout it is not run.
                if (onDone != null) onDone.run();
            }

            @Override
            public void onLogout(String message) {
                actionLoading.setValue(false);
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }
}
