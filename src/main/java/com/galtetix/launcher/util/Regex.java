/*
 * Thin wrappers over java.util.regex that compile the pattern on every call and default to
 * case-insensitive matching. Replace has a plain-string form and a RegexEvaluator form that builds
 * the output piece by piece. SplitEX splits while keeping the matches, each marked with Symbol.
 */
package com.galtetix.launcher.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {

	/**
	 * Marker that SplitEX puts in front of each matched piece, so callers can tell matches from
	 * the text between them.
	 */
	public static final String Symbol = "\u3a6d";

	public static Matcher Match(String input, String pattern) {

		return Match(input, pattern, Pattern.CASE_INSENSITIVE);
	}

	public static Matcher Match(String input, String pattern, int matchtype) {

		return Pattern.compile(pattern, matchtype).matcher(input);
	}

	public static String Replace(String input, String replacement,
			String pattern) {

		return Replace(input, replacement, pattern, Pattern.CASE_INSENSITIVE);
	}

	public static String Replace(String input, String replacement,
			String pattern, int matchtype) {

		return Pattern.compile(pattern, matchtype).matcher(input)
				.replaceAll(replacement);
	}

	public static String Replace(String input, String pattern,
			RegexEvaluator matchEval) {
		return Replace(input, pattern, matchEval, Pattern.CASE_INSENSITIVE,
				null);
	}

	public static String Replace(String input, String pattern,
			RegexEvaluator matchEval, Object parameter) {
		return Replace(input, pattern, matchEval, Pattern.CASE_INSENSITIVE,
				parameter);
	}

	/**
	 * Copies the text between matches and, in place of each match, whatever the evaluator returns
	 * for it, passing a 0-based match index and the parameter unchanged. Example: input "a1b2",
	 * pattern "\\d", evaluator returning "#": "a" and "#" are appended, then "b" and "#", lastEnd
	 * reaches 4 and the result is "a#b#".
	 */
	public static String Replace(String input, String pattern,
			RegexEvaluator matchEval, int matchtype, Object parameter) {
		Integer lastEnd = 0;
		StringBuilder stringBuilder = new StringBuilder();
		Matcher matcher = Pattern.compile(pattern, matchtype)
				.matcher(input);
		Integer matchCount = 0;
		while (matcher.find()) {
			stringBuilder.append(input.substring(lastEnd, matcher.start()));
			stringBuilder.append(matchEval.ReplaceAction(matcher, matchCount,
					parameter));
			lastEnd = matcher.end();
			matchCount++;
		}
		// Appends the tail after the last match; with no match at all this copies the whole input.
		if (lastEnd < input.length()) {
			stringBuilder.append(input.substring(lastEnd));
		}
		if (matchCount < 1 && stringBuilder.length() < 1) {
			stringBuilder.append(input);
		}
		return stringBuilder.toString();
	}

	public static List<String> SplitEX(String input, String pattern) {

		return SplitEX(input, pattern, Pattern.CASE_INSENSITIVE);

	}

	// Splits the input, keeping each match as its own element prefixed with Symbol
	public static List<String> SplitEX(String input, String pattern,
			int matchtype) {
		// Example: "a1b" with "\\d" gives ["a", Symbol+"1", "b"]. A match at the very start yields
		// a leading empty string, as in "1b" giving ["", Symbol+"1", "b"].
		Integer lastEnd = 0;
		List<String> lst = new ArrayList<String>();
		Matcher matcher = Pattern.compile(pattern, matchtype)
				.matcher(input);
		while (matcher.find()) {
			lst.add(input.substring(lastEnd, matcher.start()));
			lst.add(Symbol
					+ input.substring(matcher.start(), matcher.end()));
			lastEnd = matcher.end();
		}
		if (lastEnd < input.length()) {
			lst.add(input.substring(lastEnd));
		}
		// Reached only for empty input with no match; the result is then a single empty string.
		if (lst.isEmpty()) {
			lst.add(input);
		}
		return lst;
	}

	public static String[] Split(String input, String pattern) {

		return Split(input, pattern, Pattern.CASE_INSENSITIVE);

	}

	public static String[] Split(String input, String pattern, int matchtype) {

		// Pattern.split drops trailing empty strings, so "a,b,," split on "," gives ["a", "b"].
		return Pattern.compile(pattern, matchtype).split(input);

	}

	public static boolean IsMatch(String input, String pattern) {

		return IsMatch(input, pattern, Pattern.CASE_INSENSITIVE);
	}

	public static boolean IsMatch(String input, String pattern, int matchtype) {
		if (input == null || pattern == null) {
			return false;
		}
		// find() accepts a match anywhere in the input, not only a full match.
		return Pattern.compile(pattern, matchtype).matcher(input)
				.find();
	}
}
