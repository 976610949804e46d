/*
 * Fetches vocabulary study records from the server: a list taken from the first page of up to 50
 * records, and the detail of one session. Each method builds its request inside
 * EnglishApiExecutor.runIo, gives VocabApiClient the Gson type to parse into, and forwards the
 * parsed result or error through EnglishApiExecutor.runUi. The two methods share no state.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPageVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordDetailVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordItemVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 背词学习记录仓库。
 */
public class VocabStudyRecordRepository {

    /**
     * onSuccess always receives a list, which is empty rather than null when the server sends no
     * records.
     */
    public interface ListCallback {
        void onSuccess(List<EnglishWordRecordItemVo> list);

        void onError(String message);

        void onLogout(String message);
    }

    public interface DetailCallback {
        void onSuccess(EnglishWordRecordDetailVo detail);

        void onError(String message);

        void onLogout(String message);
    }

    public void loadList(Context context, ListCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> map = new HashMap<>();
            // Only the first page is requested, with a fixed size of 50, and this method takes no
            // paging parameters.
            map.put("page", "1");
            map.put("size", "50");
            // getParameterized builds the full generic type
            // EnglishWordPageVo<EnglishWordRecordItemVo>, so Gson can fill records with item
            // objects. A plain class literal cannot do this, because the type argument is erased
            // at runtime.
            java.lang.reflect.Type recordType = com.google.gson.reflect.TypeToken.getParameterized(
                    EnglishWordPageVo.class, EnglishWordRecordItemVo.class).getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_STUDY_RECORD_LIST, map, recordType,
                    new VocabApiClient.DataCallback<EnglishWordPageVo<EnglishWordRecordItemVo>>() {
                        @Override
                        public void onSuccess(EnglishWordPageVo<EnglishWordRecordItemVo> page) {
                            // A null page and a page with null records both become an empty list.
                            List<EnglishWordRecordItemVo> list = page != null && page.records != null
                                    ? page.records : new ArrayList<>();
                            EnglishApiExecutor.runUi(() -> callback.onSuccess(list));
                        }

                        @Override
                        public void onError(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onError(message));
                        }

                        @Override
                        public void onLogout(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                        }
                    });
        });
    }

    /**
     * sessionId is not checked, and zero or negative values are sent as they are.
     */
    public void loadDetail(long sessionId, DetailCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("sessionId", String.valueOf(sessionId));
            java.lang.reflect.Type detailType =
                    new com.google.gson.reflect.TypeToken<EnglishWordRecordDetailVo>() {
                    }.getType();
            VocabApiClient.getData(UrlUtil.GET_VOCAB_STUDY_RECORD_DETAIL, map,
                    detailType,
                    new VocabApiClient.DataCallback<EnglishWordRecordDetailVo>() {
                        @Override
                        public void onSuccess(EnglishWordRecordDetailVo detail) {
                            // A successful response with no body is reported to the caller as a
                            // load failure.
                            if (detail == null) {
                                EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
                                return;
                            }
                            EnglishApiExecutor.runUi(() -> callback.onSuccess(detail));
                        }

                        @Override
                        public void onError(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onError(message));
                        }

                        @Override
                        public void onLogout(String message) {
                            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
                        }
                    });
        });
    }
}
