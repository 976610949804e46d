/*
 * Shows a fixed-size dialog that turns an encrypted file code into a play URL through the
 * repository, then plays that URL with ExoPlayer. The view moves between three states: loading,
 * error and playing. The async callbacks drop their result once the dialog is no longer showing.
 * There is at most one player at a time. startPlayback creates it, and releasePlayer tears it
 * down; releasePlayer also runs whenever the dialog is dismissed. A watch record is sent at most
 * once per show call, when playback first becomes ready.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabWordVideoBinding;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.ui.VocabActivityHelper;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;

/**
 * 单词视频小弹窗。
 */
public class VocabWordVideoDialog {

    /**
     * Lets the host react when the play URL request reports a logged-out session; by the time it
     * is called, the dialog has already been dismissed.
     */
    public interface OnLogoutListener {
        void onLogout(String msg);
    }

    private final VocabBaseActivity hostActivity;
    private final Dialog dialog;
    private final DialogVocabWordVideoBinding binding;
    private final VocabLearnRepository repository = new VocabLearnRepository();
    private SimpleExoPlayer player;
    /**
     * Reset by each show call, so one watch record is sent per opened video rather than per ready
     * event.
     */
    private boolean watchRecorded;
    private OnLogoutListener logoutListener;

    public VocabWordVideoDialog(VocabBaseActivity activity) {
        hostActivity = activity;
        dialog = new Dialog(activity, R.style.MyCustomDialog);
        binding = DialogVocabWordVideoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        binding.ivClose.setOnClickListener(v -> dismiss());
        // Every way the dialog closes ends in releasing the player, including the back key, since
        // the dialog is cancelable.
        dialog.setOnDismissListener(d -> releasePlayer());
    }

    public void setOnLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * When the dialog is showing, dismissing it fires the dismiss listener, which releases the
     * player. Otherwise the player is released here directly, so both paths free it.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            releasePlayer();
        }
    }

    /**
     * Can be called while the dialog is already open to switch videos. The window is sized only on
     * first opening, and the loading state replaces the old content at once. An empty code only
     * shows a toast and leaves the dialog as it was.
     */
    public void show(String encryptedFileCode, String wordId, String bookId, String unitId) {
        if (TextUtils.isEmpty(encryptedFileCode)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        watchRecorded = false;
        showLoading();
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // 720 by 405 dp is a 16:9 box.
                window.setLayout(ConvertUtils.dp2px(720), ConvertUtils.dp2px(405));
            }
        }
        // Each callback path below makes the matching false call under the same tag, so every
        // start of loading is paired with an end.
        VocabActivityHelper.trackRequestLoading(hostActivity, "wordVideoDialog", true);
        repository.loadVideoPlayUrl(encryptedFileCode, new VocabLearnRepository.VideoPlayUrlCallback() {
            @Override
            public void onSuccess(String playUrl) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordVideoDialog", false);
                // The user may have closed the dialog while the request ran. A late result is
                // ignored, so no player is created for a closed dialog.
                if (!dialog.isShowing()) {
                    return;
                }
                if (TextUtils.isEmpty(playUrl)) {
                    showError(hostActivity.getString(R.string.vocab_video_play_failed));
                    return;
                }
                startPlayback(playUrl, wordId, bookId, unitId);
            }

            @Override
            public void onError(String message) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordVideoDialog", false);
                if (!dialog.isShowing()) {
                    return;
                }
                showError(TextUtils.isEmpty(message)
                        ? hostActivity.getString(R.string.vocab_video_play_failed)
                        : message);
            }

            @Override
            public void onLogout(String message) {
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordVideoDialog", false);
                // Dismissing before notifying means the player is already released when the host
                // handles the logout.
                dismiss();
                if (logoutListener != null) {
                    logoutListener.onLogout(message);
                }
            }
        });
    }

    private void showLoading() {
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Releases any current player so an earlier video does not keep playing behind the error text.
     */
    private void showError(String message) {
        releasePlayer();
        binding.pbLoading.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.INVISIBLE);
        binding.tvError.setVisibility(View.VISIBLE);
        binding.tvError.setText(message);
    }

    private void startPlayback(String playUrl, String wordId, String bookId, String unitId) {
        // A player left from an earlier show call is freed before a new one is built.
        releasePlayer();
        binding.pbLoading.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.VISIBLE);

        player = new SimpleExoPlayer.Builder(hostActivity).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(playUrl));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Events can still arrive after the dialog closed. The null check covers the case
                // where the player was released first.
                if (player == null || !dialog.isShowing()) {
                    return;
                }
                if (state == Player.STATE_READY) {
                    player.play();
                    // READY can be reached more than once, for example after buffering, so
                    // recordWatchOnce guards the record call.
                    recordWatchOnce(wordId, bookId, unitId);
                }
            }
        });
        player.prepare();
    }

    private void recordWatchOnce(String wordId, String bookId, String unitId) {
        if (watchRecorded || TextUtils.isEmpty(wordId)) {
            return;
        }
        watchRecorded = true;
        // A null callback is passed, so the result of the record request is not observed here.
        repository.recordVideoWatch(wordId, bookId, unitId, null);
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Detaching runs even when there was no player, so the view keeps no reference to a
        // released instance.
        binding.playerView.setPlayer(null);
    }
}
