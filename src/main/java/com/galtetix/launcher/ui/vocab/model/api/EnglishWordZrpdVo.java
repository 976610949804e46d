/*
 * Holds one split syllable with its sound URL.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordZrpdVo {
    /** 拆分音节 */
    public String splitWord;
    /** 发音音频地址 */
    public String splitSoundUrl;
}
