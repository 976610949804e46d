/*
 * Full detail of one word: spelling, phonetic, meaning, media links, related words, example
 * sentences and zrpd items. Each ZrpdItem pairs a splitWord with a splitSoundUrl. All lists start
 * empty.
 */
package com.galtetix.launcher.ui.vocab.model;

import java.util.ArrayList;
import java.util.List;

public class Word {

    public String wordId;
    public String spelling;
    public String phonetic;
    public String meaning;
    public String wordSyllable;
    public String imageUrl;
    public String audioUrl;
    public String videoUrl;
    public String encryptedFileCode;
    public List<String> relatedWords = new ArrayList<>();
    public List<WordExample> examples = new ArrayList<>();
    public List<ZrpdItem> zrpds = new ArrayList<>();

    public static class ZrpdItem {
        public String splitWord;
        public String splitSoundUrl;
    }

    public static class WordExample {
        public String sentence;
        public String translation;
        public String audioUrl;
    }
}
