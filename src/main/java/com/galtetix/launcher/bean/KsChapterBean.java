package com.galtetix.launcher.bean;

/**
 * Chapter entry type of IntegralAnimationPopup's chapter list; no member of it is read or written.
 */
public class KsChapterBean {
}
