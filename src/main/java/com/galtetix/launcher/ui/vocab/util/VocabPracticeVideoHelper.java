/*
 * Controls the word-card video entry. The button is shown only when a question or file code has an
 * encrypted file code. ensureDialog creates or reuses the VocabWordVideoDialog, and play opens it
 * with the file code and the word, book and unit ids. Callers keep the dialog returned by
 * ensureDialog and pass it back to play, which does nothing without one.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.ui.vocab.model.Question;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;
import com.galtetix.launcher.ui.vocab.widget.VocabWordVideoDialog;

/**
 * 词卡看视频：有视频时显示入口，点击播放。
 */
public final class VocabPracticeVideoHelper {

    private VocabPracticeVideoHelper() {
    }

    public static boolean hasVideo(@Nullable Question question) {
        // A null or empty file code means no video. The value is not checked in any other way.
        return question != null && !TextUtils.isEmpty(question.encryptedFileCode);
    }

    public static void bindVideoButton(@Nullable View btnVideo, @Nullable Question question) {
        if (btnVideo == null) {
            return;
        }
        // Uses GONE rather than INVISIBLE, so the button takes no layout space when there is no
        // video.
        btnVideo.setVisibility(hasVideo(question) ? View.VISIBLE : View.GONE);
    }

    public static void bindVideoButton(@Nullable View btnVideo, @Nullable String fileCode) {
        if (btnVideo == null) {
            return;
        }
        btnVideo.setVisibility(TextUtils.isEmpty(fileCode) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reuses the passed dialog when present, so repeated calls keep one instance. The logout
     * listener is set only when non-null, so a null argument leaves whatever listener the dialog
     * already had. Despite the Nullable mark, this always returns a dialog.
     */
    @Nullable
    public static VocabWordVideoDialog ensureDialog(@NonNull VocabBaseActivity activity,
                                                    @Nullable VocabWordVideoDialog dialog,
                                                    @Nullable VocabWordVideoDialog.OnLogoutListener logoutListener) {
        VocabWordVideoDialog target = dialog;
        if (target == null) {
            target = new VocabWordVideoDialog(activity);
        }
        if (logoutListener != null) {
            target.setOnLogoutListener(logoutListener);
        }
        return target;
    }

    public static void play(@NonNull VocabBaseActivity activity,
                            @Nullable VocabWordVideoDialog videoDialog,
                            @Nullable Question question,
                            @Nullable String bookId,
                            @Nullable String unitId) {
        // Both play overloads return silently when there is no file code or no dialog.
        if (question == null || TextUtils.isEmpty(question.encryptedFileCode)) {
            return;
        }
        if (videoDialog == null) {
            return;
        }
        // Here the word id comes from the question, while the other overload takes it as an
        // argument.
        videoDialog.show(question.encryptedFileCode, question.wordId, bookId, unitId);
    }

    public static void play(@NonNull VocabBaseActivity activity,
                            @Nullable VocabWordVideoDialog videoDialog,
                            @Nullable String encryptedFileCode,
                            @Nullable String wordId,
                            @Nullable String bookId,
                            @Nullable String unitId) {
        if (TextUtils.isEmpty(encryptedFileCode) || videoDialog == null) {
            return;
        }
        videoDialog.show(encryptedFileCode, wordId, bookId, unitId);
    }
}
