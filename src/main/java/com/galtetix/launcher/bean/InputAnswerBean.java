/*
 * Holds one input answer entry, built from an org.json JSONObject by fromJson. fromJson fills
 * every field from the key of the same name. It leaves the nullable Integer fields null when their
 * key is absent or JSON null, so callers can tell a missing value from 0. The class is
 * Serializable with a fixed serialVersionUID, so instances can go through Java serialization.
 */
package com.galtetix.launcher.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputAnswerBean implements Serializable {
    /**
     * Kept at 1; changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int seq;
    /**
     * These Integer fields stay null when unset, while seq, subInputType and lastUserInputMode are
     * ints that default to 0.
     */
    private Integer hasShow;
    private Integer subEmptyType;
    private Integer childCorrectRate;
    private List<String> childReasons;
    private Integer answersLength;

    private String childUserJson;
    private String keyboardDraftText;
    
    private Integer childUserMark;
    private String childImages;
    
    private String examId;
    private String quesId;
    private int subInputType;
    private int lastUserInputMode;

    public Integer getHasShow() {
        return hasShow;
    }

    public void setHasShow(Integer hasShow) {
        this.hasShow = hasShow;
    }

    public Integer getSubEmptyType() {
        return subEmptyType;
    }

    public void setSubEmptyType(Integer subEmptyType) {
        this.subEmptyType = subEmptyType;
    }

    public Integer getChildCorrectRate() {
        return childCorrectRate;
    }

    public List<String> getChildReasons() {
        return childReasons;
    }

    public void setChildReasons(List<String> childReasons) {
        this.childReasons = childReasons;
    }

    public void setChildCorrectRate(Integer childCorrectRate) {
        this.childCorrectRate = childCorrectRate;
    }

    public Integer getAnswersLength() {
        return answersLength;
    }

    public void setAnswersLength(Integer answersLength) {
        this.answersLength = answersLength;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getChildUserJson() {
        return childUserJson;
    }

    public String getKeyboardDraftText() {
        return keyboardDraftText;
    }

    public void setKeyboardDraftText(String keyboardDraftText) {
        this.keyboardDraftText = keyboardDraftText;
    }

    public void setChildUserJson(String childUserJson) {
        this.childUserJson = childUserJson;
    }

    /**
     * Returns -1 instead of null when no mark was set, as after fromJson on an object without
     * childUserMark.
     */
    public Integer getChildUserMark() {
        return childUserMark == null ? -1 :childUserMark;
    }

    public void setChildUserMark(Integer childUserMark) {
        this.childUserMark = childUserMark;
    }

    public String getChildImages() {
        return childImages;
    }

    public void setChildImages(String childImages) {
        this.childImages = childImages;
    }

    public String getExamId() {
        return examId;
    }
    public void setExamId(String examId) {
        this.examId = examId;
    }
    public String getQuesId() {
        return quesId;
    }
    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public int getSubInputType() {
        return subInputType;
    }

    public void setSubInputType(int subInputType) {
        this.subInputType = subInputType;
    }

    public int getLastUserInputMode() {
        return lastUserInputMode;
    }

    public void setLastUserInputMode(int lastUserInputMode) {
        this.lastUserInputMode = lastUserInputMode;
    }

    /**
     * A null input gives a bean with every field at its default, with childReasons left null
     * rather than an empty list.
     */
    public static InputAnswerBean fromJson(JSONObject inputObject) {
        InputAnswerBean bean = new InputAnswerBean();
        if (inputObject == null) {
            return bean;
        }
        // optInt and optString do not throw on missing keys: a missing seq becomes 0 and a missing
        // string key becomes the empty string.
        bean.seq = inputObject.optInt("seq");
        bean.childUserJson = inputObject.optString("childUserJson");
        bean.keyboardDraftText = inputObject.optString("keyboardDraftText");
        // Guarded because optInt would turn a missing or null key into 0. With the guard,
        // {"answersLength":null} leaves the field null, while {"answersLength":3} sets 3.
        if (inputObject.has("answersLength") && !inputObject.isNull("answersLength")) {
            bean.answersLength = inputObject.optInt("answersLength");
        }
        if (inputObject.has("childUserMark") && !inputObject.isNull("childUserMark")) {
            bean.childUserMark = inputObject.optInt("childUserMark");
        }
        bean.childImages = inputObject.optString("childImages");
        bean.examId = inputObject.optString("examId");
        bean.quesId = inputObject.optString("quesId");
        bean.subInputType = inputObject.optInt("subInputType");
        bean.lastUserInputMode = inputObject.optInt("lastUserInputMode");
        if (inputObject.has("childCorrectRate") && !inputObject.isNull("childCorrectRate")) {
            bean.childCorrectRate = inputObject.optInt("childCorrectRate");
        }
        // Always a list here, empty when childReasons is missing or is not an array, since
        // optJSONArray then gives null.
        bean.childReasons = parseStringList(inputObject.optJSONArray("childReasons"));
        if (inputObject.has("subEmptyType") && !inputObject.isNull("subEmptyType")) {
            bean.subEmptyType = inputObject.optInt("subEmptyType");
        }
        if (inputObject.has("hasShow") && !inputObject.isNull("hasShow")) {
            bean.hasShow = inputObject.optInt("hasShow");
        }
        return bean;
    }

    /**
     * Copies each element as a string, in order, so [1,"a"] becomes ["1","a"]; a null array gives
     * an empty, modifiable ArrayList.
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        List<String> result = new ArrayList<>();
        if (jsonArray == null) {
            return result;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(jsonArray.optString(i));
        }
        return result;
    }
}
