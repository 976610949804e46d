/*
 * Configures one shared data-binding layout for each AI study mode and then drives its runtime
 * state. The constructor stores the context, binding and AIType, sets the title, and either loads
 * a gendered Lottie model animation or hides it. The caller then invokes the init method for the
 * chosen mode; each one changes visibility, colors, backgrounds and margins on some views and
 * leaves the rest at their layout defaults. Later calls work on the same binding: they switch text
 * and voice input, run loading and model animations, flip the TTS icons and show the math rank.
 * The chapter helpers read and reset ChapterListBean trees.
 */
package com.galtetix.launcher.aiutils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.AILanguageButtonAdapter;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ActivityAiLanguageBinding;
import com.galtetix.launcher.popupwindow.AIUpgradePopup;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.List;

/**
 * Keeps no state beyond the three fields and writes straight into the binding's views. Android
 * views may only be touched on the UI thread, so callers must be on it, except for the two
 * model-animation methods, which post their work themselves.
 */
public class AIUIInit {

    /**
     * Source of colors, drawables, strings, dp-to-px conversion, animations and the upgrade popup.
     */
    private Context context;
    /**
     * Every method reads and writes this same binding, so one mode's settings stay in place until
     * another call overwrites them.
     */
    private ActivityAiLanguageBinding mBinding;


    /**
     * Types with id 1, 5, 6 or 8 keep the model animation. Any other id hides it, but
     * playSexLottie and stopSexLottie still act on the hidden view.
     */
    public AIUIInit(Context context, ActivityAiLanguageBinding binding, AIType mAIType) {
        this.context = context;
        this.mBinding = binding;
        this.mAIType = mAIType;
        // The title always comes from the type name, whatever the mode.
        binding.tvTitle.setText(mAIType.getName());
        if (mAIType.getId() == 1 ||
                mAIType.getId() == 5 ||
                mAIType.getId() == 6 ||
                mAIType.getId() == 8
        ) {
            // The value is read only once, here, so a later change to the stored value does not
            // swap the animation until a new instance is built.
            int sex = XySpUtils.getSex();
            //1为女生，其余为男生
            if (sex == 1) {
                binding.aiSexLottie.setAnimation("female.json");
            } else {
                binding.aiSexLottie.setAnimation("man.json");
            }
        } else {

            // GONE rather than INVISIBLE, so the model takes no space in the layout.
            binding.aiSexLottie.setVisibility(View.GONE);

        }

    }

    /**
     * The id and subject stored here drive the branches in changeAudio, setIvTextStyle and
     * setIvTexChange, and they are passed to each button adapter.
     */
    private AIType mAIType;


    /**
     * 语文组词
     */
    public void initChineseZiCi() {
        // The four corner boxes appear only in this mode.
        mBinding.ivLeftTopBox.setVisibility(View.VISIBLE);
        mBinding.ivLeftBottomBox.setVisibility(View.VISIBLE);
        mBinding.ivRightTopBox.setVisibility(View.VISIBLE);
        mBinding.ivRightBottomBox.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the content row's space in the layout while it is hidden, so the views
        // placed against it do not move.
        mBinding.mLlContent.setVisibility(View.INVISIBLE);
        mBinding.llCamera.setVisibility(View.GONE);
        // This placeholder stays visible until playLoadingLottie hides it.
        mBinding.tvPrepare.setVisibility(View.VISIBLE);
        mBinding.ivTtsOpen.setVisibility(View.GONE);
        mBinding.tvSpeedTts.setVisibility(View.GONE);
        mBinding.tvPace.setTextColor(ContextCompat.getColor(context, R.color.color_533629));
        mBinding.tvSpeedText.setTextColor(ContextCompat.getColor(context, R.color.color_533629));
        mBinding.ivSpeedChange.setImageResource(R.drawable.ic_ai_change_word1);
        // The cast requires the chat list's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ryChat.getLayoutParams();
        layoutParams.topMargin = StringHelper.Dip2Px(context, 20);
        mBinding.ryChat.setLayoutParams(layoutParams);
    }

    /**
     * 语文课文字词
     */
    public AILanguageButtonAdapter initChineseKewen(List<String> strings, OnItemClickListener listener) {
        // White title text matches the dark type1 background set two lines below.
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.ryButton.setVisibility(View.VISIBLE);
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_language_bg_type1));
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_chapter_list_type1));
        mBinding.llSpeedChange.setVisibility(View.GONE);
        // Appends to the caller's list instead of a copy. The list must support add, or this
        // throws UnsupportedOperationException. Calling this twice with the same list repeats the
        // four labels.
        strings.add("作者背景介绍");
        strings.add("课文字词");
        strings.add("重点句子解析");
        strings.add("表达手法");
        // The type id is passed to the adapter along with the labels.
        AILanguageButtonAdapter languageButtonAdapter = new AILanguageButtonAdapter(strings, mAIType.getId());
        // Four columns, so the four labels fill one row when the list arrives empty.
        mBinding.ryButton.setLayoutManager(new GridLayoutManager(context, 4));
        mBinding.ryButton.setAdapter(languageButtonAdapter);
        // Item clicks go to the caller's listener; this class does not handle them.
        languageButtonAdapter.setOnItemClickListener(listener);
        setContentRightMargin();
        // Returned so the caller can refresh or re-select buttons later.
        return languageButtonAdapter;
    }


    /**
     * 语文作文·立意
     */
    public AILanguageButtonAdapter initChineseWriteThink(List<String> strings, OnItemClickListener listener) {
        mBinding.tvHistoryRecord.setText("历史记录");
        mBinding.tvSwipeDelete.setVisibility(View.VISIBLE);
        mBinding.ryButton.setVisibility(View.VISIBLE);
        mBinding.llCamera.setVisibility(View.GONE);
        mBinding.mBlOpenNewChat.setVisibility(View.VISIBLE);
        mBinding.llSpeedChange.setVisibility(View.GONE);
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_chapter_list_type2));
        // Three labels across three columns fill one row when the list arrives empty. Existing
        // items stay in front of them.
        strings.add("叙事文");
        strings.add("议论文");
        strings.add("说明文");
        AILanguageButtonAdapter languageButtonAdapter = new AILanguageButtonAdapter(strings, mAIType.getId());
        mBinding.ryButton.setLayoutManager(new GridLayoutManager(context, 3));
        mBinding.ryButton.setAdapter(languageButtonAdapter);
        languageButtonAdapter.setOnItemClickListener(listener);
        setContentRightMargin();
        return languageButtonAdapter;
    }

    /**
     * 语文作文·批改
     */
    public void initChineseWriteCorrect() {
        mBinding.tvHistoryRecord.setText("历史记录");
        mBinding.mLlContent.setVisibility(View.INVISIBLE);
        mBinding.llCamera.setVisibility(View.GONE);
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_chapter_list_type2));
        // The loading area shows a static camera icon here instead of the Lottie loader.
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.ivLoading.setVisibility(View.VISIBLE);
        mBinding.ivLoading.setImageResource(R.drawable.ic_ai_blue_camera);
        mBinding.tvLoading.setTextColor(ContextCompat.getColor(context, R.color.color_293853));
        mBinding.tvPrepare.setVisibility(View.GONE);
        mBinding.llSpeedChange.setVisibility(View.GONE);
        // The loading label shows a fixed string resource rather than progress text.
        mBinding.tvLoading.setText(context.getString(R.string.only_text));
        mBinding.llSpeedChange.setVisibility(View.GONE);
        // The interrupt control gets a 20dp right margin, which this mode needs because it does
        // not call setContentRightMargin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.mLlInterrupt.getLayoutParams();
        layoutParams.rightMargin = StringHelper.Dip2Px(context, 20);
        mBinding.mLlInterrupt.setLayoutParams(layoutParams);
    }

    /**
     * 语文成语接龙
     */
    public void initChineseIdiomConnect() {
        mBinding.tvHistoryRecord.setText("历史记录");
        mBinding.tvSwipeDelete.setVisibility(View.VISIBLE);
        // Unlike the other Chinese modes, the content row is VISIBLE from the start, so the user
        // can type right away.
        mBinding.mLlContent.setVisibility(View.VISIBLE);
        mBinding.llCamera.setVisibility(View.GONE);
        mBinding.llSpeedChange.setVisibility(View.GONE);
        mBinding.ivMore.setVisibility(View.GONE);
        mBinding.ivMore.setImageResource(R.drawable.ic_ai_language_point);
        mBinding.tvTts.setVisibility(View.VISIBLE);
        // White title and brown instruction text suit the type4 background.
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.color_7e6353));
        setContentRightMargin();
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_chapter_list_type5));
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_language_bg_type4));
        mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_open_tts5);
        mBinding.mBlOpenNewChat.setVisibility(View.VISIBLE);
        // This mode's new-chat button uses the shape_open_new_chat1 style; the English and math
        // modes use shape_open_new_chat2.
        mBinding.mBlOpenNewChat.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_open_new_chat1));
    }


    /**
     * 英语单词听写
     */
    public void initEnglishWordDictation() {
        // The history icon becomes a chapter picker here, while its text keeps its layout value.
        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_ai_english_select_chapter);
        mBinding.tvHistoryRecord.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_english_bg1));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_chapter_list_type5));
        mBinding.ivTextChange.setImageResource(R.drawable.ic_ai_paly);
        // Shows the speed1 image as the starting speed.
        mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change8_speed1);
        mBinding.ivMore.setVisibility(View.GONE);
        mBinding.llCamera.setVisibility(View.GONE);
        mBinding.ivAudio.setVisibility(View.GONE);
        mBinding.viewAudioLine.setVisibility(View.GONE);
        setContentRightMargin();
        mBinding.llSpeedChange.setVisibility(View.GONE);
        // Speed control moves from the text row to the image version.
        mBinding.llImageSpeedChange.setVisibility(View.VISIBLE);
        mBinding.ivAgain.setVisibility(View.VISIBLE);
        // The input field's parent must be a RelativeLayout for this cast, unlike the
        // ConstraintLayout casts used elsewhere.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.etContent.getLayoutParams();
        layoutParams.leftMargin = StringHelper.Dip2Px(context, 20);
        mBinding.etContent.setLayoutParams(layoutParams);
        mBinding.mLlContent.setVisibility(View.INVISIBLE);
        // The English prepare panel replaces the content row, which stays INVISIBLE until later
        // code shows it.
        mBinding.clEnPrepare.setVisibility(View.VISIBLE);
        // Enlarges the play button to a 40dp square.
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mBinding.ivTextChange.getLayoutParams();
        layoutParams1.width = StringHelper.Dip2Px(context, 40);
        layoutParams1.height = StringHelper.Dip2Px(context, 40);
        mBinding.ivTextChange.setLayoutParams(layoutParams1);
        // With the visible-password variation, keyboards usually turn off suggestions and
        // auto-correction, so the letters stay exactly as typed.
        mBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * 英语自查单词
     */
    public void initEnglishCheckWord() {
        mBinding.tvHistoryRecord.setText("历史记录");
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvHistoryRecord.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.tvSwipeDelete.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.tvTts.setTextColor(ContextCompat.getColor(context, R.color.color_293853));
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_english_bg2));
        // The history6 background is paired with the 287dp width set further down.
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_english_history_record6));
        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_ai_history_record);
        mBinding.ivMore.setVisibility(View.GONE);
        mBinding.tvTts.setVisibility(View.VISIBLE);
        mBinding.tvSwipeDelete.setVisibility(View.VISIBLE);
        mBinding.llSpeedChange.setVisibility(View.GONE);
        mBinding.llImageSpeedChange.setVisibility(View.VISIBLE);
        mBinding.ivAudio.setVisibility(View.GONE);
        mBinding.viewAudioLine.setVisibility(View.GONE);
        mBinding.mBlOpenNewChat.setVisibility(View.VISIBLE);
        mBinding.mBlOpenNewChat.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_open_new_chat2));
        mBinding.ivOpenNewChat.setImageResource(R.drawable.ic_ai_open_new_chat);
        mBinding.tvOpenNewChat.setTextColor(ContextCompat.getColor(context, R.color.color_007FE9));
        // Shrinks the speed image to 1dp wide and then makes it INVISIBLE. It keeps its place in
        // the constraint layout, so views anchored to it stay put while it takes almost no width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivAudioSpeedChange.getLayoutParams();
        layoutParams.width = StringHelper.Dip2Px(context, 1);
        layoutParams.height = StringHelper.Dip2Px(context, 40);
        mBinding.ivAudioSpeedChange.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mBinding.ivTextChange.getLayoutParams();
        // A 1dp right margin lets the text toggle sit almost flush with the collapsed speed image.
        layoutParams1.rightMargin = StringHelper.Dip2Px(context, 1);
        mBinding.ivTextChange.setLayoutParams(layoutParams1);
        mBinding.ivAudioSpeedChange.setVisibility(View.INVISIBLE);
        // Same no-suggestion input as the dictation mode, so English words are not auto-corrected.
        mBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mBinding.etContent.getLayoutParams();
        layoutParams2.leftMargin = StringHelper.Dip2Px(context, 20);
        layoutParams2.rightMargin = StringHelper.Dip2Px(context, 20);
        mBinding.etContent.setLayoutParams(layoutParams2);
        // Fixes the history panel at 287dp instead of its layout width.
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) mBinding.viewChapterBg.getLayoutParams();
        layoutParams3.width = StringHelper.Dip2Px(context, 287);
        mBinding.viewChapterBg.setLayoutParams(layoutParams3);
        // Indents the history icon by 40dp to fit the wider panel.
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) mBinding.ivHistoryCord.getLayoutParams();
        layoutParams4.leftMargin = StringHelper.Dip2Px(context, 40);
        mBinding.ivHistoryCord.setLayoutParams(layoutParams4);
        // Applied last, after the other margin changes.
        setContentRightMargin();
    }

    /**
     * 英语口语
     */
    public void initEnglishTalk() {
        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_ai_english_select_chapter);
        mBinding.tvHistoryRecord.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvSpeedTts.setTextColor(ContextCompat.getColor(context, R.color.color_293853));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvClickSpeak.setTextColor(ContextCompat.getColor(context, R.color.color_293853));
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_english_bg1));
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_language_history_record7));
        // Starts in text mode with the blue-stroke audio icon. changeAudio swaps it when the input
        // mode changes.
        mBinding.ivAudio.setImageResource(R.drawable.ic_ai_baike_audio);
        mBinding.llCamera.setVisibility(View.GONE);
        mBinding.ivAudio.setVisibility(View.VISIBLE);
        mBinding.viewAudioLine.setVisibility(View.GONE);
        mBinding.ivHistoryCord.setVisibility(View.VISIBLE);
        mBinding.tvHistoryRecord.setVisibility(View.VISIBLE);
        mBinding.ivMore.setVisibility(View.GONE);
        // The tab strip and tips row are hidden for spoken practice.
        mBinding.dslTablayout.setVisibility(View.GONE);
        mBinding.llTips.setVisibility(View.GONE);
        mBinding.tvTts.setVisibility(View.VISIBLE);
        // Shows the speed0 image as the starting speed.
        mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change8_speed0);
        setContentRightMargin();
        mBinding.llSpeedChange.setVisibility(View.GONE);
        mBinding.llImageSpeedChange.setVisibility(View.VISIBLE);
        // The same stored value as in the constructor: 1 picks the female avatar and tip bubble,
        // any other value picks the male ones.
        int sex = XySpUtils.getSex();
        //1为女生，其余为男生
        if (sex == 1) {
            mBinding.ivHead.setImageResource(R.drawable.ic_ai_head_female);
            mBinding.llTipsBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ai_tips_female));
        } else {
            mBinding.ivHead.setImageResource(R.drawable.ic_ai_head_man);
            mBinding.llTipsBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ai_tips_boys));
        }
    }


    /**
     * 英语作文·批改
     */
    public void initEnglishWriteCorrect() {
        mBinding.tvHistoryRecord.setText("历史记录");
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvHistoryRecord.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.tvSwipeDelete.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.ivMore.setVisibility(View.GONE);
        mBinding.tvSwipeDelete.setVisibility(View.VISIBLE);
        mBinding.llSpeedChange.setVisibility(View.GONE);
        // Both speed controls are hidden, since correction has no playback speed.
        mBinding.llImageSpeedChange.setVisibility(View.GONE);
        mBinding.ivAudio.setVisibility(View.GONE);
        mBinding.viewAudioLine.setVisibility(View.GONE);
        // The content row becomes INVISIBLE and the loading area shows the fixed only_text label
        // in its place.
        mBinding.mLlContent.setVisibility(View.INVISIBLE);
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.ivLoading.setVisibility(View.VISIBLE);
        mBinding.tvPrepare.setVisibility(View.GONE);
        // Shows the backdrop used only by the correction modes.
        mBinding.viewCorrectBg.setVisibility(View.VISIBLE);
        mBinding.tvLoading.setText(context.getString(R.string.only_text));
        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_ai_history_record);
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_english_history_record6));
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_english_bg8));
        mBinding.mBlOpenNewChat.setVisibility(View.VISIBLE);
        mBinding.mBlOpenNewChat.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_open_new_chat2));
        mBinding.ivOpenNewChat.setImageResource(R.drawable.ic_ai_open_new_chat);
        mBinding.tvOpenNewChat.setTextColor(ContextCompat.getColor(context, R.color.color_007FE9));
        // Insets the chat list by 20dp on both sides.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ryChat.getLayoutParams();
        layoutParams.leftMargin = StringHelper.Dip2Px(context, 20);
        layoutParams.rightMargin = StringHelper.Dip2Px(context, 20);
        mBinding.ryChat.setLayoutParams(layoutParams);
        // Same 20dp interrupt margin as the Chinese correction mode.
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mBinding.mLlInterrupt.getLayoutParams();
        layoutParams1.rightMargin = StringHelper.Dip2Px(context, 20);
        mBinding.mLlInterrupt.setLayoutParams(layoutParams1);
        // Same 40dp history-icon indent as initEnglishCheckWord, so both English history panels
        // line up.
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mBinding.ivHistoryCord.getLayoutParams();
        layoutParams2.leftMargin = StringHelper.Dip2Px(context, 40);
        mBinding.ivHistoryCord.setLayoutParams(layoutParams2);
    }

    /**
     * 数学口算
     */
    public void initMathArithmetic() {
        // The phone keypad offers digits and a few symbols, which suits arithmetic answers.
        mBinding.etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces every filter already on the field, including any length limit from
        // the layout.
        InputFilter[] filter = new InputFilter[]{new SymbolNumberInputFilter()};
        mBinding.etContent.setFilters(filter);//限制edittext的输入字符

        // The history slot becomes a picker for the arithmetic type.
        mBinding.tvHistoryRecord.setText("口算类型");
        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_ai_language_select_chapter9);
        mBinding.tvHistoryRecord.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_math_bg1));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.ivMore.setVisibility(View.GONE);
        // Only this mode shows the rules row.
        mBinding.llRules.setVisibility(View.VISIBLE);
        mBinding.llCamera.setVisibility(View.GONE);
        mBinding.viewAudioLine.setVisibility(View.GONE);
        setContentRightMargin();
        mBinding.llSpeedChange.setVisibility(View.GONE);
        mBinding.llImageSpeedChange.setVisibility(View.GONE);
        // Same RelativeLayout cast and 20dp left inset as the dictation mode.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.etContent.getLayoutParams();
        layoutParams.leftMargin = StringHelper.Dip2Px(context, 20);
        mBinding.etContent.setLayoutParams(layoutParams);
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_language_history_record9));
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 数学解题
     */
    public void initMathSolving() {
        mBinding.tvHistoryRecord.setText("历史记录");
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvHistoryRecord.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_ai_history_record);
        mBinding.tvSwipeDelete.setTextColor(ContextCompat.getColor(context, R.color.color_3b5fa0));
        mBinding.tvSwipeDelete.setVisibility(View.VISIBLE);
        mBinding.clRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_math_bg1));
        mBinding.viewChapterBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_ai_chapter_list_type5));
        // Solving keeps the camera entry visible, unlike every other mode in this class.
        mBinding.llCamera.setVisibility(View.VISIBLE);
        mBinding.llSpeedChange.setVisibility(View.GONE);
        mBinding.tvAiInstructions.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBinding.tvTextRecognize.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Relabels the recognition control with the handwriting_only string.
        mBinding.tvTextRecognize.setText(context.getString(R.string.handwriting_only));
        mBinding.mBlOpenNewChat.setVisibility(View.VISIBLE);
        mBinding.mBlOpenNewChat.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_open_new_chat2));
        mBinding.ivOpenNewChat.setImageResource(R.drawable.ic_ai_open_new_chat);
        mBinding.tvOpenNewChat.setTextColor(ContextCompat.getColor(context, R.color.color_007FE9));

    }


    //设置数学当前状态
    public void setMathStatus(int status, int score) {
        // Hides the king views on every call, so a rank below the top does not leave them showing
        // from an earlier status 5.
        mBinding.KingRank.setVisibility(View.GONE);
        mBinding.ivKingRank.setVisibility(View.GONE);
        mBinding.ivCurrentRank.setVisibility(View.VISIBLE);
        mBinding.currentRank.setVisibility(View.VISIBLE);
        // The remaining count is 3 minus score, used as given. For example, score 1 shows "2" and
        // score 3 shows "0".
        mBinding.tvCurrentRankTips.setText(context.getString(R.string.segment_position, (3 - score) + ""));

        // Shows progress out of three, such as "2/3" for score 2.
        mBinding.tvCount.setText(score + "/3");
        // Statuses 0 to 4 each set a rank string, an icon and a rounded two-color background with
        // radius 5. Any other value besides 5 changes only the counters and leaves the last rank
        // shown.
        if (status == 0) {
            mBinding.tvCurrentRank.setText(context.getString(R.string.ai_current_rank, context.getString(R.string.ai_rank1)));
            mBinding.ivCurrentRank.setImageResource(R.drawable.ic_ai_math_min_rank1);
            mBinding.currentRank.setBackground(AppUtils.getRadiusDrawable(context, 5, R.color.color_e1b47b, R.color.color_bd8b58));

        } else if (status == 1) {
            mBinding.tvCurrentRank.setText(context.getString(R.string.ai_current_rank, context.getString(R.string.ai_rank2)));
            mBinding.ivCurrentRank.setImageResource(R.drawable.ic_ai_math_min_rank2);
            mBinding.currentRank.setBackground(AppUtils.getRadiusDrawable(context, 5, R.color.color_becbe9, R.color.color_8690b7));

        } else if (status == 2) {
            mBinding.tvCurrentRank.setText(context.getString(R.string.ai_current_rank, context.getString(R.string.ai_rank3)));
            mBinding.ivCurrentRank.setImageResource(R.drawable.ic_ai_math_min_rank3);
            mBinding.currentRank.setBackground(AppUtils.getRadiusDrawable(context, 5, R.color.color_ffca88, R.color.color_ff9e3d));

        } else if (status == 3) {
            mBinding.tvCurrentRank.setText(context.getString(R.string.ai_current_rank, context.getString(R.string.ai_rank4)));
            mBinding.ivCurrentRank.setImageResource(R.drawable.ic_ai_math_min_rank4);
            mBinding.currentRank.setBackground(AppUtils.getRadiusDrawable(context, 5, R.color.color_cfeeff, R.color.color_0fbcee));

        } else if (status == 4) {
            mBinding.tvCurrentRank.setText(context.getString(R.string.ai_current_rank, context.getString(R.string.ai_rank5)));
            mBinding.ivCurrentRank.setImageResource(R.drawable.ic_ai_math_min_rank5);
            mBinding.currentRank.setBackground(AppUtils.getRadiusDrawable(context, 5, R.color.color_cf75ff, R.color.color_7227d4));

        } else if (status == 5) {
            // Status 5 swaps the regular rank views for the king views.
            mBinding.KingRank.setVisibility(View.VISIBLE);
            mBinding.ivKingRank.setVisibility(View.VISIBLE);
            mBinding.ivCurrentRank.setVisibility(View.GONE);
            mBinding.currentRank.setVisibility(View.GONE);
        }

    }


//设置数学段位状态动效
    public void setDanStatusAnimation(int status, int score) {
        //升级到最高段位时弹出升级弹窗
        if (status == 5) {
            // The upgrade popup appears only when the status reaches 5.
            AIUpgradePopup topPopup = new AIUpgradePopup(context);
            topPopup.setPopupGravity(Gravity.CENTER);
            topPopup.showPopupWindow();

            // For status 5 the king views are updated now, before the slide, and setMathStatus
            // runs again after the delay.
            setMathStatus(status, score);
        }
        // One Animation instance is started on both views, so the badge and its icon slide out
        // together.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_to_right_by_dan_status);
        mBinding.currentRank.startAnimation(animation);
        mBinding.ivCurrentRank.startAnimation(animation);


        // Posting to the badge's handler runs the second half on the UI thread after 1000 ms.
        // Status and score are captured, so later calls do not change this run.
        mBinding.currentRank.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.view_to_left_by_dan_status);
                // At status 5 the regular views are hidden, so the king views slide in instead.
                if (status == 5) {
                    mBinding.KingRank.startAnimation(leftAnimation);
                    mBinding.ivKingRank.startAnimation(leftAnimation);
                } else {
                    mBinding.currentRank.startAnimation(leftAnimation);
                    mBinding.ivCurrentRank.startAnimation(leftAnimation);
                }
                // The text and icon change in the same frame the slide-in starts.
                setMathStatus(status, score);
            }
        }, 1000);


    }

    /**
     * The field's current visibility is the only record of the input mode, so each call flips it.
     */
    public void changeAudio() {
        //在文字输入与语音输入之间切换
        if (mBinding.etContent.getVisibility() == View.VISIBLE) {
            mBinding.etContent.setVisibility(View.GONE);
            mBinding.tvClickSpeak.setVisibility(View.VISIBLE);
            mBinding.viewAudioLine.setVisibility(View.GONE);
            // Type 8 shows the blue icon in voice mode; other types show baike_audio2.
            if (mAIType.getId() == 8) {
                mBinding.ivAudio.setImageResource(R.drawable.ic_ai_blue_audio);
            } else {
                mBinding.ivAudio.setImageResource(R.drawable.ic_ai_baike_audio2);
            }
            mBinding.ivSendMessage.setVisibility(View.GONE);
        } else {
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.ivSendMessage.setVisibility(View.VISIBLE);
            mBinding.tvClickSpeak.setVisibility(View.GONE);
            mBinding.viewAudioLine.setVisibility(View.VISIBLE);
            // In text mode type 8 goes back to the baike icon; other types show the language icon.
            if (mAIType.getId() == 8) {
                mBinding.ivAudio.setImageResource(R.drawable.ic_ai_baike_audio);
            } else {
                mBinding.ivAudio.setImageResource(R.drawable.ic_ai_language_audio);
            }
            mBinding.ivSendMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the prepare placeholder and shows the loader in its place.
     */
    public void playLoadingLottie() {
        mBinding.tvPrepare.setVisibility(View.GONE);
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.aiLoadingLottie.setVisibility(View.VISIBLE);
        // The asset is reloaded and rewound to frame 0, so every call restarts the loader from the
        // start.
        mBinding.aiLoadingLottie.setAnimation("ai_loading_lottie.json");
        mBinding.aiLoadingLottie.setProgress(0f);
        mBinding.aiLoadingLottie.playAnimation();
    }

    public void showNext() {
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.aiLoadingLottie.setVisibility(View.GONE);
        // The loader is paused and hidden, so the loading area can turn into a "下一个" button.
        mBinding.aiLoadingLottie.pauseAnimation();
        mBinding.tvLoading.setText("下一个");
        // Hides the photo entry while the next prompt is offered.
        mBinding.llTakePicture.setVisibility(View.GONE);
    }

    //播放模特
    public void playSexLottie() {
        // Posted through UIThreadExecutor, so callers on any thread can start the model.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Rewinds first, so each play starts from the first frame even after stopSexLottie
                // paused it midway.
                mBinding.aiSexLottie.setProgress(0f);
                mBinding.aiSexLottie.playAnimation();
            }
        });

    }


    //停止播放模特
    public void stopSexLottie() {
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Pausing keeps the current frame on screen; the next playSexLottie rewinds it.
                mBinding.aiSexLottie.pauseAnimation();
            }
        });

    }
    /**
     * Sets the icons from the given state without flipping it. "chinese" is checked before
     * "english" in the subject's EName, so a name containing both is treated as Chinese.
     */
    public void setIvTextStyle(boolean isOpen) {

        if (isOpen) {
            // ivTtsOpen is updated for every subject; ivTextChange only for Chinese or English.
            mBinding.ivTtsOpen.setImageResource(R.drawable.ia_chat_open_tts5);
            if (mAIType.getSubject().EName.contains("chinese")) {
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_open_tts5);
            } else if (mAIType.getSubject().EName.contains("english")) {
                // When opening, only English type 8 gets a new image; other English types keep
                // their current one. Closing sets the closed image for every English type.
                if (mAIType.getId() == 8) {
                    mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_open_tts8);
                }
            }
        } else {
            mBinding.ivTtsOpen.setImageResource(R.drawable.ia_chat_close_tts);
            if (mAIType.getSubject().EName.contains("chinese")) {
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_close_tts);
            } else if (mAIType.getSubject().EName.contains("english")) {
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_close_tts);
            }
        }
    }

    /**
     * Flips the state and returns the new value. The caller must store the result, because the
     * boolean is passed by value. For example, true on a Chinese type sets both icons to closed
     * and returns false. A subject that is neither Chinese nor English returns the input
     * unchanged.
     */
    public boolean setIvTexChange(boolean isOpen) {
        if (mAIType.getSubject().EName.contains("chinese")) {
            if (isOpen) {
                isOpen = false;
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_close_tts);
                mBinding.ivTtsOpen.setImageResource(R.drawable.ia_chat_close_tts);
            } else {
                isOpen = true;
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_open_tts5);
                mBinding.ivTtsOpen.setImageResource(R.drawable.ia_chat_open_tts5);
            }

        } else if (mAIType.getSubject().EName.contains("english")) {
            // English updates only the text toggle and leaves ivTtsOpen alone.
            if (isOpen) {
                isOpen = false;
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_close_tts);
            } else {
                isOpen = true;
                mBinding.ivTextChange.setImageResource(R.drawable.ia_chat_open_tts8);
            }
        }
        return isOpen;
    }

    /**
     * Called by several init methods. It requires the content row's parent to be a
     * ConstraintLayout.
     */
    public void setContentRightMargin() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.mLlContent.getLayoutParams();
        layoutParams.rightMargin = StringHelper.Dip2Px(context, 20);
        mBinding.mLlContent.setLayoutParams(layoutParams);
    }

    public void setHistoryRecordAdaptiveWidth(int width) {
        // WRAP_CONTENT width and an unset end constraint let the label size itself to its text
        // instead of stretching.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tvHistoryRecord.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        mBinding.tvHistoryRecord.setLayoutParams(layoutParams);
        // A width of zero or less falls back to a 229dp cap.
        if (width <= 0) {
            width = StringHelper.Dip2Px(context, 229);
        }
        // setMaxWidth takes pixels, so callers pass a pixel width.
        mBinding.tvHistoryRecord.setMaxWidth(width);
    }

    public void setOnScrollListener() {
        // Clears willNotDraw so both lists run their own drawing pass when invalidated.
        mBinding.ryChat.setWillNotDraw(false);
        mBinding.ryChapter.setWillNotDraw(false);
        // setOnScrollListener replaces any earlier scroll listener on the list rather than adding
        // another.
        mBinding.ryChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                recyclerView.invalidate(); // 在滑动时强制刷新绘制
            }
        });

        // The chapter list gets the same redraw-on-scroll behavior as the chat list.
        mBinding.ryChapter.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                recyclerView.invalidate(); // 在滑动时强制刷新绘制
            }
        });
    }


    /**
     * 获取第一章的id
     */
    public String getOneChapterId(List<ChapterListBean.DataBean> data) {
        // Returns null for a null or empty list.
        if (data == null || data.isEmpty()) return null;
        // Returns the first child's chapter id of the first top-level item. It returns null when
        // that item is null or has no children. For example, a first item whose first child has
        // chapterId "a" returns "a".
        return data.get(0) != null && data.get(0).getChildren().size() > 0 ? data.get(0).getChildren().get(0).getChapterId() : null;

    }

    /**
     * Clears the selection on every node, depth first. Children are passed back into this method
     * as the same bean type, so the recursion goes as deep as the tree.
     */
    public void setCancelStatus(List<ChapterListBean.DataBean> data) {
        for (ChapterListBean.DataBean dataBean : data) {
            dataBean.setSelect(false);
            // Leaves with no children are skipped, and a null children list is never iterated.
            if (dataBean.getChildren() != null && dataBean.getChildren().size() > 0) {
                setCancelStatus(dataBean.getChildren());
            }
        }
    }
}
