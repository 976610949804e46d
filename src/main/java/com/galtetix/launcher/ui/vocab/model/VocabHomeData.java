/*
 * Bundles the vocabulary home data with the review summary and its review scope items.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordHomeVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSummaryVo;

import java.util.List;

public class VocabHomeData {

    public EnglishWordHomeVo home;
    public List<EnglishWordReviewSummaryVo.ScopeItem> reviewScopes;
    public EnglishWordReviewSummaryVo reviewSummary;
}
