/*
 * Reports a running level test.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordLevelTestRunningVo {

    public Boolean hasRunningTest;
    public EnglishWordLevelTestStartVo test;

    /**
     * Returns true only if the flag is TRUE and test.testId is positive; a null flag, a null test
     * or a testId of 0 gives false.
     */
    public boolean shouldResumeExisting() {
        return Boolean.TRUE.equals(hasRunningTest)
            && test != null
            && test.testId != null
            && test.testId > 0;
    }
}
