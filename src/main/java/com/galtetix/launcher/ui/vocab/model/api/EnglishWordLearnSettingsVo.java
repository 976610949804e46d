/*
 * Holds two autoplay switches stored as integers and read through the two helpers.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordLearnSettingsVo {

    public Integer autoPlayWord;
    public Integer autoPlayExample;

    /**
     * Only an explicit 0 turns playback off, while null or any other value such as 1 counts as on;
     * the example switch below follows the same rule.
     */
    public boolean isAutoPlayWordEnabled() {
        return autoPlayWord == null || autoPlayWord != 0;
    }

    public boolean isAutoPlayExampleEnabled() {
        return autoPlayExample == null || autoPlayExample != 0;
    }
}
