/*
 * Adapts the picture-selector URI-to-file engine by copying the source into the app sandbox
 * through SandboxTransformUtils on the calling thread, then reporting the result keyed by the
 * original path; nothing is done when no callback is given.
 */
package com.galtetix.launcher.widget;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public class MeSandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if(null != call){
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
