// Stand-in for libpag's PAGFile (not served by any registry here). The PAG decoder is native code
// built for Android only, so no file can be loaded: Load gives null and LoadAsync reports null.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {

    public interface LoadListener {
        void onLoad(PAGFile pagFile);
    }

    private PAGFile() {
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return null;
    }

    public static void LoadAsync(String path, LoadListener listener) {
        new Thread(() -> listener.onLoad(null)).start();
    }

    public int width() {
        return 0;
    }

    public int height() {
        return 0;
    }
}
