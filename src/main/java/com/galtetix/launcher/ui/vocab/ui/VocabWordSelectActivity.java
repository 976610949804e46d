/*
 * Shows a unit's words, decoded from a JSON extra, in a two-column grid where the user picks words
 * to practise and can star or unstar each word in the wordbook. The adapter holds the selection
 * and reports changes to updateSelectionUi, which redraws the select-all icon, the start button
 * and the total. onCreate sets up the adapter before renderWordList runs, because rendering pushes
 * items into it. The back icon, starting practice and an empty list all leave through the
 * overridden finish, which re-encodes the held word list and returns it as the activity result.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabWordSelectBinding;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.WordSummary;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabWordSelectAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.util.VocabUnitWordListCodec;

import java.util.Set;

/**
 * 单元单词挑选页。
 */
public class VocabWordSelectActivity extends VocabBaseActivity {

    /** 网格间距（dp） */
    private static final int GRID_ITEM_SPACING_DP = 20;

    /**
     * Column count used both by the layout manager and by the spacing maths, so the two must stay
     * equal.
     */
    private static final int GRID_SPAN_COUNT = 2;

    private ActivityVocabWordSelectBinding binding;
    private final VocabLearnRepository learnRepository = new VocabLearnRepository();
    private VocabWordSelectAdapter adapter;

    private String unitId;
    private String bookId;
    private String unitName;
    private String editionName;
    private String bookName;
    private long learnSessionId;
    private boolean fromRetryPractice;
    /**
     * Set only when the decoded list has words; it stays null otherwise, and then
     * deliverWordListResult returns without setting a result.
     */
    private UnitWordList wordList;
    /**
     * True while one add or remove request is in flight; further star taps are ignored until a
     * callback clears it.
     */
    private boolean wordbookUpdating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabWordSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VocabAnalytics.pageView("P02-select");

        adapter = new VocabWordSelectAdapter();
        adapter.setShowWrongCount(true);
        adapter.setShowWordbookStar(true);
        adapter.setSelectionListener(this::updateSelectionUi);
        adapter.setOnWordbookStarClickListener(this::onWordbookStarClick);

        binding.rvWords.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        binding.rvWords.addItemDecoration(createGridSpacingDecoration());
        binding.rvWords.setAdapter(adapter);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.layoutSelectAll.setOnClickListener(v -> toggleSelectAll());
        binding.btnStartPractice.setOnClickListener(v -> startPractice());

        // Extras are read after the views are wired; a missing session id becomes 0 and a missing
        // retry flag becomes false.
        unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        bookId = getIntent().getStringExtra("vocab_extra_book_id");
        unitName = getIntent().getStringExtra("vocab_extra_unit_name");
        editionName = getIntent().getStringExtra("vocab_extra_edition_name");
        bookName = getIntent().getStringExtra("vocab_extra_book_name");
        learnSessionId = getIntent().getLongExtra("vocab_extra_learn_session_id", 0L);
        fromRetryPractice = getIntent().getBooleanExtra("vocab_extra_from_retry_practice", false);
        // Shows the extra's name at once; renderWordList may replace it with the list's own unit
        // name.
        bindUnitName(unitName);

        // 解析传入的本单元单词列表
        UnitWordList initialWordList = VocabUnitWordListCodec.decode(
                getIntent().getStringExtra("vocab_extra_unit_word_list_json"));
        // A list that cannot be decoded or has no words ends the page inside renderWordList.
        renderWordList(initialWordList);
    }

    /**
     * 两列网格的列间距与行间距。
     */
    private RecyclerView.ItemDecoration createGridSpacingDecoration() {
        // Converts 20 dp to whole pixels, rounded: at density 2.0 this is 40 px, used as both the
        // column gap and the row gap.
        final int rowSpacing = (int) (GRID_ITEM_SPACING_DP * getResources().getDisplayMetrics().density + 0.5f);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // A view being removed or not yet bound has no adapter position, so it gets no
                // offsets.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Splits the gap between neighbouring cells: with 40 px, column 0 gets left 0 and
                // right 40 - 40/2 = 20, and column 1 gets left 40/2 = 20 and right 40 - 80/2 = 0,
                // so cells sit 40 px apart and the outer edges get none.
                int column = pos % GRID_SPAN_COUNT;
                outRect.left = rowSpacing * column / GRID_SPAN_COUNT;
                outRect.right = rowSpacing - (column + 1) * rowSpacing / GRID_SPAN_COUNT;
                // Only rows after the first get top spacing, so the grid starts flush at the top.
                if (pos >= GRID_SPAN_COUNT) {
                    outRect.top = rowSpacing;
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from view binding in onCreate; no layout resource id is supplied
        // here.
        return -1;
    }

    private void renderWordList(UnitWordList data) {
        // Null, a null word list or an empty one all show a toast and close; wordList is still
        // null then, so no result is sent back.
        if (data == null || data.words == null || data.words.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            finish();
            return;
        }
        wordList = data;
        // The name from the intent wins; the list's own name only fills in when the extra was
        // empty.
        if (TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(wordList.unitName)) {
            unitName = wordList.unitName;
        }
        bindUnitName(unitName);
        adapter.setItems(wordList.words);
        binding.tvTotalCount.setText(getString(R.string.vocab_word_select_total, adapter.getTotalCount()));
        // Draws the initial selection state; the set argument is not read, so null is passed.
        updateSelectionUi(null, adapter.getTotalCount());
    }

    private void bindUnitName(String name) {
        binding.tvUnitName.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    private void toggleSelectAll() {
        // Selects all unless everything is already selected, in which case it clears the
        // selection.
        boolean selectAll = !adapter.isAllSelected();
        adapter.selectAll(selectAll);
    }

    private void updateSelectionUi(Set<String> selectedId, int total) {
        // Reads selection state back from the adapter rather than from the arguments.
        boolean all = adapter.isAllSelected();
        binding.ivSelectAll.setImageResource(all
                ? R.drawable.ic_vocab_wordbook_check_sele
                : R.drawable.ic_vocab_wordbook_check_unsele);
        int count = adapter.getSelectedCount();
        binding.btnStartPractice.setText(getString(R.string.vocab_word_select_start, count));
        // Half transparency only marks the button as inactive; it stays clickable, and
        // startPractice handles the empty case.
        binding.btnStartPractice.setAlpha(count > 0 ? 1f : 0.5f);
        // A total of 0 leaves the previous total text in place.
        if (total > 0) {
            binding.tvTotalCount.setText(getString(R.string.vocab_word_select_total, total));
        }
    }

    private void onWordbookStarClick(WordSummary item) {
        // Items without an id, and taps while another request runs, are dropped.
        if (TextUtils.isEmpty(item.wordId) || wordbookUpdating) {
            return;
        }
        // Captured before the request so the callbacks flip from the state at tap time: a word
        // that was in the wordbook is reported removed, and the reverse.
        final boolean wasInWordbook = item.inWordbook;
        if (!wasInWordbook) {
            VocabAnalytics.addWordbook(item.wordId, "P02-select");
        }
        wordbookUpdating = true;
        // The same key turns the loading indicator on here and off in every callback, so the pair
        // stays matched.
        String reqKey = wasInWordbook ? "removeWordbook" : "addWordbook";
        VocabActivityHelper.trackRequestLoading(this, reqKey, true);
        VocabLearnRepository.SimpleCallback callback = new VocabLearnRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                // Each callback clears the busy flag and loading state first, so a later tap is
                // accepted whatever the outcome.
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabWordSelectActivity.this, reqKey, false);
                boolean nowInWordbook = !wasInWordbook;
                adapter.updateWordbookState(item.wordId, nowInWordbook);
                ToastUtils.showShort(nowInWordbook
                        ? R.string.vocab_wordbook_added
                        : R.string.vocab_wordbook_removed);
            }

            @Override
            public void onError(String msg) {
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabWordSelectActivity.this, reqKey, false);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onLogout(String msg) {
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabWordSelectActivity.this, reqKey, false);
                loginOut(msg);
            }
        };
        if (wasInWordbook) {
            learnRepository.removeFromWordbook(this, item.wordId, callback);
        } else {
            // Adding goes through the new-word quota check first; the repository call runs only in
            // the first callback, while the second callback just clears the busy flag and loading
            // state.
            VocabQuotaHelper.checkNewWord(this, item.wordId,
                    () -> learnRepository.addToWordbook(this, item.wordId, bookId, unitId, callback),
                    () -> {
                        wordbookUpdating = false;
                        VocabActivityHelper.trackRequestLoading(VocabWordSelectActivity.this, reqKey, false);
                    });
        }
    }

    private void startPractice() {
        String[] wordIds = adapter.getSelectedWordIds();
        // Guards against starting with nothing selected, since the button is never disabled.
        if (wordIds.length == 0) {
            ToastUtils.showShort("请先选择单词");
            return;
        }
        VocabNavigator.openPracticeFromWords(
                this,
                wordIds,
                "learn",
                bookId,
                unitId,
                unitName,
                learnSessionId,
                adapter.hasSelectedMastered(),
                fromRetryPractice,
                editionName,
                bookName);
        // Closes this page after the practice screen is opened; finish also hands the word list
        // back to the caller.
        finish();
    }

    @Override
    public void finish() {
        // The result must be set before super.finish, or the caller would not receive it.
        deliverWordListResult();
        super.finish();
    }

    private void deliverWordListResult() {
        if (wordList == null) {
            return;
        }
        Intent data = new Intent();
        String json = VocabUnitWordListCodec.encode(wordList);
        // If encoding yields nothing, no result is set and the caller gets the default canceled
        // result.
        if (!TextUtils.isEmpty(json)) {
            data.putExtra("vocab_extra_unit_word_list_json", json);
            setResult(Activity.RESULT_OK, data);
        }
    }
}
