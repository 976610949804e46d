package com.galtetix.launcher.ui.dictation;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One writing area of a dictation page: the view that marks it on screen, the one-based page it
 * is on (pi), the word written there, an id built from page and position, and the strokes cut
 * from the note view for it.
 */
public class WriteAreaUtil {

    private View view;
    private int pi;
    private String word;
    private String id;
    private Bitmap bitmap;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getPi() {
        return pi;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
