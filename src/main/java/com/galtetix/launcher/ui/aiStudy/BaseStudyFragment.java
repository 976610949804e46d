/*
 * Base for study fragments: once the view exists, onViewCreated copies six string arguments into
 * protected fields and then calls the subclass's initializeFragment, so subclasses can read those
 * fields there. Missing keys become empty strings, but with no arguments Bundle at all the fields
 * stay null.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.os.Bundle;
import android.view.View;

import com.galtetix.launcher.BaseFragment;

/**
 * 学习模块Fragment基类
 * 提供通用的参数管理和常用方法
 */
public abstract class BaseStudyFragment extends BaseFragment {

    // 通用参数
    protected String bookId;
    protected String subjectName;
    protected String editionName;
    protected String subjectEn;
    protected String typeName;
    protected String term;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the arguments must be extracted before initializeFragment reads the
        // fields.
        extractArguments();
        initializeFragment();
    }

    /**
     * 提取Bundle中的学科类型信息参数
     * <p>
     * 子类可重写此方法来添加额外的参数提取逻辑
     */
    protected void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            bookId = args.getString("bookId", "");
            subjectEn = args.getString("subjectEn", "");
            editionName = args.getString("editionName", "");
            subjectName = args.getString("subjectName", "");
            typeName = args.getString("typeName", "");
            term = args.getString("term", "");
        }
    }

    /**
     * 初始化Fragment (由子类实现)
     * 子类需要实现此方法来初始化其特定的内容
     */
    protected abstract void initializeFragment();
}
