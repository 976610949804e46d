package com.galtetix.launcher.util;

import java.util.regex.Matcher;

/**
 * Callback for Regex.Replace that returns the replacement text for each match.
 */
public interface RegexEvaluator {

	String ReplaceAction(Matcher m, Integer matchCount, Object parameter);

}
