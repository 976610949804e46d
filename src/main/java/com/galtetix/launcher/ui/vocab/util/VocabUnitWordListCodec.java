/*
 * Converts a UnitWordList to and from JSON through GsonUtils. A null value encodes to null, and
 * decoding returns null for null or empty input or for any exception thrown while parsing, so
 * callers check only for null.
 */
package com.galtetix.launcher.ui.vocab.util;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;

import java.lang.reflect.Type;

/**
 * {@link UnitWordList} 的 JSON 编解码
 */
public final class VocabUnitWordListCodec {

    /**
     * Built once from an anonymous TypeToken subclass and reused for every decode.
     */
    private static final Type TYPE = new TypeToken<UnitWordList>() {}.getType();

    private VocabUnitWordListCodec() {}

    @Nullable
    public static String encode(@Nullable UnitWordList value) {
        if (value == null) {
            return null;
        }
        return GsonUtils.toJson(value);
    }

    @Nullable
    public static UnitWordList decode(@Nullable String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, TYPE);
        } catch (Exception e) {
            return null;
        }
    }
}
