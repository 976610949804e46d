/*
 * Drives the vocabulary level-test and study-report screens by turning repository callbacks into
 * VocabUiState values on LiveData. Each load first publishes loading, and the repository callback
 * then publishes success or error on the matching LiveData. A logout message skips the state and
 * goes to the shared logoutBridge instead. Starting a level test converts unit IDs only in the
 * callback overload, and both the no-callback overload and loadLevelTestSession feed
 * levelTestSessionState through it. Running-test checks and abandoning go straight to the
 * repository and change no LiveData.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.LevelTestSubmitAnswer;
import com.galtetix.launcher.ui.vocab.model.StudyReport;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestOverviewVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestSubmitVo;
import com.galtetix.launcher.ui.vocab.repo.VocabReportRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class VocabLevelReportViewModel extends AndroidViewModel {
    /**
     * One repository instance serves every load, start, submit, check and abandon call in this
     * ViewModel.
     */
    private final VocabReportRepository repository = new VocabReportRepository();
    /**
     * Level-test overview from loadLevelTest; it moves from loading to either success or error.
     */
    public final MutableLiveData<VocabUiState<EnglishWordLevelTestOverviewVo>> levelTestState = new MutableLiveData<>();
    /** 等级测试会话状态。 */
    public final MutableLiveData<VocabUiState<LevelTestSession>> levelTestSessionState = new MutableLiveData<>();
    /** 等级测试提交结果状态。 */
    public final MutableLiveData<VocabUiState<EnglishWordLevelTestSubmitVo>> levelTestSubmitState = new MutableLiveData<>();
    /**
     * Study report from loadReport; when success is published, its summaryText is never empty.
     */
    public final MutableLiveData<VocabUiState<StudyReport>> reportState = new MutableLiveData<>();
    /**
     * Receives the logout message from every callback in this class, and getLoginOutLiveData hands
     * out its observer LiveData to the view.
     */
    private final BaseViewModel logoutBridge = new BaseViewModel();

    public VocabLevelReportViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadLevelTest() {
        // LiveData.setValue must be called on the main thread, and that also holds for each
        // repository callback below that calls it.
        levelTestState.setValue(VocabUiState.loading());
        repository.loadLevelTest(getApplication(), new VocabReportRepository.LevelTestCallback() {
            @Override
            public void onSuccess(EnglishWordLevelTestOverviewVo vo) {
                levelTestState.setValue(VocabUiState.success(vo));
            }

            @Override
            public void onError(String message) {
                levelTestState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                // A logout leaves levelTestState as it was, still loading, and only raises the
                // logout message.
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    public void loadReport(String reportType) {
        reportState.setValue(VocabUiState.loading());
        repository.loadReport(getApplication(), reportType, new VocabReportRepository.ReportCallback() {
            @Override
            public void onSuccess(StudyReport report) {
                // TextUtils.isEmpty is true for both null and "", so a report with either gets the
                // fixed default sentence before it is published; the report object itself is
                // changed in place.
                if (TextUtils.isEmpty(report.summaryText)) {
                    report.summaryText = "继续保持每日学习与复习节奏。";
                }
                reportState.setValue(VocabUiState.success(report));
            }

            @Override
            public void onError(String message) {
                reportState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    /**
     * 拉起等级测试会话，结果写入 {@link #levelTestSessionState}。
     */
    public void startLevelTest(long bookId,
                                long[] unitIds,
                                int questionCount,
                                String textbookName) {
        // Loading is set here, before the callback overload runs, because that overload itself
        // writes to no LiveData.
        levelTestSessionState.setValue(VocabUiState.loading());
        // Delegates to the callback overload so the unitIds conversion is done in one place. This
        // overload only maps the results onto levelTestSessionState.
        startLevelTest(bookId, unitIds, questionCount, textbookName,
                new VocabReportRepository.LevelTestSessionCallback() {
                    @Override
                    public void onSuccess(LevelTestSession testSession) {
                        levelTestSessionState.setValue(VocabUiState.success(testSession));
                    }

                    @Override
                    public void onError(String message) {
                        levelTestSessionState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    /**
     * 拉起等级测试会话，结果直接通过回调返回 {@link LevelTestSession}，不写入 LiveData。
     */
    public void startLevelTest(long bookId,
                                long[] unitIds,
                                int questionCount,
                                String textbookName,
                                VocabReportRepository.LevelTestSessionCallback callback) {
        // When no unit IDs are given, null is sent rather than an empty list. Null and new long[0]
        // both reach the repository as null.
        List<Long> unitIdList = null;
        if (unitIds != null && unitIds.length > 0) {
            unitIdList = new java.util.ArrayList<>();
            for (long id : unitIds) {
                // Each primitive id is boxed to Long in array order, and duplicates are kept.
                unitIdList.add(id);
            }
        }
        repository.startLevelTest(bookId, unitIdList, questionCount, textbookName, callback);
    }

    /** 直接复用一份已知会话，把它放进 state。 */
    public void applyExistingLevelTestSession(LevelTestSession session) {
        // A session is reused only if it has a positive testId and at least one question; for
        // example, testId 0 or an empty question list publishes the error state instead.
        if (session == null || session.testId <= 0 || session.questions == null || session.questions.isEmpty()) {
            levelTestSessionState.setValue(VocabUiState.error("恢复测试失败"));
            return;
        }
        levelTestSessionState.setValue(VocabUiState.success(session));
    }

    /** 检查当前等级是否存在进行中的测试。 */
    public void checkRunningLevelTest(long bookId,
                                       VocabReportRepository.LevelTestRunningCallback callback) {
        // Pass-through: the result reaches only the caller's callback, and no state LiveData
        // changes.
        repository.loadRunningLevelTest(bookId, callback);
    }

    /** 弃置当前进行中的测试。 */
    public void abandonLevelTest(long testId, VocabReportRepository.LevelTestAbandonCallback callback) {
        // As with the check above, only the caller's callback sees the result.
        repository.abandonLevelTest(testId, callback);
    }

    /**
     * 提交等级测试答案。
     *
     * @param testId    会话 ID
     * @param answers   本次作答记录
     * @param duration  本次答题耗时
     */
    public void submitLevelTest(long testId,
                                List<LevelTestSubmitAnswer> answers,
                                long duration) {
        levelTestSubmitState.setValue(VocabUiState.loading());
        // The answers and duration are passed on unchanged; no check on an empty answer list is
        // made here.
        repository.submitLevelTest(testId, answers, duration, new VocabReportRepository.LevelTestSubmitCallback() {
            @Override
            public void onSuccess(EnglishWordLevelTestSubmitVo vo) {
                levelTestSubmitState.setValue(VocabUiState.success(vo));
            }

            @Override
            public void onError(String message) {
                levelTestSubmitState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    /**
     * 以默认参数拉取一组等级测试题目。
     */
    public void loadLevelTestSession() {
        // Uses book 0, no unit filter, 20 questions and a null textbook name. The result lands in
        // levelTestSessionState.
        startLevelTest(0, null, 20, null);
    }

    /**
     * Views observe this for logout messages raised by any of the callbacks above.
     */
    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }
}
