// Stand-in for libpag's PAGView (not served by any registry here). The PAG renderer is native code
// built for Android only: this view draws nothing, takes the calls made on it, and setPath reports
// that the file could not be loaded.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private PAGFile composition;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean setPath(String path) {
        return false;
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setRepeatCount(int repeatCount) {
    }

    public void setScaleMode(int scaleMode) {
    }

    public void setProgress(double progress) {
    }

    public void play() {
    }

    public void stop() {
    }

    public void addListener(PAGViewListener listener) {
    }

    public void removeListener(PAGViewListener listener) {
    }
}
