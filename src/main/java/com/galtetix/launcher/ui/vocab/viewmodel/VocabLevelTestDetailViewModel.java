/*
 * Loads one level test's detail by ID and tracks which question is shown. loadDetail turns the
 * string ID into a number, publishes loading, and on success resets the question index to 0 before
 * publishing the detail. selectIndex then moves that index only within the loaded question list.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.LevelTestDetailData;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.repo.VocabReportRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

/**
 * 等级测试详情 ViewModel。负责加载单条测试的详情，
 * 以及维护当前题目下标。
 */
public class VocabLevelTestDetailViewModel extends AndroidViewModel {

    private final VocabReportRepository repository = new VocabReportRepository();

    public final MutableLiveData<VocabUiState<LevelTestDetailData>> detailState = new MutableLiveData<>();
    /**
     * Starts at 0 and is reset to 0 on each successful load.
     */
    public final MutableLiveData<Integer> currentIndex = new MutableLiveData<>(0);

    private final BaseViewModel logoutBridge = new BaseViewModel();

    public VocabLevelTestDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadDetail(String id) {
        long testId = parseLong(id);
        // parseLong yields 0 for null, empty or non-numeric text, so "abc" ends here with an error
        // and no request, and "-5" does too because it parses to a negative value.
        if (testId <= 0) {
            detailState.setValue(VocabUiState.error("缺少测试ID"));
            return;
        }
        detailState.setValue(VocabUiState.loading());
        repository.loadLevelTestDetail(testId, new VocabReportRepository.LevelTestDetailCallback() {
            @Override
            public void onSuccess(LevelTestDetailData data) {
                // The index is reset before the detail is posted, so observers of detailState read
                // index 0 for the new list.
                currentIndex.setValue(0);
                detailState.setValue(VocabUiState.success(data));
            }

            @Override
            public void onError(String message) {
                detailState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    public void selectIndex(int index) {
        VocabUiState<LevelTestDetailData> state = detailState.getValue();
        if (state == null || state.data == null || state.data.questions == null) return;
        // With three questions, the valid indexes are 0 to 2; 3 or -1 leave currentIndex
        // unchanged.
        if (index < 0 || index >= state.data.questions.size()) return;
        currentIndex.setValue(index);
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }

    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
