/*
 * Wraps parallel x and y arrays for one stroke. pointCount reads only xs, so ys must be at least
 * as long.
 */
package com.galtetix.launcher.bean;

public class OcrNoteStroke {
  private final float[] xs;
  private final float[] ys;

  public OcrNoteStroke(float[] xs, float[] ys) {
    this.xs = xs;
    this.ys = ys;
  }

  public int pointCount() {
    return xs == null ? 0 : xs.length;
  }

  public float ocrX(int i) {
    return xs[i];
  }

  public float ocrY(int i) {
    return ys[i];
  }
}
