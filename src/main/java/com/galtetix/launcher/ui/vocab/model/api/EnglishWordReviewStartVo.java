/*
 * Describes a review session at its start.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import com.google.gson.JsonElement;

public class EnglishWordReviewStartVo {

    public Long sessionId;
    public Long bookId;
    public Long unitId;
    public String bookName;
    public Integer batchIndex;
    public Integer totalRemaining;
    public Integer totalCount;
    public Integer currentIndex;
    public Integer wordTotal;
    public Integer batchWordCount;
    public Integer wordDone;
    public Integer currentPracticeStep;
    public Long sessionWordId;
    public Long wordId;
    public Long durationMs;
    public Boolean lastQuestion;
    /**
     * questionPayload stays a raw Gson JsonElement, unlike the typed practice payloads, so the
     * caller must convert it to a type itself.
     */
    public JsonElement questionPayload;
}
