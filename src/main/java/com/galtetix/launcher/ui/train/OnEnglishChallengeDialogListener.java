package com.galtetix.launcher.ui.train;

import android.app.Dialog;

/**
 * 英语挑战结果弹窗按钮监听，action 为 EnglishChallengeDialogResult 的 ACTION_ 常量
 */
public interface OnEnglishChallengeDialogListener {
    void onClick(int action, Dialog dialog);
}
