/*
 * Describes a level test as it starts or resumes, with all its questions and how far the user has
 * got; resumed marks the second case.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordLevelTestStartVo {

    public Long testId;
    public Long bookId;
    public List<Long> unitIds;
    public Integer totalCount;
    public Integer answeredCount;
    /**
     * currentIndex and answeredCount are separate boxed counts, and nothing here derives one from
     * the other.
     */
    public Integer currentIndex;
    public Integer durationMs;
    public Boolean resumed;
    public List<EnglishWordLevelTestQuestionVo> questions;

    /**
     * Repeats per-question fields that its questionPayload also carries.
     */
    public static class EnglishWordLevelTestQuestionVo {
        public Integer questionIndex;
        public Long wordId;
        public Integer questionType;
        public String questionTypeName;
        public String interactionMode;
        public Boolean requiresAudio;
        public Boolean answered;
        public String userAnswer;
        public EnglishWordLevelTestQuestionPayloadVo questionPayload;
    }
}
