/*
 * Loads the review calendar for a selected year and month. The constructor sets both to the
 * current date, and each change through setYear or setMonth reloads. loadCalendar stores the raw
 * VO in calendarVo and publishes the day list as success, or as empty when there are no days.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.ReviewCalendarDay;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;
import com.galtetix.launcher.ui.vocab.repo.VocabReviewCalendarRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.Calendar;
import java.util.List;

/**
 * 复习日历 ViewModel。持有当前选中的年月，
 * 以及拉取到的日历数据列表。
 */
public class VocabReviewCalendarViewModel extends AndroidViewModel {

    private final VocabReviewCalendarRepository repository = new VocabReviewCalendarRepository();

    public final MutableLiveData<VocabUiState<List<ReviewCalendarDay>>> calendarState = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedYear = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedMonth = new MutableLiveData<>();
    /** 当前月份的原始 VO。 */
    public EnglishWordReviewCalendarVo calendarVo;

    private final BaseViewModel logoutBridge = new BaseViewModel();

    public VocabReviewCalendarViewModel(@NonNull Application application) {
        super(application);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        selectedYear.setValue(calendar.get(java.util.Calendar.YEAR));
        // Calendar.MONTH counts from 0, so adding 1 stores months 1 to 12; in March it returns 2,
        // and 3 is stored.
        selectedMonth.setValue(calendar.get(java.util.Calendar.MONTH) + 1);
    }

    public void loadCalendar() {
        Integer year = selectedYear.getValue();
        Integer month = selectedMonth.getValue();
        // Both values are set in the constructor, so this guard only stops a load if null is put
        // into either LiveData later.
        if (year == null || month == null) return;
        calendarState.setValue(VocabUiState.loading());
        repository.loadReviewCalendar(getApplication(), year, month,
                new VocabReviewCalendarRepository.CalendarCallback() {
                    @Override
                    public void onSuccess(EnglishWordReviewCalendarVo vo, List<ReviewCalendarDay> data) {
                        // calendarVo is set before calendarState, so observers of the state can
                        // already read it.
                        calendarVo = vo;
                        if (data == null || data.isEmpty()) {
                            calendarState.setValue(VocabUiState.empty());
                        } else {
                            calendarState.setValue(VocabUiState.success(data));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        calendarState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        // A logout leaves calendarState at loading.
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    public void setYear(int year) {
        selectedYear.setValue(year);
        // Each setter reloads at once, so changing both year and month sends two requests.
        loadCalendar();
    }

    public void setMonth(int month) {
        selectedMonth.setValue(month);
        loadCalendar();
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }
}
