/*
 * Drives the vocabulary home screen. It loads a home overview, then the book's unit catalog, and
 * publishes two LiveData streams: one for the overview and one for the previous/next unit buttons
 * with the current unit's mastered and word counts. The first successful overview caches both book
 * ids and fetches the catalog. The catalog is filtered into an ordered list of units that have
 * words, and the overview's current unit id fixes the index in that list. Switching first stores
 * the chosen unit through the catalog repository, then reloads the overview without refetching the
 * catalog and derives the index again. A switching flag blocks overlapping switches and is cleared
 * on every outcome of both steps.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.ui.vocab.model.VocabHomeData;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogUnitVo;
import com.galtetix.launcher.ui.vocab.repo.VocabCatalogRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabHomeRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心页 ViewModel。
 * 负责：首页主数据 + 左右单元可学单元列表 + 当前切换状态推导。
 */
public class VocabHomeViewModel extends AndroidViewModel {

    /**
     * One repository fetches the overview; the catalog repository lists units and stores the
     * chosen unit preference.
     */
    private final VocabHomeRepository repository = new VocabHomeRepository();
    private final VocabCatalogRepository catalogRepository = new VocabCatalogRepository();

    /** 首页主数据状态。 */
    public final MutableLiveData<VocabUiState<VocabHomeData>> homeState = new MutableLiveData<>();

    /** 左右切换按钮态与单元进度态。 */
    public final MutableLiveData<UnitNavState> unitNavState = new MutableLiveData<>(UnitNavState.disabled());

    /**
     * Used only for its logout LiveData: onLogout callbacks write the message into it, and
     * getLoginOutLiveData exposes it through getLoginOutObserver.
     */
    private final BaseViewModel logoutBridge = new BaseViewModel();
    /**
     * Units of the current book that have words, in catalog order; currentUnitIndex and the
     * prev/next buttons refer to positions here. Each catalog load refills it, clearUnitNav or a
     * failed catalog load empties it, and a unit switch leaves it as is.
     */
    private final List<LearnableUnit> learnableUnits = new ArrayList<>();

    /**
     * 0 means no book; switchToAdjacentUnit returns early while it is 0 or negative.
     */
    private long cachedBookId;
    private String cachedJyeooBookId;
    /**
     * Stays -1 when the overview gave no unit id or its unit is not among learnableUnits; both
     * buttons are then disabled.
     */
    private int currentUnitIndex = -1;
    /**
     * True from the start of a switch until the preference update fails or the follow-up overview
     * reload ends. While it is true, further switch requests are ignored.
     */
    private boolean unitSwitching;

    public VocabHomeViewModel(Application application) {
        super(application);
    }

    /**
     * 加载首页总览。
     */
    public void loadHome() {
        // Loading is published before the request; the callback built with true also loads the
        // unit catalog on success.
        homeState.setValue(VocabUiState.loading());
        repository.loadHomeOverview(getApplication(), homeCallback(true));
    }

    /**
     * 切换到相邻的可学单元。
     * @param next true=下一个，false=上一个
     */
    public void switchToAdjacentUnit(boolean next) {
        // Ignored while a switch is running, before the catalog has produced units, or without a
        // book id.
        if (unitSwitching || learnableUnits.isEmpty() || cachedBookId <= 0) {
            return;
        }
        // Example: with 5 units and currentUnitIndex 0, previous gives -1, which the range check
        // rejects; with currentUnitIndex -1, next targets index 0.
        int targetIndex = next ? currentUnitIndex + 1 : currentUnitIndex - 1;
        if (targetIndex < 0 || targetIndex >= learnableUnits.size()) {
            return;
        }
        final LearnableUnit targetUnit = learnableUnits.get(targetIndex);
        // Set and published before the request, so the buttons show the switching state and a
        // second tap returns early.
        unitSwitching = true;
        publishUnitNavState();

        // currentUnitIndex is not changed here; it is derived again from the reloaded overview's
        // unit id, so the server's current unit decides where the buttons point.
        catalogRepository.switchPref(cachedBookId, targetUnit.unitId, cachedJyeooBookId, new VocabCatalogRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                // pref 更新后重新拉首页
                refreshHomeAfterUnitSwitch();
            }

            @Override
            public void onError(String message) {
                // Clearing the flag and republishing restores the buttons at the unchanged index.
                unitSwitching = false;
                publishUnitNavState();
                // Falls back to a fixed failure text when the message is null or empty.
                ToastUtils.showShort(TextUtils.isEmpty(message) ? "切换单元失败" : message);
            }

            @Override
            public void onLogout(String message) {
                unitSwitching = false;
                publishUnitNavState();
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }

    /**
     * 单元切换成功后重新拉取首页数据，更新进度和单元状态。
     */
    private void refreshHomeAfterUnitSwitch() {
        // Passes false, so on success only the index is matched against the existing unit list and
        // the switching flag is cleared.
        repository.loadHomeOverview(getApplication(), homeCallback(false));
    }

    /**
     * loadUnitsOnSuccess is true for the initial load, which fetches the catalog, and false after
     * a unit switch, which keeps it.
     */
    private VocabHomeRepository.HomeCallback homeCallback(final boolean loadUnitsOnSuccess) {
        return new VocabHomeRepository.HomeCallback() {
            @Override
            public void onSuccess(VocabHomeData data) {
                homeState.setValue(VocabUiState.success(data));
                // Both book ids are cached on every success, so a later switch uses the book from
                // the latest overview; a missing bookId becomes 0.
                cachedBookId = resolveBookId(data);
                cachedJyeooBookId = resolveJyeooBookId(data);

                if (loadUnitsOnSuccess) {
                    loadCatalogUnitsIfNeeded(data);
                } else {
                    // 切换单元后只刷新进度和索引，不重拉完整单元列表
                    VocabHomeViewModel.this.unitSwitching = false;
                    syncNavIndex(resolveCurrentUnitId(data));
                }
            }

            @Override
            public void onError(String message) {
                unitSwitching = false;
                publishUnitNavState();
                // A message containing the "no textbook bound yet" text becomes an empty state
                // rather than an error; a null message goes to the error state.
                if (message != null && message.contains("尚未绑定教材")) {
                    homeState.setValue(VocabUiState.empty());
                } else {
                    homeState.setValue(VocabUiState.error(message));
                }
            }

            @Override
            public void onLogout(String message) {
                unitSwitching = false;
                publishUnitNavState();
                logoutBridge.loginOutLiveData.setValue(message);
            }
        };
    }

    private void loadCatalogUnitsIfNeeded(VocabHomeData data) {
        long bookId = resolveBookId(data);
        long currentUnitId = resolveCurrentUnitId(data);
        // Without a positive book id, the nav state is reset to disabled and no catalog request is
        // made.
        if (bookId <= 0) {
            clearUnitNav();
            return;
        }
        cachedBookId = bookId;
        cachedJyeooBookId = resolveJyeooBookId(data);
        loadCatalogUnits(bookId, currentUnitId);
    }

    private void loadCatalogUnits(final long bookId, final long currentUnitId) {
        // currentUnitId is captured at request time and matched against the new list when the
        // units arrive.
        catalogRepository.loadUnits(bookId, new VocabCatalogRepository.UnitsCallback() {
            @Override
            public void onSuccess(List<EnglishWordCatalogUnitVo> data) {
                // The list is replaced, not merged, so no units from an earlier book remain.
                learnableUnits.clear();
                learnableUnits.addAll(filterLearnableUnits(data));
                syncNavIndex(currentUnitId);
            }

            @Override
            public void onError(String message) {
                // On failure the buttons are disabled and the counts hidden, but the cached book
                // ids are kept.
                learnableUnits.clear();
                currentUnitIndex = -1;
                publishUnitNavState();
            }

            @Override
            public void onLogout(String message) {
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    /**
     * Keeps only non-null items with a non-null id and hasWords exactly TRUE (null counts as
     * false), in input order. Null names become empty strings, null counts become 0, and a null
     * input yields an empty list.
     */
    private static List<LearnableUnit> filterLearnableUnits(List<EnglishWordCatalogUnitVo> data) {
        List<LearnableUnit> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        for (EnglishWordCatalogUnitVo item : data) {
            if (item == null || item.unitId == null || !Boolean.TRUE.equals(item.hasWords)) {
                continue;
            }
            list.add(new LearnableUnit(
                    item.unitId,
                    item.unitName == null ? "" : item.unitName,
                    item.masterCount == null ? 0 : item.masterCount,
                    item.wordCount == null ? 0 : item.wordCount
            ));
        }
        return list;
    }

    /**
     * Resets to -1 first, so a unit id of 0, or one absent from the list, leaves no stale index.
     * If ids repeat, the first match wins; the state is published in every case.
     */
    private void syncNavIndex(long currentUnitId) {
        currentUnitIndex = -1;
        if (currentUnitId > 0) {
            for (int i = 0; i < learnableUnits.size(); i++) {
                if (learnableUnits.get(i).unitId == currentUnitId) {
                    currentUnitIndex = i;
                    break;
                }
            }
        }
        publishUnitNavState();
    }

    private void publishUnitNavState() {
        // Example: 3 units at index 2 give prev enabled and next disabled (2 < 2 fails), with the
        // third unit's counts; index -1 turns everything off and gives zero counts.
        boolean hasUnits = !learnableUnits.isEmpty() && currentUnitIndex >= 0;
        boolean prevEnabled = hasUnits && currentUnitIndex > 0;
        boolean nextEnabled = hasUnits && currentUnitIndex < learnableUnits.size() - 1;
        int masterCount = 0;
        int wordCount = 0;
        if (hasUnits) {
            LearnableUnit unit = learnableUnits.get(currentUnitIndex);
            masterCount = unit.masterCount;
            wordCount = unit.wordCount;
        }
        unitNavState.setValue(new UnitNavState(prevEnabled, nextEnabled, unitSwitching, masterCount, wordCount, hasUnits));
    }

    /**
     * Used when the overview has no book; clearing the ids, units and index makes
     * switchToAdjacentUnit return early.
     */
    private void clearUnitNav() {
        cachedBookId = 0;
        cachedJyeooBookId = null;
        learnableUnits.clear();
        currentUnitIndex = -1;
        publishUnitNavState();
    }

    private static long resolveBookId(VocabHomeData data) {
        // Each null step in the chain yields 0 instead of throwing.
        return data != null && data.home != null && data.home.bookId != null ? data.home.bookId : 0L;
    }

    private static String resolveJyeooBookId(VocabHomeData data) {
        // May return null, which is cached as is.
        return data != null && data.home != null ? data.home.jyeooBookId : null;
    }

    private static long resolveCurrentUnitId(VocabHomeData data) {
        return data != null && data.home != null && data.home.unitId != null ? data.home.unitId : 0L;
    }

    /**
     * 左右切换按钮与单元统计态。
     */
    public static final class UnitNavState {
        public final boolean prevEnabled;
        public final boolean nextEnabled;
        /**
         * Copy of the ViewModel's unitSwitching flag at publish time.
         */
        public final boolean switching;
        public final int masterCount;
        public final int wordCount;
        /**
         * True only when units exist and the current unit was found; masterCount and wordCount
         * carry real values only then.
         */
        public final boolean hasUnitCount;

        public UnitNavState(boolean prevEnabled, boolean nextEnabled, boolean switching, int masterCount, int wordCount, boolean hasUnitCount) {
            this.prevEnabled = prevEnabled;
            this.nextEnabled = nextEnabled;
            this.switching = switching;
            this.masterCount = masterCount;
            this.wordCount = wordCount;
            this.hasUnitCount = hasUnitCount;
        }

        /**
         * Initial value of unitNavState, before any data arrives.
         */
        public static UnitNavState disabled() {
            return new UnitNavState(false, false, false, 0, 0, false);
        }
    }

    /**
     * One catalog unit with its nulls already replaced, so the nav state can read counts without
     * null checks.
     */
    private static final class LearnableUnit {
        final long unitId;
        final String unitName;
        final int masterCount;
        final int wordCount;

        LearnableUnit(long unitId, String unitName, int masterCount, int wordCount) {
            this.unitId = unitId;
            this.unitName = unitName;
            this.masterCount = masterCount;
            this.wordCount = wordCount;
        }
    }
}
