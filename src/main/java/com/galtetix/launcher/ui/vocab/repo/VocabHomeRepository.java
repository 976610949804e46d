/*
 * Builds the vocab home screen data from two chained requests: the home overview first, then the
 * review summary, merged into one VocabHomeData. The summary request starts only from the
 * overview's success callback. It starts only when the overview is non-null and needSelectScope is
 * not TRUE; otherwise the caller gets the no-textbook error. A failed summary still yields success
 * with a null summary, while logout at either step goes to onLogout. All results reach the caller
 * through runUi.
 */
package com.galtetix.launcher.ui.vocab.repo;

import static com.galtetix.launcher.ui.english.util.EnglishApiExecutor.runIo;
import static com.galtetix.launcher.ui.english.util.EnglishApiExecutor.runUi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.vocab.model.VocabHomeData;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordHomeVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSummaryVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;

import java.lang.reflect.Type;

/**
 * 词场首页：首页概览 + 复习汇总。
 */
public class VocabHomeRepository {

    public interface HomeCallback {
        void onSuccess(@NonNull VocabHomeData data);

        void onError(String message);

        void onLogout(String message);
    }

    public void loadHomeOverview(@NonNull Context context, @NonNull HomeCallback callback) {
        runIo(() -> {
            Type homeType = new TypeToken<EnglishWordHomeVo>() {
            }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_HOME, null, homeType, new VocabApiClient.DataCallback<EnglishWordHomeVo>() {
                @Override
                public void onSuccess(EnglishWordHomeVo home) {
                    // Boolean.TRUE.equals treats a null needSelectScope as false, so only an
                    // explicit true stops the flow here.
                    if (home == null || Boolean.TRUE.equals(home.needSelectScope)) {
                        runUi(() -> callback.onError("尚未绑定教材"));
                        return;
                    }
                    // Called directly from this callback rather than through runIo, so the second
                    // request starts wherever VocabApiClient delivers the first result.
                    loadReviewSummary(home, callback);
                }

                @Override
                public void onError(String message) {
                    runUi(() -> callback.onError(message));
                }

                @Override
                public void onLogout(String message) {
                    runUi(() -> callback.onLogout(message));
                }
            });
        });
    }

    private void loadReviewSummary(@NonNull EnglishWordHomeVo home, @NonNull HomeCallback callback) {
        Type summaryType = new TypeToken<EnglishWordReviewSummaryVo>() {
        }.getType();
        VocabApiClient.getData(UrlUtil.GET_VOCAB_REVIEW_SUMMARY, null, summaryType, new VocabApiClient.DataCallback<EnglishWordReviewSummaryVo>() {
            @Override
            public void onSuccess(EnglishWordReviewSummaryVo summary) {
                // The data is assembled before switching to runUi, so the UI-side lambda only
                // reads a finished object.
                VocabHomeData data = assembleHomeData(home, summary);
                runUi(() -> {
                    // A successful summary still requires a positive bookId in the home data. For
                    // example, a bookId of null or 0 becomes the no-textbook error.
                    if (data.home != null && data.home.bookId != null && data.home.bookId > 0) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError("尚未绑定教材");
                    }
                });
            }

            @Override
            public void onError(String message) {
                // The summary is optional. On its failure the overview is delivered as success
                // with a null summary and null scopes, and the bookId check used on the success
                // path is not applied.
                VocabHomeData data = assembleHomeData(home, null);
                runUi(() -> callback.onSuccess(data));
            }

            @Override
            public void onLogout(String message) {
                runUi(() -> callback.onLogout(message));
            }
        });
    }

    /**
     * Copies references only: home and summary are stored as given.
     */
    @NonNull
    private static VocabHomeData assembleHomeData(@NonNull EnglishWordHomeVo home,
                                                  @Nullable EnglishWordReviewSummaryVo reviewSummary) {
        VocabHomeData data = new VocabHomeData();
        data.home = home;
        data.reviewSummary = reviewSummary;
        // reviewScopes mirrors the summary's scopeList, or is null when there is no summary.
        data.reviewScopes = reviewSummary == null ? null : reviewSummary.scopeList;
        return data;
    }
}
