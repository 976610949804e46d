package com.galtetix.launcher.ui.dictation;

import com.galtetix.launcher.bean.SpecialExamBean;

/**
 * An eagerly created process-wide holder that hands the dictation exam to the exam screens. data
 * is null until setData is called.
 */
public class DataSpecialExam {
    private SpecialExamBean data;

    private static final DataSpecialExam holder = new DataSpecialExam();

    public SpecialExamBean getData() {
        return data;
    }

    /**
     * Stores the caller's object, so later changes to it are visible through getData.
     */
    public void setData(SpecialExamBean data) {
        this.data = data;
    }

    public static DataSpecialExam getInstance() {
        return holder;
    }
}
