/*
 * Builds the AI learning screen: it picks one subject block from the grade stage, attaches an
 * AI-session start to every tile, and shows or hides the English vocabulary entry based on a
 * shared flag. initView reads the stage from SubjectBase.PJHCByGrade(Helper.grade), sets the three
 * subject ids, switches block visibility and attaches all click listeners. Each subject tile looks
 * up the first saved textbook for its subject and an AIType from its own label text and tag,
 * stores both in fields, and passes them to getTryoutNumber. getTryoutNumber calls
 * ApiHelper.postUse, fetches the tryout number in its callback, and then opens a chat or subject
 * activity, shows a toast, or shows an exchange dialog. The EventBus subscription lives as long as
 * the view and reruns showEnglishVocab when the learner status changes.
 */
package com.galtetix.launcher.ui.ai;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.aiutils.AIType;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.FragmentAiLearningBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.ai.viewmodel.SolutionViewModel;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.XySpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the view binding, the stage-dependent subject ids and the last chosen textbook and AIType
 * as fields, which the click handlers and the quota callback in getTryoutNumber share.
 */
public class AiLearningFragment extends BaseFragment {
    /**
     * Fetched through the hosting activity's ViewModelProvider, so it is the activity-scoped
     * instance and outlives this fragment's view.
     */
    private SolutionViewModel mViewModel;
    /**
     * Replaced on each onCreateView; every handler and showEnglishVocab reach views only through
     * it.
     */
    private FragmentAiLearningBinding mViewBinding;
    /**
     * setSexIcon treats 1 as female and any other value as male; the default is replaced by the
     * stored value before the first draw.
     */
    private int mSex = 1;
    /**
     * All three ids start at the stage-1 values, and initView overwrites all three in whichever
     * stage branch runs. Handlers pass them both to SubjectBase.GetSubject and to getTryoutNumber.
     */
    private int chineseId = 11;// 语文科目的值，根据值找到对应的键(科目code)
    private int mathId = 10;   // 数学科目的值
    private int englishId = 12;// 英语科目的值
    /**
     * Overwritten on every subject tap with the first saved version's book id for that subject and
     * passed on as textbookId; nothing resets it between taps.
     */
    private String bookId = "";
    /**
     * Set by the tap that starts a subject session and read again inside the quota callback in
     * getTryoutNumber. It must therefore hold the tapped tile's type before getTryoutNumber is
     * called.
     */
    private AIType mAIType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the fragment's own layout inflater and no parent, so the root comes back
        // unattached for the framework to add.
        mViewBinding = FragmentAiLearningBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(requireActivity()).get(SolutionViewModel.class);
        // The stored sex must be read before initView, because initView calls setSexIcon, which
        // picks icons from mSex.
        mSex = XySpUtils.getSex();
        initView();
        // Registered only after initView has built and configured the views, so a status event
        // cannot reach showEnglishVocab before the bindings exist; onDestroyView reverses this.
        EventBus.getDefault().register(this);
        return mViewBinding.getRoot();
    }

    /**
     * Delivered on the main thread because the handler changes view visibility. EventData with any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnUserStatusEvent(EventData event) {
        if (event.getCode() == EventBusUtils.getInstance().refreshLearnUserStatus) {
            showEnglishVocab();
        }
    }

    /**
     * Uses Helper.ewStatus to choose, per stage value, between showing the vocabulary tile and the
     * arrangement used without it. The stage is looked up again on each call, and a value other
     * than 1, 2 or 3 leaves every view unchanged.
     */
    private void showEnglishVocab() {
        switch (SubjectBase.PJHCByGrade(Helper.grade)) {
            // Stage 1: with the flag set, llPrimaryEnglishItem0 shows and Item5 is removed.
            // Without it, Item0 is removed and Item5 becomes INVISIBLE, which hides it but keeps
            // its space in the row.
            case 1:
                if (Helper.ewStatus) {
                    mViewBinding.llPrimaryEnglishItem0.setVisibility(View.VISIBLE);
                    mViewBinding.llPrimaryEnglishItem5.setVisibility(View.GONE);
                } else {
                    mViewBinding.llPrimaryEnglishItem0.setVisibility(View.GONE);
                    mViewBinding.llPrimaryEnglishItem5.setVisibility(View.INVISIBLE);
                }
                break;
            // Stage 2 swaps two pairs. With the flag set, Item0 and Item3 show while Item5 and
            // Item6 are removed. Without it, Item6 takes Item3's place, Item5 stays as an
            // invisible placeholder and Item0 is removed. Item6's handler reuses Item3's label, so
            // either tile starts the same session.
            case 2:
                if (Helper.ewStatus) {
                    mViewBinding.llEnglishItem0.setVisibility(View.VISIBLE);
                    mViewBinding.llEnglishItem5.setVisibility(View.GONE);
                    mViewBinding.llEnglishItem6.setVisibility(View.GONE);
                    mViewBinding.llEnglishItem3.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llEnglishItem0.setVisibility(View.GONE);
                    mViewBinding.llEnglishItem5.setVisibility(View.INVISIBLE);
                    mViewBinding.llEnglishItem6.setVisibility(View.VISIBLE);
                    mViewBinding.llEnglishItem3.setVisibility(View.GONE);
                }
                break;
            // Stage 3 shows either the vocabulary group or the single English tile; each branch
            // makes one visible and the other GONE.
            case 3:
                if (Helper.ewStatus) {
                    mViewBinding.llHighSchool.llEnItem1Single.setVisibility(View.GONE);
                    mViewBinding.llHighSchool.llEnglishVocab.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llHighSchool.llEnItem1Single.setVisibility(View.VISIBLE);
                    mViewBinding.llHighSchool.llEnglishVocab.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters before the view is torn down, matching the register call in onCreateView; the
     * isRegistered check skips the call when this instance is not registered.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * BaseFragment's hook is overridden with no body; this screen changes only through initView,
     * the tile handlers and the status event.
     */
    @Override
    protected void refresh() {
    }

    /**
     * Runs once per created view. It sets the subject ids and visible blocks for the stage, draws
     * the sex icons and the vocabulary entry, and then attaches a listener to every tile of every
     * block, whether or not that block is shown for the current stage.
     */
    private void initView() {

// 按学段设置各科目的值并切换对应布局
        if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
            chineseId = 11;
            mathId = 10;
            englishId = 12;

            mViewBinding.llPrimaryEnglish.setVisibility(View.VISIBLE);
            mViewBinding.llPrimaryMath.setVisibility(View.VISIBLE);
            mViewBinding.llJuniorSchool.setVisibility(View.GONE);
        } else if (SubjectBase.PJHCByGrade(Helper.grade) == 2) {
            chineseId = 26;
            mathId = 20;
            englishId = 27;

            mViewBinding.llPrimaryEnglish.setVisibility(View.GONE);
            mViewBinding.llPrimaryMath.setVisibility(View.GONE);
            mViewBinding.llJuniorSchool.setVisibility(View.VISIBLE);
        } else {
            chineseId = 36;
            mathId = 30;
            englishId = 37;

            // Only this branch hides llLanguage and shows the llHighSchool include; the first two
            // branches leave both at whatever the layout declares.
            mViewBinding.llLanguage.setVisibility(View.GONE);
            mViewBinding.llPrimaryEnglish.setVisibility(View.GONE);
            mViewBinding.llPrimaryMath.setVisibility(View.GONE);
            mViewBinding.llJuniorSchool.setVisibility(View.GONE);
            mViewBinding.llHighSchool.getRoot().setVisibility(View.VISIBLE);
        }
        // Icons and the vocabulary entry are set after the blocks are chosen, because
        // showEnglishVocab only toggles items inside the block for the same stage value.
        setSexIcon();
        showEnglishVocab();
        // Both sex buttons save the choice through XySpUtils and update mSex before redrawing, so
        // the next onCreateView reads the same value and starts with the same icons.
        mViewBinding.ivFemale.setOnClickListener(v -> {
            // 切换成女性
            XySpUtils.setSex(1);
            mSex = 1;
            setSexIcon();
        });

        mViewBinding.ivMale.setOnClickListener(v -> {
            // 切换成男性
            mSex = 2;
            XySpUtils.setSex(2);
            setSexIcon();
        });

        // Passes type 0, which getTryoutNumber treats as the free chat: the quota fetch gets
        // subject 0 and type 0, and a passing check opens AIChatActivity rather than
        // AILanguageActivity.
        mViewBinding.ivPeople.setOnClickListener(v -> {
            // 和ai聊天
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            getTryoutNumber(0, 0, "");
        });

        // Subject tiles share one flow. The saved versions for the subject must exist and have a
        // non-null list; the first entry's book id then becomes bookId, and the AIType is looked
        // up from this tile's text and tag. Without saved versions, only the empty-textbook toast
        // is shown and no request is sent.
        mViewBinding.llLanguageItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                // Only index 0 is read, so the first stored version decides the textbook for every
                // tile of this subject.
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                // Assigned before getTryoutNumber is called, because the callback there reads
                // mAIType.getType() from this field.
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvLanguageItem1.getText().toString(), mViewBinding.tvLanguageItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Same flow as llLanguageItem1, with tvLanguageItem2's text and tag and chineseId.
        mViewBinding.llLanguageItem2.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvLanguageItem2.getText().toString(), mViewBinding.tvLanguageItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Same Chinese flow, with the AIType taken from tvLanguageItem3.
        mViewBinding.llLanguageItem3.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvLanguageItem3.getText().toString(), mViewBinding.tvLanguageItem3.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Same Chinese flow, with the AIType taken from tvLanguageItem4.
        mViewBinding.llLanguageItem4.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvLanguageItem4.getText().toString(), mViewBinding.tvLanguageItem4.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Same Chinese flow, with the AIType taken from tvLanguageItem5.
        mViewBinding.llLanguageItem5.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvLanguageItem5.getText().toString(), mViewBinding.tvLanguageItem5.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Opens the vocabulary home directly, with no textbook check and no quota request;
        // showEnglishVocab decides whether this tile is visible.
        mViewBinding.llPrimaryEnglishItem0.setOnClickListener(v -> {// 英语词汇
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            VocabNavigator.openHome(mContext);
        });
        // English tiles follow the Chinese flow but look up versions for englishId and send it, so
        // the subject sent depends on the stage branch that ran in initView.
        mViewBinding.llPrimaryEnglishItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryEnglishItem1.getText().toString(), mViewBinding.tvPrimaryEnglishItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvPrimaryEnglishItem2.
        mViewBinding.llPrimaryEnglishItem2.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryEnglishItem2.getText().toString(), mViewBinding.tvPrimaryEnglishItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvPrimaryEnglishItem3.
        mViewBinding.llPrimaryEnglishItem3.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryEnglishItem3.getText().toString(), mViewBinding.tvPrimaryEnglishItem3.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvPrimaryEnglishItem4.
        mViewBinding.llPrimaryEnglishItem4.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryEnglishItem4.getText().toString(), mViewBinding.tvPrimaryEnglishItem4.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow for Item5, which showEnglishVocab removes or keeps as an invisible
        // placeholder depending on the flag.
        mViewBinding.llPrimaryEnglishItem5.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryEnglishItem5.getText().toString(), mViewBinding.tvPrimaryEnglishItem5.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Math tiles look up versions for mathId and send mathId as the subject.
        mViewBinding.llPrimaryMathItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryMathItem1.getText().toString(), mViewBinding.tvPrimaryMathItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), mathId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same math flow, with the AIType taken from tvPrimaryMathItem2.
        mViewBinding.llPrimaryMathItem2.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvPrimaryMathItem2.getText().toString(), mViewBinding.tvPrimaryMathItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), mathId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // The same vocabulary shortcut for the llEnglishItem tiles, without a textbook check or
        // quota request.
        mViewBinding.llEnglishItem0.setOnClickListener(v -> {// 英语词汇
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            VocabNavigator.openHome(mContext);
        });
        // English flow for the llEnglishItem tiles, with the AIType taken from tvEnglishItem1.
        mViewBinding.llEnglishItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvEnglishItem1.getText().toString(), mViewBinding.tvEnglishItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvEnglishItem2.
        mViewBinding.llEnglishItem2.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvEnglishItem2.getText().toString(), mViewBinding.tvEnglishItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow for Item3, which showEnglishVocab shows only while Helper.ewStatus is
        // set.
        mViewBinding.llEnglishItem3.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvEnglishItem3.getText().toString(), mViewBinding.tvEnglishItem3.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Because the text and tag come from tvEnglishItem3, a tap here produces the same AIType
        // and request as a tap on llEnglishItem3.
        mViewBinding.llEnglishItem6.setOnClickListener(v -> {// 替代 llEnglishItem3 显示，沿用其文本与标签
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvEnglishItem3.getText().toString(), mViewBinding.tvEnglishItem3.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvEnglishItem4.
        mViewBinding.llEnglishItem4.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvEnglishItem4.getText().toString(), mViewBinding.tvEnglishItem4.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow for Item5, which showEnglishVocab removes when the flag is set and
        // otherwise keeps invisible.
        mViewBinding.llEnglishItem5.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvEnglishItem5.getText().toString(), mViewBinding.tvEnglishItem5.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // Math flow for llMathItem1, looking up versions for mathId and sending it.
        mViewBinding.llMathItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(mathId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.tvMathItem2.getText().toString(), mViewBinding.tvMathItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), mathId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // The high-school tiles sit inside the llHighSchool include and are reached through its
        // nested binding; they follow the same Chinese flow with chineseId.
        mViewBinding.llHighSchool.llLanguageItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvLanguageItem1.getText().toString(), mViewBinding.llHighSchool.tvLanguageItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same Chinese flow, with the AIType taken from the include's tvLanguageItem2.
        mViewBinding.llHighSchool.llLanguageItem2.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvLanguageItem2.getText().toString(), mViewBinding.llHighSchool.tvLanguageItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same Chinese flow, with the AIType taken from the correction tile's label.
        mViewBinding.llHighSchool.llLanguageCorrect.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvLanguageCorrect.getText().toString(), mViewBinding.llHighSchool.tvLanguageCorrect.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same Chinese flow, with the AIType taken from tvIdiomSolitaire.
        mViewBinding.llHighSchool.llIdiomSolitaire.setOnClickListener(v -> {//成语接龙
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(chineseId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvIdiomSolitaire.getText().toString(), mViewBinding.llHighSchool.tvIdiomSolitaire.getTag().toString());
                getTryoutNumber(mAIType.getId(), chineseId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // As in the other stages, this opens the vocabulary home with no textbook check or quota
        // request.
        mViewBinding.llHighSchool.llEnVocab.setOnClickListener(v -> {// 高中英语词汇
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            VocabNavigator.openHome(mContext);
        });
        // High-school English tiles send englishId and take their AIType from their own label;
        // this one uses tvEnItem1.
        mViewBinding.llHighSchool.llEnItem1.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvEnItem1.getText().toString(), mViewBinding.llHighSchool.tvEnItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });

        // showEnglishVocab shows this tile only while Helper.ewStatus is false, and in that state
        // it hides llEnglishVocab.
        mViewBinding.llHighSchool.llEnItem1Single.setOnClickListener(v -> {// 与 llEnItem1 相同，沿用其文本与标签
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvEnItem1.getText().toString(), mViewBinding.llHighSchool.tvEnItem1.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvEnItem2.
        mViewBinding.llHighSchool.llEnItem2.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvEnItem2.getText().toString(), mViewBinding.llHighSchool.tvEnItem2.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvEnItem3.
        mViewBinding.llHighSchool.llEnItem3.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvEnItem3.getText().toString(), mViewBinding.llHighSchool.tvEnItem3.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from the correction tile's label.
        mViewBinding.llHighSchool.llEnCorrect.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvEnCorrect.getText().toString(), mViewBinding.llHighSchool.tvEnCorrect.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
        // Same English flow, with the AIType taken from tvEnStringOfWords.
        mViewBinding.llHighSchool.llEnStringOfWords.setOnClickListener(v -> {
            if (!NetClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)) != null
                    && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions() != null) {
                bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(englishId)).getVersions().get(0).getBookId();
                mAIType = AIHelper.getAiTypeByNameAndSubject(mContext, mViewBinding.llHighSchool.tvEnStringOfWords.getText().toString(), mViewBinding.llHighSchool.tvEnStringOfWords.getTag().toString());
                getTryoutNumber(mAIType.getId(), englishId, bookId);
            } else {
                ShowToast(mContext.getString(R.string.text_empty_textbook));
            }
        });
    }

    /**
     * Redraws all three images from mSex. A value of 1 checks the female button and shows the
     * female figure; any other value checks the male one. Both buttons are set on every call, so
     * only one appears checked.
     */
    private void setSexIcon() {
        if (mSex == 1) {
            mViewBinding.ivFemale.setImageResource(R.drawable.ic_ai_female_check);
            mViewBinding.ivMale.setImageResource(R.drawable.ic_ai_male);
            mViewBinding.ivPeople.setImageResource(R.drawable.iv_female_people);
        } else {
            mViewBinding.ivFemale.setImageResource(R.drawable.ic_ai_female);
            mViewBinding.ivMale.setImageResource(R.drawable.ic_ai_male_check);
            mViewBinding.ivPeople.setImageResource(R.drawable.ic_male_people);
        }

    }

    /**
     * Runs the gate for every AI entry. It calls ApiHelper.postUse with fixed labels, and inside
     * its callback calls fetchTryoutNumber with a subject and a type, passing this::loginOut as a
     * further callback. Example: typeId 0 sends subject 0 and type 0 and, when allowed, ends in
     * AIChatActivity; a nonzero typeId with subjectId 27 sends 27 and mAIType.getType() and ends
     * in AILanguageActivity with the tapped textbookId.
     */
    private void getTryoutNumber(int typeId, int subjectId, String textbookId) {
        // Both subject and type are forced to 0 when typeId is 0. The type is read from the
        // mAIType field when the callback runs, not captured at the tap, so it reflects the latest
        // assignment.
        ApiHelper.postUse(mContext, "AI_COMPANION", "CHAT_SESSION",
                "", () -> ApiHelper.fetchTryoutNumber(typeId == 0 ? 0 : subjectId, typeId != 0 ? mAIType.getType() : 0, this::loginOut,
                        bean -> {
                            // VIP path: when hasCompanionQuota(bean, true) returns false, only a
                            // toast saying today's uses are used up is shown, and no exchange
                            // dialog is offered.
                            if (Helper.ISVIP) {
                                if (!ApiHelper.hasCompanionQuota(bean, true)) {
                                    ShowToast("今日次数已用尽！");
                                } else {
                                    // typeId 0 comes only from the ivPeople chat tap; any other id
                                    // opens the subject activity with the subject id and textbook
                                    // chosen by the tap.
                                    if (typeId == 0) {
                                        AIChatActivity.openActivity(mContext);
                                    } else {
                                        AILanguageActivity.openActivity(mContext, typeId, subjectId, textbookId);
                                    }
                                }
                            } else {
                                // Non-VIP path: the && short-circuits, so in the study-room app
                                // the quota is never checked and the activity opens. Otherwise, a
                                // false hasCompanionQuota(bean, false) shows
                                // DialogExchangeFragment under the tag tryNumber instead of
                                // opening anything.
                                if (!AppUtils.isStudyRoomApp() && !ApiHelper.hasCompanionQuota(bean, false)) {
                                    new DialogExchangeFragment().show(getParentFragmentManager(), "tryNumber");
                                } else {
                                    if (typeId == 0) {
                                        AIChatActivity.openActivity(mContext);
                                    } else {
                                        AILanguageActivity.openActivity(mContext, typeId, subjectId, textbookId);
                                    }
                                }
                            }
                        }));
    }
}
