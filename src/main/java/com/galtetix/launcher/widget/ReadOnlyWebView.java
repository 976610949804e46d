/*
 * WebView whose onCheckIsTextEditor always returns false, so the framework does not treat it as a
 * text editor when deciding whether to show a soft keyboard; everything else is inherited.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** 只读 WebView：不作为文本编辑器。 */
public class ReadOnlyWebView extends WebView {

    public ReadOnlyWebView(Context context) {
        super(context);
    }

    public ReadOnlyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadOnlyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return false;
    }
}
