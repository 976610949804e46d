/*
 * Status of one review calendar day; OUT_OF_MONTH hides both labels and details.
 */
package com.galtetix.launcher.ui.vocab.model;

public enum ReviewDayStatus {
    EMPTY,
    PENDING,
    REVIEWED,
    OVERDUE,
    TODAY,
    FUTURE,
    OUT_OF_MONTH
}
