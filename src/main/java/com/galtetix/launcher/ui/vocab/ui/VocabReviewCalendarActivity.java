/*
 * Shows a month grid of review days whose year and month are held by the view model and changed
 * through dropdown pickers. The view model's calendar state drives renderState, which switches
 * between the grid, an error panel with retry and an empty-month panel. Tapping a day opens a
 * detail dialog that is created on first use and reused. A single dropdown popup serves both
 * pickers, so each picker closes it before reopening it with its own list.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabReviewCalendarBinding;
import com.galtetix.launcher.ui.vocab.model.ReviewCalendarDay;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabCalendarAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabReviewCalendarViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabCalendarDayDetailDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabCalendarDropdownPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 复习日历页面
 */
public class VocabReviewCalendarActivity extends VocabBaseActivity {
    private ActivityVocabReviewCalendarBinding binding;
    private VocabReviewCalendarViewModel viewModel;
    private VocabCalendarAdapter calendarAdapter;
    private VocabCalendarDropdownPopup dropdownPopup;
    private VocabCalendarDayDetailDialog dayDetailDialog;

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabReviewCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VocabReviewCalendarViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P08");

        setupCalendar();
        setupDropdown();
        setupClicks();
        observeViewModel();
        viewModel.loadCalendar();
    }

    @Override
    protected void onDestroy() {
        // The dialog is null until the first day tap.
        if (dayDetailDialog != null) {
            dayDetailDialog.dismiss();
        }
        super.onDestroy();
    }

    private void setupCalendar() {
        calendarAdapter = new VocabCalendarAdapter();
        calendarAdapter.setOnDayClickListener(day -> {
            // Created lazily on the first tap and reused for every later day.
            if (dayDetailDialog == null) {
                dayDetailDialog = new VocabCalendarDayDetailDialog(this);
            }
            dayDetailDialog.show(day);
        });
        // One column per weekday
        binding.rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
        binding.rvCalendar.setAdapter(calendarAdapter);
    }

    private void setupDropdown() {
        dropdownPopup = new VocabCalendarDropdownPopup(this);
    }

    private void setupClicks() {
        binding.ivClose.setOnClickListener(v -> finish());
        binding.btnMonthPicker.setOnClickListener(v -> showMonthPicker());
        binding.btnYearPicker.setOnClickListener(v -> showYearPicker());
        // Retry repeats the same loadCalendar call made at the end of onCreate.
        binding.btnRetry.setOnClickListener(v -> viewModel.loadCalendar());
    }

    private void observeViewModel() {
        viewModel.selectedYear.observe(this, year -> {
            if (year != null) {
                binding.tvYear.setText(getString(R.string.vocab_calendar_year_format, year));
            }
        });
        viewModel.selectedMonth.observe(this, month -> {
            if (month != null) {
                binding.tvMonth.setText(getString(R.string.vocab_calendar_month_format, month));
            }
        });
        viewModel.calendarState.observe(this, this::renderState);
    }

    private void renderState(VocabUiState<List<ReviewCalendarDay>> state) {
        trackVocabUiStateLoading("calendar", state);
        if (state == null) {
            return;
        }

        // Every state first resets the empty, retry and progress views; the grid is INVISIBLE
        // rather than GONE while loading, so it keeps its space in the layout.
        binding.progressLoading.setVisibility(View.GONE);
        binding.rvCalendar.setVisibility(state.loading ? View.INVISIBLE : View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
        binding.ivEmpty.setVisibility(View.GONE);
        binding.btnRetry.setVisibility(View.GONE);

        // The toast shows the error message, while the panel always shows the fixed network-error
        // text along with the retry button.
        if (state.error != null) {
            ToastUtils.showShort(state.error);
            binding.tvEmpty.setText(R.string.vocab_error_network);
            binding.ivEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.btnRetry.setVisibility(View.VISIBLE);
            binding.rvCalendar.setVisibility(View.INVISIBLE);
            return;
        }
        // An empty month shows its own text and image but no retry button.
        if (state.empty) {
            binding.tvEmpty.setText(R.string.vocab_calendar_empty_month);
            binding.ivEmpty.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.rvCalendar.setVisibility(View.INVISIBLE);
            return;
        }
        if (state.data != null) {
            // The grid only changes when data arrives; after an error or an empty month the
            // previous days stay in the adapter but hidden.
            calendarAdapter.submitList(state.data);
        }
    }

    private void showYearPicker() {
        Integer selectedYear = viewModel.selectedYear.getValue();
        if (selectedYear == null) {
            return;
        }
        // The popup is shared with the month picker, so an open list is closed before this one is
        // shown.
        if (dropdownPopup.isShowing()) {
            dropdownPopup.dismiss();
        }

        // Offer five years centred on the current one
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // If the selected year lies outside the five offered, index 0 stays highlighted.
        int selectedIndex = 0;
        for (int i = 0; i < 5; i++) {
            int y = currentYear - 2 + i;
            years.add(String.valueOf(y));
            if (y == selectedYear) {
                selectedIndex = i;
            }
        }

        dropdownPopup.show(binding.btnYearPicker, years, selectedIndex, position -> {
            // The position maps back through the same offset, so with current year Y position 3
            // selects Y + 1.
            viewModel.setYear(currentYear - 2 + position);
        });
    }

    private void showMonthPicker() {
        Integer selectedMonth = viewModel.selectedMonth.getValue();
        if (selectedMonth == null) {
            return;
        }
        if (dropdownPopup.isShowing()) {
            dropdownPopup.dismiss();
        }

        List<String> months = new ArrayList<>();
        // Months are 1-based in the view model and 0-based in the list, so month 3 is index 2 and
        // position 2 maps back to 3.
        int selectedIndex = selectedMonth - 1;
        for (int i = 0; i < 12; i++) {
            months.add(getString(R.string.vocab_calendar_month_format, i + 1));
        }

        dropdownPopup.show(binding.btnMonthPicker, months, selectedIndex, position -> {
            viewModel.setMonth(position + 1);
        });
    }
}
