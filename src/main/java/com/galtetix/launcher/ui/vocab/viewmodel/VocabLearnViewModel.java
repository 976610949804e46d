/*
 * Backs the word learning screen. It loads a word list from one of several sources, loads the
 * detail of the selected word, adds or removes words in the wordbook, asks to skip to practice,
 * and loads and saves learn settings; each call goes through the learn repository, and most
 * publish loading, success or error on their own LiveData. Loading or applying a unit or source
 * list selects its default word, or else its first word, which starts the detail request. bookId,
 * unitId and listSource are remembered from list loads and reused by later detail, wordbook-add
 * and skip requests. Wordbook changes and fresh lists from elsewhere are written into the cached
 * list and detail objects in place.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.model.WordSummary;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLearnSettingsVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordSkipToPracticeVo;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词学习页 ViewModel。
 * 负责：单元单词列表加载、单词详情加载、单词本添加/删除。
 */
public class VocabLearnViewModel extends AndroidViewModel {

    private final VocabLearnRepository repository = new VocabLearnRepository();

    /** 单元单词列表状态。 */
    public final MutableLiveData<VocabUiState<UnitWordList>> wordListState = new MutableLiveData<>();

    /** 当前单词详情状态。 */
    public final MutableLiveData<VocabUiState<WordDetailData>> detailState = new MutableLiveData<>();

    /** 单词本操作结果，参数表示最终是否在单词本中。 */
    public final MutableLiveData<Boolean> wordbookToggleResult = new MutableLiveData<>();

    /** 单词本操作错误提示。 */
    public final MutableLiveData<String> wordbookError = new MutableLiveData<>();

    /** 单词本操作中的按钮 loading 态。 */
    public final MutableLiveData<Boolean> addWordbookLoading = new MutableLiveData<>(false);

    /** 跳过到练习的结果。 */
    public final MutableLiveData<VocabUiState<EnglishWordSkipToPracticeVo>> skipPracticeState = new MutableLiveData<>();

    /** 学习设置。 */
    public final MutableLiveData<VocabUiState<EnglishWordLearnSettingsVo>> learnSettingsState = new MutableLiveData<>();

    /** 保存学习设置结果。 */
    public final MutableLiveData<VocabUiState<Void>> saveLearnSettingsState = new MutableLiveData<>();

    /**
     * Used only for its logout LiveData, which every onLogout writes into and getLoginOutLiveData
     * exposes.
     */
    private final BaseViewModel logoutBridge = new BaseViewModel();

    /**
     * Kept across loads: loadWordList overwrites it only with a non-empty value, so a unit load
     * reuses the last book.
     */
    private String bookId;
    private String unitId;
    /**
     * Defaults to UNIT, and an empty source is coerced back to UNIT; skip requests send it.
     */
    private String listSource = "UNIT";

    public VocabLearnViewModel(Application application) {
        super(application);
    }

    /**
     * 直接应用已有的单词列表（不请求接口）。
     */
    public void applyWordList(UnitWordList data, String source) {
        // A null or empty source falls back to UNIT, the same default loadWordList uses.
        this.listSource = TextUtils.isEmpty(source) ? "UNIT" : source;
        wordListState.setValue(VocabUiState.success(data));
        // With words, the default word id (or else the first word's id) is selected, which loads
        // its detail. With a null or empty list, the success just published is replaced by an
        // error.
        if (data.words != null && !data.words.isEmpty()) {
            String initialWordId = data.defaultWordId != null ? data.defaultWordId : data.words.get(0).wordId;
            selectWord(initialWordId);
        } else {
            wordListState.setValue(VocabUiState.error("当前暂无单词"));
        }
    }

    /**
     * 按单元加载单词列表。
     */
    public void loadUnit(String unitId, boolean relearnOnly) {
        // Passing null for the book leaves the stored bookId untouched, so the remembered book is
        // used.
        loadWordList(unitId, bookId, "UNIT", relearnOnly, null);
    }

    /**
     * 按来源加载单词列表。
     */
    public void loadWordList(String unitId, String bookId, String source,
                             boolean relearnOnly, List<String> manualWordIds) {
        this.unitId = unitId;
        // Empty book ids keep the previous value, so a caller may omit the book once it has been
        // set.
        if (!TextUtils.isEmpty(bookId)) {
            this.bookId = bookId;
        }
        this.listSource = TextUtils.isEmpty(source) ? "UNIT" : source;
        boolean hasWordIds = manualWordIds != null && !manualWordIds.isEmpty();

        // Only the UNIT source needs a unit id, and only when no explicit word ids are given.
        // Example: an empty unitId with word ids [a, b] and source UNIT still proceeds.
        if (TextUtils.isEmpty(unitId) && !hasWordIds && "UNIT".equals(listSource)) {
            wordListState.setValue(VocabUiState.error("缺少单元信息"));
            return;
        }
        wordListState.setValue(VocabUiState.loading());
        // Passes this.bookId rather than the argument, so an omitted book falls back to the
        // remembered one.
        repository.loadUnitWords(getApplication(), unitId, this.bookId, listSource, relearnOnly,
                manualWordIds, new VocabLearnRepository.UnitWordsCallback() {
                    @Override
                    public void onSuccess(UnitWordList data) {
                        wordListState.setValue(VocabUiState.success(data));
                        // Picks the server's default word, or else the first word, and loads its
                        // detail at once, so both the list and detail states change.
                        String initialWordId = data.defaultWordId != null
                                ? data.defaultWordId
                                : data.words.get(0).wordId;
                        selectWord(initialWordId);
                    }

                    @Override
                    public void onError(String message) {
                        wordListState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    /**
     * 加载练习单词列表。
     */
    public void loadPracticeWordList(String currentBookId, String currentUnitId) {
        // Unlike loadWordList, both ids are overwritten even with null, and no word is selected
        // afterwards.
        this.bookId = currentBookId;
        this.unitId = currentUnitId;
        wordListState.setValue(VocabUiState.loading());
        repository.loadPracticeWordList(currentBookId, currentUnitId,
                new VocabLearnRepository.UnitWordsCallback() {
                    @Override
                    public void onSuccess(UnitWordList data) {
                        wordListState.setValue(VocabUiState.success(data));
                    }

                    @Override
                    public void onError(String message) {
                        wordListState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    /**
     * 请求跳过到练习。
     *
     * @param currentBookId 当前书本ID
     * @param currentUnitId 当前单元ID
     */
    public void skipToPractice(String currentBookId, String currentUnitId,
                                boolean relearnOnly) {
        skipPracticeState.setValue(VocabUiState.loading());
        // Sends every non-empty word id of the current list along with the remembered listSource;
        // the book and unit come from the arguments, not the stored fields.
        repository.skipToPractice(listSource, currentBookId, currentUnitId,
                collectCurrentWordIds(), relearnOnly,
                new VocabLearnRepository.SkipToPracticeCallback() {
                    @Override
                    public void onSuccess(EnglishWordSkipToPracticeVo result) {
                        skipPracticeState.setValue(VocabUiState.success(result));
                    }

                    @Override
                    public void onError(String message) {
                        skipPracticeState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    /**
     * 加载指定单词的详细信息。
     */
    public void selectWord(String wordId) {
        // Detail goes to loading before each request; unitId is whatever the last list load
        // stored.
        detailState.setValue(VocabUiState.loading());
        repository.loadWordDetail(getApplication(), wordId, unitId, new VocabLearnRepository.WordDetailCallback() {
            @Override
            public void onSuccess(WordDetailData data) {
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

    public void toggleWordbook(Context context, String wordId, boolean inWordbook) {
        VocabLearnRepository.SimpleCallback callback = new VocabLearnRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                // Each outcome clears the loading flag before it reports anything.
                addWordbookLoading.setValue(false);
                // The call inverted membership, so the saved state is the opposite of the
                // argument: inWordbook true means a remove succeeded, and false is saved.
                boolean savedState = !inWordbook;
                // 同步更新本地缓存
                updateWordbookState(wordId, savedState);
                wordbookToggleResult.setValue(savedState);
            }

            @Override
            public void onError(String message) {
                addWordbookLoading.setValue(false);
                wordbookError.setValue(message);
            }

            @Override
            public void onLogout(String message) {
                addWordbookLoading.setValue(false);
                logoutBridge.loginOutLiveData.setValue(message);
            }
        };
        // Removal needs no quota check. Adding runs from the quota helper's first callback, and
        // its second callback only ends the loading state.
        if (inWordbook) {
            addWordbookLoading.setValue(true);
            repository.removeFromWordbook(context, wordId, callback);
        } else {
            addWordbookLoading.setValue(true);
            // 生词配额检查通过后再加入单词本，否则结束 loading
            VocabQuotaHelper.checkNewWord(context, wordId,
                    () -> repository.addToWordbook(context, wordId, bookId, unitId, callback),
                    () -> addWordbookLoading.setValue(false));
        }
    }

    /**
     * 同步更新本地缓存的 WordDetailData 和 UnitWordList 中对应单词的 inWordbook 状态。
     */
    private void updateWordbookState(String wordId, boolean inWordbook) {
        // 更新详情缓存
        VocabUiState<WordDetailData> detailCached = detailState.getValue();
        // The detail is touched only when it shows the same word; the object is changed in place
        // and wrapped in a new success state so observers are notified.
        if (detailCached != null && detailCached.data != null
                && detailCached.data.record != null) {
            WordDetailData detailData = detailCached.data;
            if (detailData.word != null && wordId != null && wordId.equals(detailData.word.wordId)) {
                detailData.record.inWordbook = inWordbook;
                detailState.setValue(VocabUiState.success(detailData));
            }
        }
        // 更新单词列表中对应条目
        if (TextUtils.isEmpty(wordId)) {
            return;
        }
        VocabUiState<UnitWordList> listCached = wordListState.getValue();
        if (listCached != null && listCached.data != null && listCached.data.words != null) {
            // Only the first matching entry changes, and wordListState is not set again, so the
            // change is seen when the list is next read rather than pushed.
            for (WordSummary w : listCached.data.words) {
                if (w != null && wordId.equals(w.wordId)) {
                    w.inWordbook = inWordbook;
                    break;
                }
            }
        }
    }

    /**
     * 从后台刷新数据中同步单词收藏状态到本地缓存。
     * 当检测到后台刷新的 inWordbook 与当前本地状态不一致时，
     * 用后台最新值覆盖。
     *
     * <p>注意：只对比当前缓存中已存在的单词的 inWordbook 状态差异，
     * 不向缓存中添加新条目。</p>
     */
    public void syncWordbookFromList(UnitWordList freshData) {
        // A fresh list with null words changes nothing.
        if (freshData.words == null) {
            return;
        }
        // 仅对比 wordListState 中已存在的单词状态差异
        VocabUiState<UnitWordList> listCached = wordListState.getValue();
        if (listCached != null && listCached.data != null && listCached.data.words != null) {
            // For each fresh word with an id, the first cached word with the same id takes its
            // inWordbook. Example: cached [a, b] and fresh [b, c] update only b.
            for (WordSummary fresh : freshData.words) {
                if (fresh == null || TextUtils.isEmpty(fresh.wordId)) {
                    continue;
                }
                for (WordSummary cached : listCached.data.words) {
                    if (fresh.wordId.equals(cached.wordId)) {
                        // 以后台最新 inWordbook 为准同步
                        cached.inWordbook = fresh.inWordbook;
                        break;
                    }
                }
            }
            // 同步更新当前详情的收藏状态
            VocabUiState<WordDetailData> currentDetail = detailState.getValue();
            // Runs only when a cached list exists; the detail is checked against the fresh list
            // separately and re-posted only when its flag differs.
            if (currentDetail != null && currentDetail.data != null
                    && currentDetail.data.record != null
                    && currentDetail.data.word != null
                    && !TextUtils.isEmpty(currentDetail.data.word.wordId)) {
                String currentWordId = currentDetail.data.word.wordId;
                for (WordSummary fresh : freshData.words) {
                    if (fresh != null && currentWordId.equals(fresh.wordId)) {
                        if (currentDetail.data.record.inWordbook != fresh.inWordbook) {
                            currentDetail.data.record.inWordbook = fresh.inWordbook;
                            detailState.setValue(VocabUiState.success(currentDetail.data));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Set ahead of loadUnit, which reuses this book id.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getListSource() {
        return listSource;
    }

    /**
     * 加载学习设置。
     */
    public void loadLearnSettings() {
        // Loading is published first, so the settings screen can tell a pending request from an
        // old result.
        learnSettingsState.setValue(VocabUiState.loading());
        repository.loadLearnSettings(new VocabLearnRepository.LearnSettingsCallback() {
            @Override
            public void onSuccess(EnglishWordLearnSettingsVo result) {
                learnSettingsState.setValue(VocabUiState.success(result));
            }

            @Override
            public void onError(String message) {
                learnSettingsState.setValue(VocabUiState.error(message));
            }

            @Override
            public void onLogout(String message) {
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    /**
     * 保存学习设置。
     */
    public void saveLearnSettings(boolean autoPlayWord, boolean autoPlayExample) {
        // Success carries no data, so null is passed as its payload.
        saveLearnSettingsState.setValue(VocabUiState.loading());
        repository.saveLearnSettings(autoPlayWord, autoPlayExample,
                new VocabLearnRepository.SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        saveLearnSettingsState.setValue(VocabUiState.success(null));
                    }

                    @Override
                    public void onError(String message) {
                        saveLearnSettingsState.setValue(VocabUiState.error(message));
                    }

                    @Override
                    public void onLogout(String message) {
                        logoutBridge.loginOutLiveData.setValue(message);
                    }
                });
    }

    /**
     * Skips null entries and empty ids; returns an empty list when no list has been loaded.
     */
    private List<String> collectCurrentWordIds() {
        List<String> ids = new ArrayList<>();
        VocabUiState<UnitWordList> currentList = wordListState.getValue();
        if (currentList != null && currentList.data != null && currentList.data.words != null) {
            for (WordSummary w : currentList.data.words) {
                if (w != null && !TextUtils.isEmpty(w.wordId)) {
                    ids.add(w.wordId);
                }
            }
        }
        return ids;
    }

    /**
     * The same shared logout LiveData that every request's onLogout writes into.
     */
    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }
}
