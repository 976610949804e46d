package com.galtetix.launcher.bean;

/**
 * Axis-aligned box for an OCR mark with its correction result.
 */
public class OcrMark {
  public final int correctResult;

  public final float left;
  public final float top;
  public final float right;
  public final float bottom;

  /**
   * Stores the corners as given. Nothing checks that left <= right or top <= bottom.
   */
  public OcrMark(int correctResult, float left, float top, float right, float bottom) {
    this.correctResult = correctResult;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
