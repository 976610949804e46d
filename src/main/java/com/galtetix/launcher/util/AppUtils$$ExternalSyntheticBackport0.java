/*
 * Declares an empty, final, public class that has no fields or methods.
 */
package com.galtetix.launcher.util;

public final class AppUtils$$ExternalSyntheticBackport0 {
}
