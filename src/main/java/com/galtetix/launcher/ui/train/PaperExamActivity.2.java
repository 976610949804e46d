package com.galtetix.launcher.ui.train;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentAdapter;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.PaperExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaperExamActivity extends ActWebViewBase implements PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost, View.OnClickListener {
    private ActivityPaperexamBinding mViewBinding;
    private PaperExamViewModel mViewModel;

    private ViewPagerAdapter viewPagerAdapter;
    private InputAnswerAdapter inputAnswerAdapter;
    private JudgmentAdapter judgmentAdapter;
    private int current_pic_page = 1;//当前手写纸页码
    private boolean isUsePic = false;//是否展示已有作答图片
    private String learnReportType = "1";
    private List<Integer> ques_cate = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<View> bgViews = new ArrayList<>();
    private List<String> picList = new ArrayList<>();
    private Timer timer;
    private int judgmentSeq = 1;

    private int[] seconds;//每道题的建议用时

    /**
     * Parses the paper JSON off the main thread, builds one PaperExamFragment per item, then wires
     * the pager, timer and question strip on the main thread. Missing data or malformed JSON
     * closes the activity.
     */
    private void initData() {
        // The fragment list is emptied before the background parse rebuilds it and before the
        // adapter is created from it.
        fragments.clear();
        new Thread(() -> {
            try {
                mViewModel.Data = DataStringOfPaper.getInstance().getData();
                if (!(StringHelper.IsNullString(mViewModel.Data))) {
                    JSONObject object = new JSONObject(mViewModel.Data);
                    mViewModel.Subject = object.optInt("subject");
                    mViewModel.Title = object.optString("title");
                    // optInt yields 0 when the key is missing, and an autoboxed int is never null.
                    // So time and lastTime are always assigned, and a paper without trainTime gets
                    // 0.
                    Integer length = object.optInt("trainTime");
                    LogUtil.e("ggg---mViewModel.Subject:" + mViewModel.Subject);
                    if (length != null) {
                        mViewModel.time = length;
                        mViewModel.lastTime = mViewModel.time;
                    }
                    mViewModel.source = object.optInt("source");
                    // Only sources 117 and 118 carry a chapter id, read from sourceId.
                    if (mViewModel.source == 117 || mViewModel.source == 118) {
                        mViewModel.chapterID = object.optString("sourceId");
                    }
                    // A report type of "4" is kept as is. Otherwise sources 110–113 give "1" and
                    // sources above 113 give "2". Anything lower leaves the current value.
                    if (!mViewModel.isAdvancesTraining() && !learnReportType.equals("4")) {
                        if (mViewModel.source >= 110 && mViewModel.source <= 113) {
                            learnReportType = "1";
                        }
                        if (mViewModel.source > 113) {
                            learnReportType = "2";
                        }
                    }
                    // examType is read from the paper only when it has not already been set to a
                    // non-zero value.
                    if (mViewModel.examType==0)
                        mViewModel.examType = object.optInt("chapterTrainType");
                    runOnUiThread(() -> mViewBinding.tvTitleLeft.setText(mViewModel.Title));

                    JSONArray array = object.optJSONArray("items");
                    mViewModel.noChoiceCount = 0;
                    if (array != null) {
                        // With at most one item, the question strip is hidden and the detail
                        // background loses its top margin.
                        if (array.length() <= 1) {
                            mViewBinding.svQues.setVisibility(View.GONE);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewBinding.viewbgdetail.getLayoutParams();
                            if (params != null) {
                                params.topMargin = 0;
                                mViewBinding.viewbgdetail.setLayoutParams(params);
                            }
                        }
                        // These lists are cleared so that building the paper again does not append
                        // duplicates.
                        mViewModel.quesList.clear();
                        mViewModel.paperQuesArrayList.clear();
                        ques_cate.clear();
                        // The allotted answer time is shown only for these three exam modes, and
                        // only when times is positive.
                        if (mViewModel.isAdvancesTraining()||mViewModel.isScienceExam()||mViewModel.isEnglishSpecialExam()) {
                            int times = object.optInt("times");
                            if (times > 0) {
                                runOnUiThread(() -> {
                                    mViewBinding.tvCurrentTime.setText("规定答题时长：" + StringHelper.millisToMinutesAndSeconds(times));
                                    mViewBinding.tvCurrentTime.setVisibility(View.VISIBLE);
                                    mViewBinding.lineView.setVisibility(View.VISIBLE);
                                });
                            }
                        }
                        // seconds holds each question's suggested time by item index. A missing
                        // trainTime gives 0.
                        seconds = new int[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject child = array.optJSONObject(i);
                            int time = child.optInt("trainTime");
                            seconds[i]=time;
                            TrainQues ques;
                            // examType 99 uses the homework parser. All other types use the
                            // standard one.
                            if(mViewModel.examType == 99) ques = TrainQues.creatHomeWorkQuesFromJson(child);
                            else ques = TrainQues.creatFromJson(child);
                            mViewModel.quesList.add(ques);
                            PaperExamFragment fragment = new PaperExamFragment();
                            // Only the first stored answer is handed to the helper, and an empty
                            // string is used when there is none.
                            String uswerAnswer = "";
                            if (ques.UswerAnswers != null && ques.UswerAnswers.size() > 0)
                                uswerAnswer = ques.UswerAnswers.get(0);
                            PaperExamHelper helper = new PaperExamHelper(ques.ID, child.toString(), uswerAnswer, "", null);
                            Bundle args = new Bundle();
                            args.putParcelable("PaperQues", helper);
                            args.putInt("position", i);
                            args.putInt("TotalCount", array.length());
                            args.putInt("Subject", mViewModel.Subject);
                            args.putInt("type", mViewModel.examType);
                            args.putParcelableArrayList("PaperQuesList", mViewModel.paperQuesArrayList);
                            args.putString("userID", mViewModel.userID);
                            fragment.setArguments(args);
                            fragments.add(fragment);
                            mViewModel.paperQuesArrayList.add(helper);

                            // ques_cate, quesList, fragments and seconds are filled in the same
                            // loop. Index i in each refers to the same question, and the seq strip
                            // and page callbacks rely on that.
                            ques_cate.add(ques.Cate);
                            // Categories 1 and 3 and system-correctable questions are not counted
                            // here. Any other question clears isAllSystemCorrectable, which
                            // nothing in this loop sets back to true.
                            if (ques.Cate != 1 && ques.Cate != 3 && ques.systemCorrectMark != 1) {
                                mViewModel.isAllSystemCorrectable = false;
                                mViewModel.noChoiceCount++;
                            }
                        }
                    }

                    // Views, the adapter and listeners are created on the main thread, after all
                    // fragments exist.
                    UIThreadExecutor.runOnUiThread(() -> {
                        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                        mViewBinding.vpQues.setOffscreenPageLimit(1);
                        mViewBinding.vpQues.setAdapter(viewPagerAdapter);
                        // Swiping is disabled, so pages change only through the strip or the
                        // buttons, and those paths save answers first.
                        mViewBinding.vpQues.setSwipeable(false);
                        // All per-page setup lives in onPageScrolled, while onPageSelected stays
                        // empty. It can run more than once for the same page, so each step below
                        // has to tolerate being repeated.
                        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                // These flags are per page and are reset on every scroll, before
                                // the new page is set up.
                                mViewModel.isFirstChange = false;
                                mViewModel.isEnglishWrittenExpression = false;
                                //隐藏自定义键盘
                                mViewBinding.customKeyboardView.setVisibility(View.GONE);
                                mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
                                mViewBinding.ivUploadImage.setVisibility(View.GONE);
                                KeyboardUtils.hideSoftInput(PaperExamActivity.this);
                                // All parallel lists are bounds-checked together, because any of
                                // them may be shorter than the pager's page count.
                                if (mViewModel.quesList != null && i >= 0 && i < mViewModel.quesList.size()
                                        && i < fragments.size() && i < textViews.size() && i < bgViews.size()) {
                                    TrainQues ques = mViewModel.quesList.get(i);
                                    if (ques == null) return;
                                    mViewBinding.tvCateName.setText(ques.cateName);
                                    // The last page turns the next button into a submit button.
                                    // Its label depends on whether the question is an English
                                    // written expression.
                                    if (i == fragments.size() - 1) {
                                        if (AppUtils.isEnglishWrittenExpression(mViewModel.Subject,ques.Cate,ques.cateType)) {
                                            mViewBinding.tvNext.setText(getString(R.string.text_submit_ai_correction));//提交AI批改
                                            mViewBinding.ivAiCorrection.setVisibility(View.VISIBLE);
                                        } else {
                                            mViewBinding.tvNext.setText("提交批改");
                                        }

                                    } else {
                                        mViewBinding.tvNext.setText("下一题");
                                    }
                                    // Past the ninth question, the strip scrolls 40dp per page
                                    // change to keep the current marker in view.
                                    if (i > 8 && i < fragments.size()) {
                                        mViewBinding.svQues.scrollBy(DeviceHelper.Dip2Px(PaperExamActivity.this, 40), 0);
                                    }
                                    textViews.get(i).setBackgroundResource(R.drawable.oval_007fe9_bg);
                                    textViews.get(i).setTextColor(getResources().getColor(R.color.white));
                                    bgViews.get(i).setVisibility(View.VISIBLE);

                                    // Choice questions are rendered in the WebView, and all
                                    // writing and answer-input views are hidden.
                                    if (((PaperExamFragment) fragments.get(i)).getIsChoice()) {
                                        mViewBinding.writeGroup.setVisibility(View.GONE);
                                        mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                                        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                        mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                                        mViewBinding.nvWrite.setVisibility(View.GONE);
                                        loadHtml(mViewBinding.wvChoiceQues, mViewModel.loadChoice(ques, i), true);
                                    } else {
                                        if (ques.systemCorrectMark == 1) {
                                            if(AppUtils.isEnglishWrittenExpression(mViewModel.Subject,ques.Cate,ques.cateType)){
                                                mViewModel.isEnglishWrittenExpression = true;
                                                mViewBinding.vpQues.post(()->{
                                                    mViewBinding.constraint124.setVisibility(View.VISIBLE);
                                                    mViewBinding.llKeyboardInput124.setVisibility(View.VISIBLE);
                                                    mViewBinding.nvWrite.setVisibility(View.GONE);
                                                });
                                            } else if (AppUtils.isEnglish(mViewModel.Subject, ques.Cate)) {
                                                mViewBinding.writeGroup.setVisibility(View.GONE);
                                                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                                mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                                                mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                                                mViewBinding.nvWrite.setVisibility(View.GONE);
                                                mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                                loadHtml(mViewBinding.wvChoiceQues, mViewModel.loadEnglishChoice(ques, i), true);
                                            } else {
                                                mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                                                mViewBinding.writeGroup.setVisibility(View.GONE);
                                                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                                mViewBinding.nvWrite.setVisibility(View.GONE);
                                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                                mViewBinding.rvAnswerImg.post(() -> {
                                                    // cateType 1 is a true/false question answered from
                                                    // a two-row list. Other system-correctable types get
                                                    // one input row per sub-question.
                                                    if (ques.cateType == 1) {
                                                        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                                        // A fresh adapter is built each time a judgment page
                                                        // is shown, so selection state from an earlier page
                                                        // never carries over.
                                                        judgmentAdapter = null;
                                                        judgmentSeq = 1;
                                                        judgmentAdapter = new JudgmentAdapter();
                                                        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(PaperExamActivity.this));
                                                        mViewBinding.rvAnswerImg.setAdapter(judgmentAdapter);
                                                        judgmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                            if (judgmentAdapter == null) {
                                                                return;
                                                            }
                                                            // The click reads the pager's current item rather
                                                            // than the captured index, because the page may have
                                                            // changed since this listener was attached.
                                                            int pos = mViewBinding.vpQues.getCurrentItem();
                                                            if (mViewModel.quesList != null && pos >= 0 && pos < mViewModel.quesList.size()
                                                                    && pos < fragments.size()) {
                                                                TrainQues ques1 = mViewModel.quesList.get(pos);
                                                                if (ques1 == null || ques1.childQuesJson == null) {
                                                                    return;
                                                                }
                                                                InputAnswerBean inputAnswerBean = (InputAnswerBean) adapter.getItem(position);

                                                                judgmentAdapter.setSelectPosition(position);
                                                                judgmentAdapter.notifyDataSetChanged();

                                                                for (InputAnswerBean inputAnswerBean1 : ques1.childQuesJson
                                                                ) {
                                                                    if (inputAnswerBean1 == null) {
                                                                        continue;
                                                                    }
                                                                    // Only the child entry whose seq equals judgmentSeq
                                                                    // receives the tapped value. judgmentSeq is reset to
                                                                    // 1 when the page is set up, so taps write to seq 1.
                                                                    if (judgmentSeq == inputAnswerBean1.getSeq()) {
                                                                        inputAnswerBean1.setChildUserJson(inputAnswerBean.getChildUserJson());
                                                                        BaseFragment baseFragment = fragments.get(pos);
                                                                        if (baseFragment instanceof PaperExamFragment) {
                                                                            ((PaperExamFragment) baseFragment).setBlankValue(inputAnswerBean1.getSeq(), inputAnswerBean.getChildUserJson());
                                                                        }
                                                                    }
                                                                }

                                                            }
                                                        });
                                                        // The order of these two addData calls fixes "正确" at
                                                        // position 0 and "错误" at position 1. The restore
                                                        // loop below relies on that mapping.
                                                        InputAnswerBean inputAnswerBean = new InputAnswerBean();
                                                        inputAnswerBean.setChildUserJson("正确");
                                                        InputAnswerBean inputAnswerBean1 = new InputAnswerBean();
                                                        inputAnswerBean1.setChildUserJson("错误");
                                                        judgmentAdapter.addData(inputAnswerBean);
                                                        judgmentAdapter.addData(inputAnswerBean1);

                                                        int currentItem = mViewBinding.vpQues.getCurrentItem();
                                                        if (currentItem >= 0 && currentItem < mViewModel.quesList.size()) {
                                                            TrainQues ques1 = mViewModel.quesList.get(currentItem);
                                                            if (ques1 == null) {
                                                                return;
                                                            }
                                                            // childQuesJson is created on first use, so the
                                                            // append and restore loops below never see null.
                                                            if (ques1.childQuesJson == null) {
                                                                ques1.childQuesJson = new ArrayList<>();
                                                            }
                                                            // One blank entry is appended per sub-question seq.
                                                            // Its answer is filled later by taps or by saved
                                                            // data.
                                                            if (ques.subQuesItemVos != null) {
                                                                for (int j = 0; j < ques.subQuesItemVos.size(); j++) {
                                                                    TrainQues.SubQuesItemVo subQuesItemVo = ques.subQuesItemVos.get(j);
                                                                    InputAnswerBean inputAnswerBean2 = new InputAnswerBean();
                                                                    inputAnswerBean2.setSeq(subQuesItemVo.seq);
                                                                    inputAnswerBean2.setChildUserJson("");
                                                                    ques1.childQuesJson.add(inputAnswerBean2);
                                                                }
                                                            }
                                                            if (judgmentAdapter != null) {
                                                                for (int j = 0; j < ques1.childQuesJson.size(); j++) {
                                                                    InputAnswerBean bean = ques1.childQuesJson.get(j);
                                                                    if (bean != null) {
                                                                        // A saved judgment is restored only when its seq
                                                                        // equals its 1-based list position. So entries must
                                                                        // sit in seq order starting at 1. Any non-empty
                                                                        // answer other than "正确" selects position 1. For
                                                                        // example, [seq 1 "错误"] selects the second row.
                                                                        if (j + 1 == bean.getSeq() && !StringHelper.IsNullString(bean.getChildUserJson())) {
                                                                            if (bean.getChildUserJson().equals("正确")) {
                                                                                judgmentAdapter.setSelectPosition(0);
                                                                            } else {
                                                                                judgmentAdapter.setSelectPosition(1);
                                                                            }
                                                                            judgmentAdapter.notifyDataSetChanged();
                                                                            if (currentItem < fragments.size()) {
                                                                                BaseFragment baseFragment = fragments.get(currentItem);
                                                                                if (baseFragment instanceof PaperExamFragment) {
                                                                                    ((PaperExamFragment) baseFragment).setBlankValue(bean.getSeq(), bean.getChildUserJson());
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        mViewBinding.layoutWriteKeyboard.setVisibility(View.VISIBLE);
                                                        inputAnswerAdapter = new InputAnswerAdapter();
                                                        inputAnswerAdapter.setMath(mViewModel.isMath());
                                                        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(PaperExamActivity.this));
                                                        mViewBinding.rvAnswerImg.setAdapter(inputAnswerAdapter);
                                                        inputAnswerAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                            if (inputAnswerAdapter == null) {
                                                                return;
                                                            }
                                                            InputAnswerBean inputAnswerBean = (InputAnswerBean) adapter.getItem(position);

                                                            // Tapping the already selected blank deselects it
                                                            // (position -1) and hides the custom keyboard,
                                                            // instead of reselecting it.
                                                            if (inputAnswerAdapter.getSelectPosition() == position) {
                                                                //当前选中的项和点击项相同，取消选择输入框
                                                                inputAnswerAdapter.setSelectPosition(-1);
                                                                inputAnswerAdapter.notifyDataSetChanged();
                                                                mViewBinding.customKeyboardView.setVisibility(View.GONE);
                                                                mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
                                                                updateContentConstraintForKeyboard(false);
                                                                return;
                                                            }
                                                            //根据年级判断是否是文科班还是理科班
                                                            if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
                                                                mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                            } else if (inputAnswerBean.getSubInputType() == Constants.SUB_INPUT_TYPE1) {
                                                                //显示手写区域
                                                                mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                            } else if (inputAnswerBean.getSubInputType() == Constants.SUB_INPUT_TYPE2) {
                                                                //显示键盘
                                                                mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                // inputType switches to the keyboard only on the
                                                                // first tap after a page change. isFirstChange is
                                                                // cleared on every page scroll.
                                                                if (!mViewModel.isFirstChange) {
                                                                    mViewModel.isFirstChange = true;
                                                                    mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                                                                }
                                                            }
                                                            inputAnswerAdapter.setSelectPosition(position);
                                                            inputAnswerAdapter.notifyDataSetChanged();
                                                            setInputStyle(mViewModel.inputType, false);
                                                            // Both branches scroll the tapped blank to the top.
                                                            // Only the handwriting branch also moves focus into
                                                            // its edit text.
                                                            if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                                                                ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                                            } else {
                                                                ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                                                focusEditText(position);
                                                            }
                                                        });

                                                        //监听子题内容变化
                                                        inputAnswerAdapter.getInputLiveData().observe(PaperExamActivity.this, new Observer<String>() {
                                                            @Override
                                                            public void onChanged(String s) {
                                                                if (inputAnswerAdapter != null) {
                                                                    for (int j = 0; j < inputAnswerAdapter.getData().size(); j++) {
                                                                        InputAnswerBean bean = inputAnswerAdapter.getData().get(j);
                                                                        // Only the selected blank is pushed to the fragment,
                                                                        // so editing one blank never overwrites the others.
                                                                        if (j == inputAnswerAdapter.getSelectPosition()) {
                                                                            PaperExamFragment paperExamFragment = (PaperExamFragment) fragments.get(mViewBinding.vpQues.getCurrentItem());
                                                                            paperExamFragment.setBlankValue(bean.getSeq(), bean.getChildUserJson());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        if (inputAnswerAdapter != null && ques.subQuesItemVos != null) {
                                                            for (int j = 0; j < ques.subQuesItemVos.size(); j++) {
                                                                TrainQues.SubQuesItemVo subQuesItemVo = ques.subQuesItemVos.get(j);
                                                                // The first sub-question alone decides the input
                                                                // type for the whole list. Later sub-questions keep
                                                                // their own subInputType only for taps.
                                                                if (j == 0) {
                                                                    //判断根据年级区分理科生还是文科生
                                                                    if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {//文科班
                                                                        mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                        mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                        mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                                                                    } else {
                                                                        if (subQuesItemVo.subInputType == Constants.SUB_INPUT_TYPE1) {
                                                                            //显示手写区域
                                                                            mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                            mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                            mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                                                                        } else {
                                                                            //显示键盘
                                                                            mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                            mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                            mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                                                                        }
                                                                    }
                                                                    inputAnswerAdapter.setInputType(mViewModel.inputType);
                                                                    setInputStyle(mViewModel.inputType, false);
                                                                }
                                                                InputAnswerBean inputAnswerBean = new InputAnswerBean();
                                                                inputAnswerBean.setSeq(subQuesItemVo.seq);
                                                                inputAnswerBean.setChildUserJson("");
                                                                // answersLength is matched to sub-questions by list
                                                                // index j. Missing or short lists simply leave the
                                                                // length unset.
                                                                if (ques.answersLength != null && !ques.answersLength.isEmpty() && j>=0 && j<ques.answersLength.size()) {
                                                                    inputAnswerBean.setAnswersLength(ques.answersLength.get(j));
                                                                }
                                                                inputAnswerBean.setExamId(mViewModel.ExamID);
                                                                inputAnswerBean.setQuesId(ques.ID);
                                                                inputAnswerBean.setSubInputType(subQuesItemVo.subInputType);
                                                                inputAnswerAdapter.addData(inputAnswerBean);
                                                            }
                                                        }

                                                        // Saved child answers are copied into the new
                                                        // adapter items by seq. Each fragment update is
                                                        // posted with its own seq and value so it runs after
                                                        // the current layout.
                                                        if (inputAnswerAdapter != null && mViewModel.quesList != null && i >= 0 && i < mViewModel.quesList.size() && mViewModel.quesList.get(i) != null
                                                                && mViewModel.quesList.get(i).childQuesJson != null) {
                                                            for (InputAnswerBean bean : mViewModel.quesList.get(i).childQuesJson) {
                                                                for (InputAnswerBean data : inputAnswerAdapter.getData()) {
                                                                    if (bean.getSeq() == data.getSeq()) {
                                                                        data.setChildUserJson(bean.getChildUserJson());
                                                                        data.setChildImages(bean.getChildImages());
                                                                        data.setChildUserMark(bean.getChildUserMark());
                                                                        int seq = bean.getSeq();
                                                                        String childUserJson = bean.getChildUserJson();
                                                                        mViewBinding.vpQues.post(() -> {
                                                                            if (i >= 0 && i < fragments.size()) {
                                                                                PaperExamFragment paperExamFragment = (PaperExamFragment) fragments.get(i);
                                                                                paperExamFragment.setBlankValue(seq, childUserJson);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                            inputAnswerAdapter.notifyDataSetChanged();
                                                        }

                                                    }
                                                });
                                            }
                                        } else {
                                            // Each handwriting question starts at sheet 1 of 5.
                                            current_pic_page = 1;
                                            mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/5");
                                            mViewBinding.ivUploadImage.setVisibility(View.VISIBLE);
                                            mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                                            mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                            mViewBinding.nvWrite.setVisibility(View.VISIBLE);
                                            mViewBinding.nvWrite.showExistPage(null);

                                            picList.clear();
                                            if (ques.UswerAnswers != null && !ques.UswerAnswers.isEmpty()) {
                                                // The emptiness test above runs before this
                                                // filtering. A list holding only "" or "-1" entries
                                                // therefore still takes this branch and ends with an
                                                // empty picList.
                                                ques.UswerAnswers.removeIf((p) -> "".equals(p));
                                                ques.UswerAnswers.removeIf((p) -> "-1".equals(p));
                                                // 已有作答的图片展示
                                                isUsePic = true;
                                                mViewBinding.writeGroup.setVisibility(View.INVISIBLE);
                                                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                                picList.addAll(ques.UswerAnswers);
                                                mViewBinding.rvAnswerImg.post(() ->{
                                                    // The post may run after the activity has begun
                                                    // finishing. In that case, binding the list is
                                                    // skipped.
                                                    if (isFinishing()) return;
                                                    bindPicAdapterToAnswerRecyclerSafely();
                                                });
                                            } else {
                                                // 无作答图片
                                                mViewBinding.vpQues.post(() -> {
                                                    isUsePic = false;
                                                    mViewBinding.writeGroup.setVisibility(View.VISIBLE);
                                                    mViewBinding.writePaperGroup.setVisibility(View.VISIBLE);
                                                    mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                                                });
                                                String pic = "";
                                                // Saved handwriting files are named by page index
                                                // plus an optional page suffix. For index 2, page 1
                                                // is "2.png" and page 3 is "2_3.png". Both live
                                                // under "<userID>_<ExamID>" in the picture
                                                // directory.
                                                if (((PaperExamFragment) fragments.get(i)).getPicPage() > 1) {
                                                    pic = "_" + ((PaperExamFragment) fragments.get(i)).getPicPage();
                                                }
                                                if (FileUtil.fileIsExists(PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + i + pic + ".png")) {
                                                    String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + i + pic + ".png";
                                                    if (mViewBinding.nvWrite != null) {
                                                        mViewBinding.nvWrite.post(() -> mViewBinding.nvWrite.showExistPage(path));
                                                    }
                                                }
                                            }
                                        }


                                    }
                                    // The save must run before lastPosition is moved to i. It
                                    // stores the answer of the page being left, not the new one.
                                    // Advanced training and science exams skip this per-page save
                                    // entirely.
                                    if (!mViewModel.isAdvancesTraining() && !mViewModel.isScienceExam()) {
                                        ensureChildQuesJsonFilledForSubmit();
                                        // 保存上一题的作答
                                        mViewModel.saveUserJson(mViewModel.lastPosition, null);
                                    }
                                    // From here on, lastPosition names the page now shown, so the
                                    // next scroll saves this page.
                                    mViewModel.lastPosition = i;
                                }
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });

                        // Ticks every second, starting one second in. The timer runs on its own
                        // thread, so each tick is handed to handlerTimer as message 1.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handlerTimer.obtainMessage(1).sendToTarget();
                            }
                        }, 1000, 1000);
                        // Builds one strip marker per fragment. textViews and bgViews stay
                        // index-aligned with fragments.
                        if (fragments.size() > 0) {
                            int count = fragments.size();
                            LogUtil.e("ggg---count:" + count);
                            for (int i = 0; i < count; i++) {
                                View view = getLayoutInflater().inflate(R.layout.item_exam_seq_exam_new, null);
                                TextView textView = view.findViewById(R.id.tv_seq);
                                View bgView = view.findViewById(R.id.seqBg);
                                textView.setText("" + (i + 1));
                                int finalI = i;
                                view.setOnClickListener(view1 -> {
                                    // Tapping the marker of the page already shown does nothing,
                                    // which avoids a needless save and upload.
                                    if (finalI != mViewBinding.vpQues.getCurrentItem()){
                                        int curPos = mViewBinding.vpQues.getCurrentItem();
                                        if (mViewModel.quesList != null && curPos >= 0 && curPos < mViewModel.quesList.size()) {
                                            // For non-choice categories, the current writing image
                                            // is uploaded and UswerAnswers is updated before
                                            // leaving the page. This has to happen while curPos is
                                            // still the shown page.
                                            if (ques_cate != null && curPos < ques_cate.size() && ques_cate.get(curPos) != 1 && ques_cate.get(curPos) != 3){
                                                //提交当前的图片
                                                uploadWriteImage(curPos,false);
                                                //更新本题的UswerAnswers
                                                setUserAnswersPic(ques_cate.get(curPos));
                                            }
                                            TrainQues ques = mViewModel.quesList.get(curPos);
                                            if (ques == null) {
                                                return;
                                            }
                                            if (ques.UswerAnswers != null) {
                                                ques.UswerAnswers.removeIf((p) -> "".equals(p));

                                            }
                                            //保存当前作答
                                            uploadAndRecognizeInputAnswerImages(curPos,false);
                                            saveInputAnswer();
                                            mViewBinding.vpQues.setCurrentItem(finalI, false);
                                            // setSeqStatus refreshes the page just left, so its
                                            // strip marker reflects the answer saved above.
                                            setSeqStatus(curPos);
                                        }
                                    }
                                });
                                textViews.add(textView);
                                bgViews.add(bgView);
                                setSeqStatus(i);
                                mViewBinding.llSeq.addView(view);
                            }

                            // Posted so the first shown fragment is attached before saved
                            // system-correctable answers are written into its blanks.
                            mViewBinding.vpQues.post(() -> {
                                int pos = mViewBinding.vpQues.getCurrentItem();
                                if (pos >= 0 && pos < fragments.size()) {
                                    if (mViewModel.quesList != null && pos < mViewModel.quesList.size()) {
                                        TrainQues ques = mViewModel.quesList.get(pos);
                                        if (ques == null) return;
                                        //设置系统批改类题目作答信息
                                        if (((PaperExamFragment) fragments.get(pos)).getIsChoice()) {
                                            return;
                                        }
                                        if (ques.systemCorrectMark != 1) {
                                            return;
                                        }
                                        if (ques.childQuesJson != null && !ques.childQuesJson.isEmpty()) {
                                            for (InputAnswerBean bean : ques.childQuesJson) {
                                                if (bean == null) continue;
                                                PaperExamFragment paperExamFragment = (PaperExamFragment) fragments.get(pos);
                                                paperExamFragment.setBlankValue(bean.getSeq(), bean.getChildUserJson());
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    // The loading indicator is dismissed only on the success path. Failure paths
                    // finish the activity instead.
                    LoadingDismiss();

                    });
                } else {
                    // No paper data means there is nothing to show, so the activity closes.
                    runOnUiThread(() -> finish());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> finish());
            }
        }).start();
    }

}
