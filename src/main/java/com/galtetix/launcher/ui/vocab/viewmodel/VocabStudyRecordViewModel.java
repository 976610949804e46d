/*
 * Loads the study record list and maps the repository's callbacks onto `listState`. The state
 * moves from loading to empty, success or error. Logout messages go to a separate `BaseViewModel`
 * instead of the list state.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordItemVo;
import com.galtetix.launcher.ui.vocab.repo.VocabStudyRecordRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.List;

public class VocabStudyRecordViewModel extends AndroidViewModel {

    private final VocabStudyRecordRepository repository = new VocabStudyRecordRepository();

    public final MutableLiveData<VocabUiState<java.util.List<EnglishWordRecordItemVo>>> listState = new MutableLiveData<>();
    /**
     * Holds only the logout LiveData returned by `getLoginOutLiveData`.
     */
    private final BaseViewModel logoutBridge = new BaseViewModel();

    public VocabStudyRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadList() {
        listState.setValue(VocabUiState.loading());
        repository.loadList(getApplication(), new VocabStudyRecordRepository.ListCallback() {
            @Override
            public void onSuccess(java.util.List<EnglishWordRecordItemVo> list) {
                // A null list and an empty list both give the empty state, so a success state
                // always carries at least one record.
                if (list == null || list.isEmpty()) {
                    listState.setValue(VocabUiState.empty());
                } else {
                    listState.setValue(VocabUiState.success(list));
                }
            }

            @Override
            public void onError(String message) {
                listState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                // On logout `listState` is left at loading.
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }
}
