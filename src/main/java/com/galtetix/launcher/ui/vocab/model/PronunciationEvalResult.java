/*
 * Parses a pronunciation-evaluation JSON reply into scores, an audio path and a success flag, and
 * judges pass or fail from the overall score. fromJson reads the scores from a nested result
 * object, and any score that is absent stays at -1. Success depends on a zero error id and a
 * non-negative overall score.
 */
package com.galtetix.launcher.ui.vocab.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 语音评测结果
 */
public class PronunciationEvalResult {

    public boolean success;
    public String errorMessage;

    public int overallScore = -1;
    public int fluencyScore = -1;
    public int integrityScore = -1;
    public String audioUrl;
    public String rawJson;

    public static PronunciationEvalResult fromJson(JSONObject json) {
        if (json == null) return null;
        PronunciationEvalResult result = new PronunciationEvalResult();
        result.rawJson = json.toString();

        int errId = json.optInt("errId", 0);
        // 解析音频路径（顶层或 result 内）
        if (json.has("audioUrl")) {
            result.audioUrl = json.optString("audioUrl", null);
        }
        JSONObject resultObj = json.optJSONObject("result");
        if (resultObj != null) {
            result.overallScore = resultObj.optInt("overall", -1);
            JSONObject fluencyObj = resultObj.optJSONObject("fluency");
            if (fluencyObj != null) {
                result.fluencyScore = fluencyObj.optInt("overall", -1);
            }
            JSONObject integrityObj = resultObj.optJSONObject("integrity");
            if (integrityObj != null) {
                result.integrityScore = integrityObj.optInt("overall", -1);
            }
            // A top-level audioUrl wins. Only when it is absent or empty are the three keys inside
            // result tried, in order.
            if (TextUtils.isEmpty(result.audioUrl)) {
                result.audioUrl = firstNonEmpty(
                        resultObj.optString("audioUrl", null),
                        resultObj.optString("audio_path", null),
                        resultObj.optString("wavPath", null));
            }
        }

        if (errId != 0) {
            result.success = false;
            result.errorMessage = json.optString("error", "评测失败(" + errId + ")");
        } else {
            // For example, errId 0 with result.overall 85 gives success. errId 0 with no result
            // object leaves overall at -1, so success is false and a fixed message is set.
            result.success = result.overallScore >= 0;
            if (!result.success) {
                result.errorMessage = "未获取到有效评分";
            }
        }
        return result;
    }

    /** 是否及格 */
    public boolean isPassed() {
        // At an overall score of 59 this fails; at 60 it passes.
        return success && overallScore >= 60;
    }

    private static String firstNonEmpty(String... values) {
        if (values == null) return null;
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }
}
