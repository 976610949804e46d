/*
 * Shows a dialog where the user picks a word book from one list and a unit from a grouped second
 * list, then sends the pair to VocabCatalogRepository.switchPref. show resets the selection and
 * starts loadBooks. Its success picks a starting book and chains into loadUnits, and each book tap
 * reruns loadUnits for that book. The selected book id, unit id and selectedJyeooBookId fields are
 * shared by the list listeners, the load callbacks and confirmSwitch. A logout reported by any
 * request dismisses the dialog and passes the message to the listener.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.databinding.DialogVocabTextbookSwitchBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogBookVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogUnitVo;
import com.galtetix.launcher.ui.vocab.repo.VocabCatalogRepository;
import com.galtetix.launcher.ui.vocab.ui.VocabActivityHelper;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabTextbookSwitchBookAdapter;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabTextbookSwitchUnitAdapter;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航词：词书切换弹窗（双列表选中 + 确认替换当前记忆词书与单元）。
 */
public class VocabTextbookSwitchDialog {

    /**
     * onSwitched comes after a successful switch. onLogout carries the repository's message when
     * the book, unit or switch request reports a logout. In both cases the dialog is dismissed
     * before the call.
     */
    public interface OnSwitchedListener {
        void onSwitched();

        void onLogout(String message);
    }

    private final VocabBaseActivity hostActivity;
    private final Dialog dialog;
    private final DialogVocabTextbookSwitchBinding binding;
    private final VocabCatalogRepository catalogRepository = new VocabCatalogRepository();
    private final VocabTextbookSwitchBookAdapter bookAdapter = new VocabTextbookSwitchBookAdapter();
    private final VocabTextbookSwitchUnitAdapter unitAdapter = new VocabTextbookSwitchUnitAdapter();

    /**
     * Zero means no book is chosen yet. show sets it back to 0, so confirming before the book list
     * arrives only shows the select-unit hint.
     */
    private long selectedBookId;
    /**
     * Holds the requested unit until units load, then the unit actually chosen in that book; 0
     * means none.
     */
    private long selectedUnitId;
    private String selectedJyeooBookId;
    private String currentTextbookDisplayName;
    /**
     * True while a switch request is pending; each of its three callbacks sets it back to false.
     */
    private boolean switching;
    private OnSwitchedListener switchedListener;
    /**
     * Reused across loads: loadBooks' success callback clears and refills it.
     */
    private final List<EnglishWordCatalogBookVo> books = new ArrayList<>();

    public VocabTextbookSwitchDialog(VocabBaseActivity activity) {
        this.hostActivity = activity;
        this.dialog = new Dialog(activity, R.style.MyCustomDialog);
        this.binding = DialogVocabTextbookSwitchBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The back key can close the dialog without notifying any listener.
        dialog.setCancelable(true);

        binding.rvBooks.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvBooks.setAdapter(bookAdapter);
        binding.rvUnits.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvUnits.setAdapter(unitAdapter);

        // Null entries and books with a null bookId are ignored. The current unit id is passed on
        // so it stays selected if the new book has it; otherwise the book's first unit is chosen.
        bookAdapter.setOnBookClickListener((item, position) -> {
            if (item != null && item.bookId != null) {
                selectedBookId = item.bookId;
                selectedJyeooBookId = item.jyeooBookId;
                loadUnits(item.bookId, selectedUnitId);
            }
        });

        // Only records the tapped unit; nothing is sent until confirm.
        unitAdapter.setOnUnitSelectedListener(unitId -> selectedUnitId = unitId);

        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed whether or not openChangeVersionPage returns early.
        binding.tvChangeVersion.setOnClickListener(v -> {
            openChangeVersionPage();
            dialog.dismiss();
        });
    }

    public void openChangeVersionPage() {
        // Continues only when ClickUtils.isMultiClickClick returns true.
        if (!ClickUtils.isMultiClickClick(hostActivity)) {
            return;
        }
        // Without stored student info no page is opened.
        LocalStudentSubjectBean stu = XySpUtils.getStudentInfo();
        if (stu == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // An empty stored learnID falls back to Helper.learnId. A null grade, academic or term is
        // sent as 0.
        bundle.putString("learnID", TextUtils.isEmpty(stu.getLearnID()) ? Helper.learnId : stu.getLearnID());
        bundle.putString("nickName", stu.getNickName());
        bundle.putString("avatar", stu.getAvatar());
        bundle.putInt("grade", stu.getGrade() == null ? 0 : stu.getGrade());
        bundle.putInt("academic", stu.getAcademic() == null ? 0 : stu.getAcademic());
        bundle.putInt("term", stu.getTermId() == null ? 0 : stu.getTermId());
        bundle.putInt("type", 1);
        bundle.putBoolean("isShowBackBtn", true);
        bundle.putBoolean("noShowWelcomeStr", true);
        bundle.putInt("dayCount", stu.getDayCount());
        bundle.putInt("modifyCount", stu.getModifyCount());
        bundle.putInt("modifyCounted", stu.getModifyCounted());

        // The host is added to LauncherApplication's StepActivity list before LoginActivity
        // starts, and overridePendingTransition(0, 0) turns off the transition animation.
        LauncherApplication.getInstance().StepActivity.add(hostActivity);
        Intent intent = new Intent(hostActivity, LoginActivity.class);
        intent.putExtras(bundle);
        hostActivity.startActivity(intent);
        hostActivity.overridePendingTransition(0, 0);
    }

    /**
     * Stores the given book id and the unit id, which parseLong turns to 0 if it is not a number.
     * Binds confirm to this call's listener, shows the window and starts loading books.
     * selectedBookId stays 0 until the book list arrives.
     */
    public void show(String selectedBookJyeooId,
                     String selectedUnitIdText,
                     String currentTextbookName,
                     OnSwitchedListener listener) {
        this.switchedListener = listener;
        this.selectedBookId = 0L;
        this.selectedUnitId = parseLong(selectedUnitIdText);
        this.selectedJyeooBookId = selectedBookJyeooId;
        this.currentTextbookDisplayName = currentTextbookName;
        this.switching = false;
        binding.btnConfirm.setOnClickListener(v -> confirmSwitch(listener));
        refreshCurrentTextbookTitle();

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics dm = hostActivity.getResources().getDisplayMetrics();
            // Sizes the window from the screen. A 1920x1200 display gives 1290x984 pixels (1920 ×
            // 0.672 = 1290.24, 1200 × 0.82 = 984). The size is applied after dialog.show().
            window.setLayout((int) (dm.widthPixels * 0.672f), (int) (dm.heightPixels * 0.82f));
        }
        loadBooks();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void loadBooks() {
        // Each request key is switched on here and switched off first in every callback, so
        // tracking for the key never stays on after a reply.
        VocabActivityHelper.trackRequestLoading(hostActivity, "dialogBooks", true);
        catalogRepository.loadBooks(1, new VocabCatalogRepository.BooksCallback() {
            @Override
            public void onSuccess(List<EnglishWordCatalogBookVo> list) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "dialogBooks", false);
                books.clear();
                if (list != null) {
                    books.addAll(list);
                }
                // With no books, no units load and selectedBookId stays 0, so confirm only shows
                // the hint.
                if (books.isEmpty()) {
                    ToastUtils.showShort("暂无词书");
                    return;
                }
                // The book whose jyeooBookId matches wins, else the first one. The adapter gets
                // the resolved id, so its selection matches the stored fields.
                EnglishWordCatalogBookVo defaultBook = resolveInitialBook(books, selectedJyeooBookId);
                selectedBookId = defaultBook.bookId == null ? 0L : defaultBook.bookId;
                selectedJyeooBookId = defaultBook.jyeooBookId;
                bookAdapter.setItems(books, selectedJyeooBookId);
                // A book without a positive id loads no units, for example the empty bean
                // resolveInitialBook returns for a null first entry.
                if (selectedBookId > 0) {
                    loadUnits(selectedBookId, selectedUnitId);
                }
                scrollToCurrentBook();
            }

            @Override
            public void onError(String message) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "dialogBooks", false);
                ToastUtils.showShort(message);
            }

            @Override
            public void onLogout(String message) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "dialogBooks", false);
                dialog.dismiss();
                if (switchedListener != null) {
                    switchedListener.onLogout(message);
                }
            }
        });
    }

    /**
     * locateUnitId stays selected if the loaded book contains it; otherwise resolveInitialUnitId
     * picks another unit.
     */
    private void loadUnits(long bookId, long locateUnitId) {
        VocabActivityHelper.trackRequestLoading(hostActivity, "dialogUnits", true);
        catalogRepository.loadUnits(bookId, new VocabCatalogRepository.UnitsCallback() {
            @Override
            public void onSuccess(java.util.List<EnglishWordCatalogUnitVo> list) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "dialogUnits", false);
                List<VocabTextbookSwitchUnitAdapter.UnitGroup> groups = buildUnitGroups(list);
                long defaultUnitId = resolveInitialUnitId(groups, locateUnitId);
                selectedUnitId = defaultUnitId;
                unitAdapter.setGroups(groups, selectedUnitId);
            }

            @Override
            public void onError(String message) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "dialogUnits", false);
                // On error the unit list is emptied and shown with no selection.
                unitAdapter.setGroups(new ArrayList<>(), 0);
                ToastUtils.showShort(message);
            }

            @Override
            public void onLogout(String message) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "dialogUnits", false);
                dialog.dismiss();
                if (switchedListener != null) {
                    switchedListener.onLogout(message);
                }
            }
        });
    }

    private void confirmSwitch(OnSwitchedListener listener) {
        // Ignores repeat taps while a switch request is pending.
        if (switching) {
            return;
        }
        // Both ids must be positive. For example, a book whose units all lack words makes
        // resolveInitialUnitId return 0, and that blocks the switch.
        if (selectedBookId <= 0 || selectedUnitId <= 0) {
            ToastUtils.showShort(R.string.vocab_textbook_switch_select_unit_hint);
            return;
        }
        switching = true;
        VocabActivityHelper.trackRequestLoading(hostActivity, "dialogSwitch", true);
        catalogRepository.switchPref(selectedBookId, selectedUnitId, selectedJyeooBookId,
                new VocabCatalogRepository.SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        switching = false;
                        VocabActivityHelper.trackRequestLoading(hostActivity, "dialogSwitch", false);
                        ToastUtils.showShort(R.string.vocab_textbook_switch_success);
                        dialog.dismiss();
                        // The dialog is dismissed before the listener is told.
                        listener.onSwitched();
                    }

                    @Override
                    public void onError(String message) {
                        switching = false;
                        VocabActivityHelper.trackRequestLoading(hostActivity, "dialogSwitch", false);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onLogout(String message) {
                        switching = false;
                        VocabActivityHelper.trackRequestLoading(hostActivity, "dialogSwitch", false);
                        dialog.dismiss();
                        listener.onLogout(message);
                    }
                });
    }

    private void refreshCurrentTextbookTitle() {
        // A null or empty name shows as "--" in the formatted title.
        String name = TextUtils.isEmpty(currentTextbookDisplayName) ? "--" : currentTextbookDisplayName;
        binding.tvTitle.setText(binding.getRoot().getContext().getString(R.string.vocab_textbook_switch_title_fmt, name));
    }
    /**
     * Searches the list in order by jyeooBookId and skips null entries. With an empty id or no
     * match it returns the first element, or a new empty bean if that element is null. The list
     * must not be empty, since get(0) is called.
     */
    private static EnglishWordCatalogBookVo resolveInitialBook(List<EnglishWordCatalogBookVo> books,
                                                               String selectedJyeooBookId) {
        if (!TextUtils.isEmpty(selectedJyeooBookId)) {
            for (EnglishWordCatalogBookVo book : books) {
                if (book != null && selectedJyeooBookId.equals(book.jyeooBookId)) {
                    return book;
                }
            }
        }
        EnglishWordCatalogBookVo first = books.get(0);
        return first == null ? new EnglishWordCatalogBookVo() : first;
    }

    private void scrollToCurrentBook() {
        // A negative index means there is nothing to scroll to.
        int index = bookAdapter.getSelectedIndex();
        if (index < 0) {
            return;
        }
        // Posted so it runs after the new items are laid out, and skipped if the dialog closed in
        // the meantime. Offset 0 puts the selected book at the top of the list.
        binding.rvBooks.post(() -> {
            if (!dialog.isShowing()) {
                return;
            }
            LinearLayoutManager lm = (LinearLayoutManager) binding.rvBooks.getLayoutManager();
            if (lm != null) {
                lm.scrollToPositionWithOffset(index, 0);
            } else {
                binding.rvBooks.scrollToPosition(index);
            }
        });
    }

    /**
     * Skips null units, units without an id, and units whose hasWords is not TRUE (null counts as
     * false). groupNo 0 goes to the starter group; every other value, null included, goes to the
     * unit group. The LinkedHashMap keeps groups in order of first appearance, so groupNo [1, 0,
     * null] gives the unit group with two children first, then the starter group with one.
     */
    private List<VocabTextbookSwitchUnitAdapter.UnitGroup> buildUnitGroups(List<EnglishWordCatalogUnitVo> units) {
        List<VocabTextbookSwitchUnitAdapter.UnitGroup> groups = new ArrayList<>();
        if (units == null || units.isEmpty()) {
            return groups;
        }
        Context context = binding.getRoot().getContext();
        Map<Integer, VocabTextbookSwitchUnitAdapter.UnitGroup> grouped = new LinkedHashMap<>();
        for (EnglishWordCatalogUnitVo unit : units) {
            if (unit == null || unit.unitId == null || !Boolean.TRUE.equals(unit.hasWords)) {
                continue;
            }
            int groupNo = (unit.groupNo != null && unit.groupNo == 0) ? 0 : 1;
            VocabTextbookSwitchUnitAdapter.UnitGroup group = grouped.get(groupNo);
            if (group == null) {
                String title = groupNo == 0
                        ? context.getString(R.string.vocab_textbook_switch_group_starter)
                        : context.getString(R.string.vocab_textbook_switch_group_unit);
                group = new VocabTextbookSwitchUnitAdapter.UnitGroup(title, true);
                grouped.put(groupNo, group);
            }
            // Null counts show as 0 in the count text.
            int masterCount = unit.masterCount == null ? 0 : unit.masterCount;
            int wordCount = unit.wordCount == null ? 0 : unit.wordCount;
            String countText = context.getString(R.string.vocab_textbook_switch_unit_count_fmt, masterCount, wordCount);
            group.children.add(new VocabTextbookSwitchUnitAdapter.UnitChild(
                    unit.unitId,
                    unit.unitName == null ? "" : unit.unitName,
                    countText));
        }
        groups.addAll(grouped.values());
        return groups;
    }

    /**
     * Returns locateUnitId if it is positive and present. Otherwise it returns the first child
     * with a positive id, in group order, or 0 if there is none. For example, locate 15 against
     * children 21 and 22 returns 21.
     */
    private long resolveInitialUnitId(List<VocabTextbookSwitchUnitAdapter.UnitGroup> groups, long locateUnitId) {
        if (locateUnitId > 0 && containsUnit(groups, locateUnitId)) {
            return locateUnitId;
        }
        for (VocabTextbookSwitchUnitAdapter.UnitGroup group : groups) {
            for (VocabTextbookSwitchUnitAdapter.UnitChild child : group.children) {
                if (child.unitId > 0) {
                    return child.unitId;
                }
            }
        }
        return 0;
    }

    private boolean containsUnit(List<VocabTextbookSwitchUnitAdapter.UnitGroup> groups, long unitId) {
        for (VocabTextbookSwitchUnitAdapter.UnitGroup group : groups) {
            for (VocabTextbookSwitchUnitAdapter.UnitChild unit : group.children) {
                if (unit.unitId == unitId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null, empty or unparsable text gives 0, including values beyond the long range: "abc" and
     * "99999999999999999999" both give 0, while "12" gives 12.
     */
    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignore) {
            return 0L;
        }
    }

}
