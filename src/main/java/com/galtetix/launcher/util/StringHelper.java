/*
 * Static helpers for Android text handling: full-width conversion, hashing, a reversible Base64
 * byte shift, unit conversion, date and duration formatting, validation, regex-based HTML
 * attribute and image extraction, and span building. No method keeps state between calls; the only
 * shared members are constant strings and precompiled patterns, so no call order is required. The
 * HTML helpers build on each other: GetHtmlImage and applyHtmlImgSpans both get the src through
 * extractImgTagSrc. The span helpers either build a new SpannableString from font markup or edit a
 * caller's SpannableStringBuilder in place.
 */
package com.galtetix.launcher.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;

import com.galtetix.launcher.aiutils.VerticalAlignImageSpan;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class StringHelper {

	/**
	 * Maps ASCII to full-width forms: a space becomes U+3000, and every other char below 0x7F is
	 * shifted up by 65248, so 'A' (65) becomes U+FF21 (65313).
	 */
	public static String ToSBC(String input) {
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] < '\177') {
				c[i] = (char) (c[i] + 65248);

			}
		}
		return new String(c);
	}

	/**
	 * Reverses ToSBC for U+3000 and the full-width block U+FF01..U+FF5E; everything else passes
	 * through unchanged.
	 */
	public static String ToDBC(String input) {
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Example: U+FF21 (65313) minus 65248 gives 65, which is 'A'.
				c[i] = (char) (c[i] - 65248);

			}
		}
		return new String(c);
	}

	/**
	 * Hashes the UTF-8 bytes and returns 32 uppercase hex digits, two per digest byte.
	 */
	public static String MD5(String plainText) throws Exception {

		MessageDigest md = MessageDigest.getInstance("MD5");

		byte b[] = md.digest(plainText.getBytes("UTF-8"));
		int i;

		StringBuilder buf = new StringBuilder(b.length * 2);

		for (int offset = 0; offset < b.length; offset++) {
			// Java bytes are signed, so adding 256 brings -1 to 255 ("ff"); values below 16 get a
			// leading "0" so 10 becomes "0a", not "a".
			i = b[offset];
			if (i < 0) {
				i += 256;
			}
			if (i < 16) {
				buf.append("0");
			}
			buf.append(Integer.toHexString(i));
		}
		return buf.toString().toUpperCase(Locale.US);
	}

	public static String MD5Short(String plainText) throws Exception {
		// Keeps the middle 16 hex digits, characters 8 through 23 of the 32-digit MD5.
		return MD5(plainText).substring(8, 8 + 16);
	}

	public static String CRC32(String plainText) {
		CRC32 crc = new CRC32();

		// If UTF-8 encoding throws, the platform default charset is used, so the checksum can then
		// depend on the device.
		try {
			crc.update(plainText.getBytes("utf-8"));
		} catch (Exception ex) {
			crc.update(plainText.getBytes());
		}
		// Long.toHexString drops leading zeros, so the result may be shorter than eight digits and
		// is lowercase.
		return Long.toHexString(crc.getValue());
	}

	/**
	 * Base64-encodes the default-charset bytes, then adds 3 to every byte except the last, which
	 * gets 2; SEncryptionDC undoes exactly these steps in reverse order.
	 */
	public static String SEncryptionEC(String source) {
		byte[] result = Base64.encode(source.getBytes(), Base64.DEFAULT);

		for (int i = 0; i < result.length - 1; ++i) {
			result[i] += 3;
		}

		result[result.length - 1] += 2;

		String s = new String(result);
		// Any '=' left after the shift is swapped for U+FF11, which SEncryptionDC turns back
		// before un-shifting.
		s = s.replace('=', '\uff11');

		return s;
	}

	public static String SEncryptionDC(String e) {
		// Must run before the byte subtraction so the shifted bytes line up with the ones
		// SEncryptionEC produced.
		e = e.replace('\uff11', '=');

		byte[] bas = e.getBytes();

		for (int i = 0; i < bas.length - 1; ++i) {
			bas[i] -= 3;
		}

		bas[bas.length - 1] -= 2;

		return new String(Base64.decode(bas, Base64.DEFAULT));
	}

	public static int Dip2Px(Context context, float dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10.3 dp at
		// density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
		return (int) (dip * scale + 0.5f);
	}

	public static int Px2Dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding as Dip2Px, dividing by density instead.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// Uses scaledDensity, which includes the user's font scale, unlike the dip conversions.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static final String GuidEmptyString = "00000000-0000-0000-0000-000000000000";

	public static UUID GuidEmpty() {
		return UUID.fromString(GuidEmptyString);
	}

	/**
	 * Compares against a freshly parsed constant; a null value throws NullPointerException.
	 */
	public static boolean GuidEmpty(UUID value) {
		return value.equals(GuidEmpty());
	}

	public final static String formatString = "yyyy-MM-dd HH:mm:ss";
	public final static String formatShortString = "yyyy-MM-dd";

	public static String DateToString() {

		return DateToString(new Date(), formatString);
	}

	/**
	 * Takes the first run of digits as epoch milliseconds, e.g. "Date(123)" gives new Date(123); a
	 * minus sign is not part of the pattern, and no digits returns null.
	 */
	public static Date DNetToDate(String source) {
		Matcher m = Regex.Match(source, "\\d+");
		if (m.find()) {
			long l = Long.parseLong(m.group());
			return new Date(l);
		}
		return null;
	}

	public static String DateToString(Date date) {

		return DateToString(date, formatString);
	}

	@SuppressLint("SimpleDateFormat")
	public static String DateToString(Date date, String format) {
		if (date == null)
			return null;
		// A new formatter per call avoids sharing SimpleDateFormat across threads; it uses the
		// device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(format,
				Locale.CHINA);
		return formatter.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static Date StringToDate(String s, String format) {
		try {
			if (s == null || s.trim().length() < 1)
				return null;
			SimpleDateFormat formatter = new SimpleDateFormat(format,
					Locale.CHINA);
			// Any parse failure is swallowed and yields null, same as blank input.
			return formatter.parse(s);
		} catch (Exception e) {

		}
		return null;
	}

	public static Date StringToDate(String s) {
		return StringToDate(s, formatString);
	}

	/**
	 * Takes milliseconds and picks the largest unit that applies, each branch overwriting the
	 * previous result.
	 */
	public static String StringOfTime(int time) {
		String timeString = null;
		String hourString = null;
		String minuteString = null;
		String secondString = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Integer division truncates, so 1999 ms counts as 1 second.
		time = time / 1000; // 总秒数
		minute = time / 60;
		hour = minute / 60;

		if (time < 60) {
			secondString = time + "秒";
			timeString = secondString;
		}
		if (time >= 60) {
			if (time % 60 == 0)
				minuteString = minute + "分";
			else
				minuteString = minute + "分" + (time - minute * 60) + "秒";

			timeString = minuteString;
		}
		// Example: 3,725,000 ms is 3725 s and 62 minutes; the minute branch gives 62 minutes 5
		// seconds, then this branch replaces it with 1 hour 2 minutes. Exactly 60 minutes is not
		// above 60, so 3600 s stays in minutes.
		if (minute > 60) {
			if (minute % 60 == 0)
				hourString = hour + "时";
			else
				hourString = hour + "时" + (minute - hour * 60) + "钟";

			timeString = hourString;
		}
		return timeString;
	}

	public static String millisToMinutes(long millis) {
		// Example: 95,000 ms is 1.583 minutes; times 10 rounds to 16, divided by 10 gives 1.6,
		// printed "1.6"; 120,000 ms gives 2.0, printed "2" by the "0.#" pattern.
		double minutes = (1.0 * millis / 1000.0 / 60.0);
		// 先乘以 10 ，round() 函数对整数部分四舍五入
		double minutesRound = Math.round(minutes * 10) / 10.0;
		DecimalFormat df = new DecimalFormat("0.#"); // 控制小数点后 0 1 位

		return df.format(minutesRound);
	}

	public static String millisToMinutesAndSeconds(long millis) {
		long longSeconds;
		if (millis < 0) {
			longSeconds = 0;
		} else {
			// Negative input is clamped to zero seconds rather than printing a negative value.
			longSeconds = millis / 1000;
		}
		long longMinutes = longSeconds / 60;
		longSeconds = longSeconds % 60;
		// Example: 125,000 ms is 2 minutes 5 seconds and takes this branch; 120,000 ms drops the
		// seconds; 5,000 ms has no minutes.
		if (longMinutes > 0 && longSeconds > 0) {
			return longMinutes + "分钟" + longSeconds + "秒";
		} else if (longMinutes > 0) {
			return longMinutes + "分钟";
		} else {
			return longSeconds + "秒";
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDate() {
		// Unlike DateToString this uses the default locale; both use the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateNew() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/*
	 * 将日期转换为时间戳
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTimeMillisByDate(String time) {
		// Parses a date-only string, so the result is midnight in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long times = 0;
		Date d;
		try {
			d = sdf.parse(time);
			times = d.getTime();
		} catch (ParseException e) {
			// On a parse failure the method returns 0.
			e.printStackTrace();
		}
		return times;
	}

	/**
	 * Whitespace-only strings count as empty because the check runs after trim().
	 */
	public static boolean IsEmpty(String s) {
		if (s == null || s.trim().length() < 1)
			return true;
		return false;
	}

	public static boolean IsNullString(String s) {
		// Also treats the literal text "null" as empty, which IsEmpty does not.
		if (s == null || s.trim().length() < 1 || s.equals("null"))
			return true;
		return false;
	}

	public static boolean IsNotEmpty(String s) {
		return !IsEmpty(s);
	}

	/**
	 * Uses File.getName to drop directories, then cuts at the last dot: "/a/b/photo.v2.jpg" gives
	 * "photo.v2".
	 */
	public static String GetFileNameNoEx(String fn) {
		if (fn != null && fn.length() >= 1) {
			File f = new File(fn);

			String filename = f.getName();
			int dotIndex = filename.lastIndexOf(".");
			// A name without a dot yields "", not the name itself.
			if ((dotIndex == -1)) {
				return "";
			}
			return filename.substring(0, dotIndex);
		}

		// Null or empty input is returned as given.
		return fn;
	}

	public static String GetFileExtension(String fn) {
		if (fn != null && fn.length() >= 1) {
			File f = new File(fn);

			String filename = f.getName();
			int dotIndex = filename.lastIndexOf(".");
			if ((dotIndex == -1)) {
				return "";
			}
			// The result keeps the dot, e.g. ".jpg".
			return filename.substring(dotIndex);
		}

		return fn;
	}

	public static boolean IsValidEmail(String email) {

		return Regex
				.IsMatch(
						email,
						"^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
	}

	public static boolean IsPhoneNumber(String s) {
		if (IsEmpty(s))
			return false;
		// Needs a leading 1, one or more digits 3 to 9, then nine more digits, as in 13812345678.
		return Regex.IsMatch(s, "^1[3-9]+\\d{9}$");
	}

	public static boolean isContainChinese(String str) {
		// The class covers U+4E00 to U+9FA5, the same range getChinese uses.
		Pattern p = Pattern.compile("[一-龥]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/*
	 * 手机号部分数字隐藏
	 */
	public static String hidePhone(String phone) {
		if (IsPhoneNumber(phone)) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < phone.length(); i++) {
				char c = phone.charAt(i);
				// Masks indexes 3 through 6, so 13812345678 becomes 138****5678; input that fails
				// IsPhoneNumber is returned unchanged.
				if (i >= 3 && i <= 6) {
					sb.append('*');
				} else {
					sb.append(c);
				}
			}
			phone = sb.toString();
		}
		return phone;
	}

	public static String Null2Empty(String s) {
		// Whitespace-only input also becomes "".
		if (IsEmpty(s))
			return "";
		return s;
	}

	/**
	 * The first element is added without a separator; an empty collection yields "", and null
	 * elements appear as "null" through string concatenation.
	 */
	public static String Join(Collection<String> source, String separator) {
		String s = "";
		boolean first = true;
		for (String str : source) {
			if (first) {
				s += str;
				first = false;
			} else {
				s += (separator + str);
			}
		}

		return s;
	}

	public static String PadLeft(String s, Integer totalWidth, String paddingChar) {

		// c is the shortfall as a negative number; -c copies of paddingChar are prepended, e.g.
		// "7" with width 3 and "0" gives "007". paddingChar may be several characters, making the
		// result longer than totalWidth.
		int c = s.length() - totalWidth;
		if (s != null && c < 0) {
			String ps = "";
			for (int i = 0; i < -c; i++)
				ps += paddingChar;
			s = ps + s;
		}
		return s;
	}

	public static String PadRight(String s, Integer totalWidth,
			String paddingChar) {
		// Same shortfall logic as PadLeft, appending instead.
		int c = s.length() - totalWidth;
		if (s != null && c < 0) {
			String ps = "";
			for (int i = 0; i < -c; i++)
				ps += paddingChar;
			s = s + ps;
		}
		return s;
	}

	public static int ParseColor(String c) {
		// Comma input is read as decimal "r,g,b", e.g. "255,0,0"; each part must parse as an int.
		if (c.indexOf(",") != -1) {
			String[] cs = c.split(",");
			return Color.rgb(Integer.parseInt(cs[0]), Integer.parseInt(cs[1]),
					Integer.parseInt(cs[2]));
		} else {
			// Three-character shorthand is doubled per character, so "f0a" becomes "ff00aa".
			if (c.length() == 3) {
				char[] cc = c.toCharArray();
				c = "";
				for (char cs : cc) {
					c += cs;
					c += cs;
				}
			}
			// The '#' is added after the shorthand check; Color.parseColor throws
			// IllegalArgumentException for text it cannot read.
			if (!c.startsWith("#"))
				c = "#" + c;
		}

		return Color.parseColor(c);
	}

	/**
	 * Scans every whitespace-led name=value pair; values may be single-quoted, double-quoted or
	 * bare, e.g. " a='x' b=y" gives {a=x, b=y}.
	 */
	public static HashMap<String, String> GetHtmlAttr(String s) {
		HashMap<String, String> ha = new HashMap<String, String>();
		Pattern p = Pattern
				.compile("\\s([a-zA-z]+?)\\s*=\\s*(['][^']*?['>]|[\"][^\"]*?[\">]|[^\\s<>]+)");

		Matcher m = p.matcher(s);
		while (m.find()) {
			// The first occurrence of a name wins; later duplicates are ignored.
			if (!ha.containsKey(m.group(1))) {
				String g = m.group(2);
				// Surrounding quotes are removed only when both ends carry the same quote
				// character.
				if (g.length() > 1
						&& (g.charAt(0) == '\'' && g.charAt(g.length() - 1) == '\''
								|| g.charAt(0) == '"' && g.charAt(g.length() - 1) == '"'))
					g = g.substring(1, g.length() - 1);
				ha.put(m.group(1), g);
			}
		}
		return ha;
	}

	public static HashMap<String, String> GetHtmlAttr(String s, String name) {
		HashMap<String, String> ha = new HashMap<String, String>();
		// Only the first <name ...> tag in the string is read; name is inserted into the regex
		// unescaped.
		Matcher mt = Pattern.compile("<" + name + "([^<>]+)/?>",
				Pattern.CASE_INSENSITIVE).matcher(s);
		if (mt.find()) {
			String source = mt.group(1);

			// Values stop at whitespace or '>', so a quoted value containing a space is cut at the
			// space.
			Matcher m = Pattern
					.compile("( [^=\"']+?)\\s*=\\s*([^\\s>]+)",
							Pattern.CASE_INSENSITIVE).matcher(source);
			while (m.find()) {
				String key = m.group(1).trim();
				String vs = m.group(2);

				// Unlike the single-argument overload, a repeated name here overwrites the earlier
				// value.
				ha.put(key, Regex.Replace(vs, "", "^[\"']|[\"']$"));
			}
		}
		return ha;
	}

	/**
	 * Returns one value per matching tag, in document order; tag and attr are inserted into the
	 * regex unescaped.
	 */
	public static List<String> GetHtmlAttr(String key, String tag, String attr) {
		String source = key;
		List<String> result = new ArrayList<String>();
		// Groups: 2 holds a single-quoted value, 3 a double-quoted one, 4 a bare one; the value
		// must be followed by a space, '>' or "/>".
		Pattern p = Pattern.compile("<" + tag + "[^<>]+" + attr
				+ "\\s*=\\s*('([^']*)'|\"([^\"]*)\"|([^ <>]+))( |>|/>)",
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(source);
		while (m.find()) {
			String f = "";
			// Walks groups 4, 3, 2 and keeps the first non-empty one; an empty quoted value yields
			// "".
			for (int i = m.groupCount() - 1; 1 < i; i--) {
				if (m.group(i) != null && m.group(i).length() > 0) {
					f = m.group(i);
					break;
				}
			}
			result.add(f);
		}
		return result;
	}


	public static List<String[]> GetHtmlImage(String html) {
		return GetHtmlImage(html, 0);
	}

	public static List<String[]> GetHtmlImage(String html, int length) {
		List<String[]> result = new ArrayList<String[]>();
		// Blank input or input without '<' returns an empty list before any regex work.
		if (IsEmpty(html) || html.indexOf("<") < 0)
			return result;
		String img = "";
		String src = "";
		Matcher m = Regex.Match(html, "<img[^<>]+?>");
		while (m.find()) {
			img = html.substring(m.start(), m.end());
			src = extractImgTagSrc(img);
		
			// Each entry is {tag text, src, start offset as a decimal string}.
			result.add(new String[] { img, src, "" + m.start() });
			// A positive length caps the number of entries; 0 returns all matches.
			if (length > 0 && result.size() == length)
				return result;
		}
		return result;
	}


	public static String TrimStart(String source, String chars) {
		int x = 0;
		// x becomes the index of the first character not listed in chars.
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			if (chars.indexOf(c) < 0) {
				x = i;
				break;
			}
		}
		// x below 1 means the first character is already kept, so nothing is trimmed.
		if (x < 1)
			return source;
		return source.substring(x);
	}

	public static String TrimEnd(String source, String chars) {
		int x = 0;
		for (int i = source.length() - 1; -1 < i; i--) {
			char c = source.charAt(i);
			if (chars.indexOf(c) < 0) {
				x = i;
				break;
			}
		}
		if (x < 1)
			return source;
		// x is the index of the last kept character, so x + 1 is the exclusive end, e.g. "ab.."
		// with "." gives "ab".
		return source.substring(0, x + 1);
	}

	public static String Html2String(String html, int len) {
		// Removes tags first, then turns &nbsp; into spaces; a positive len truncates the result,
		// 0 or less keeps it whole.
		html = Regex.Replace(html, "", "</?[!a-z][^<]*?>");
		html = Regex.Replace(html, " ", "&nbsp;");
		return len > 0 ? html.substring(0, Math.min(len, html.length())) : html;
	}

	public static String URLEncoder(String s, String enc) {
		try {
			// URLEncoder turns spaces into '+'; an unsupported encoding name leaves s unchanged.
			s = java.net.URLEncoder.encode(s, enc);
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

	public static String URLDecoder(String s, String enc) {
		try {
			// An unsupported encoding name leaves s unchanged; malformed percent sequences throw
			// IllegalArgumentException, which is not caught.
			s = java.net.URLDecoder.decode(s, enc);
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

	/**
	 * Draws again until the result differs from GuidEmptyString, then maps any character outside
	 * hex digits and '-' to '0'.
	 */
	public static String NewGuid() {
		String s;
		do {
			s = UUID.randomUUID().toString();
		} while (s.equals(GuidEmptyString));
		return Pattern.compile("[^a-f0-9\\-]", Pattern.CASE_INSENSITIVE)
				.matcher(s).replaceAll("0");
	}

	public static String NewGuid1() {
		// Gives 32 lowercase hex digits without dashes.
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static final String CHARSET = "0123456789abcdefghijklmnopqrstuvwxyz";

	/**
	 * Each character is drawn uniformly from the 36 in CHARSET with SecureRandom; length 0 yields
	 * "".
	 */
	public static String randomAlphaNum(int length) {

		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(length);

		for (int i = 0; i < length; ++i) {
			sb.append(CHARSET.charAt(random.nextInt(CHARSET.length())));
		}

		return sb.toString();
	}

	public static String XSSEncoder(String s) {

		if (IsEmpty(s))
			return s;
		// Each replacement is a single char, so the buffer keeps the input's length and index i
		// maps one to one.
		char[] buffer = new char[s.length()];

		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			if (c == '<')
				buffer[i] = '＜';
			else if (c == '>')
				buffer[i] = '＞';
			else
				buffer[i] = c;
		}

		return new String(buffer);
	}

	/**
	 * Strips <font ...>text</font> wrappers and turns their single-quoted attributes into spans
	 * over the kept text. Example: "a<font color='#ff0000'>b</font>c" becomes "abc" with a red
	 * span over [1, 2).
	 */
	public static SpannableString SuperSpanString(String html) {

		// The inner text may not contain '<' or '>', so nested tags inside a font element are not
		// matched.
		Pattern P_FONT = Pattern.compile("(<font[^<>]*?>)([^<>]*?)(</font>)",
				Pattern.CASE_INSENSITIVE);
		// Only single-quoted attribute values are recognized; double-quoted ones produce no span.
		Pattern P_STYLE = Pattern.compile("\\s([a-z]+)\\s*=\\s*'([^']*)'");

		Integer lastIndex = 0;
		StringBuilder sb = new StringBuilder();
		List<KeyValue> colors = new ArrayList<KeyValue>();

		Matcher m = P_FONT.matcher(html);
		while (m.find()) {
			// Each KeyValue pairs the opening tag text with {start, end} offsets into the plain
			// output, filled in once the inner text is appended.
			KeyValue f = new KeyValue(m.group(1), new Integer[] { -1, -1 });
			sb.append(html.substring(lastIndex, m.start()));
			sb.append(m.group(2));
			((Integer[]) f.Value)[0] = sb.length() - m.group(2).length();
			((Integer[]) f.Value)[1] = ((Integer[]) f.Value)[0]
					+ m.group(2).length();
			lastIndex = m.end();
			colors.add(f);
		}

		// An empty builder means no font element contributed text, so the input is returned with
		// any font tags removed and no spans.
		if (sb.length() < 1)
			return new SpannableString(Regex.Replace(html, "",
					"</?font[^<>]*?>"));
		// Text after the last font element is appended only here, after the loop.
		if (lastIndex < html.length())
			sb.append(html.substring(lastIndex));

		String s = sb.toString();
		SpannableString ss = new SpannableString(s);

		for (KeyValue keyValue : colors) {
			// Attribute names are matched case-insensitively below; names not listed are ignored.
			m = P_STYLE.matcher(((CharSequence) keyValue.Key));
			while (m.find()) {
				String n = m.group(1);
				String v = m.group(2).trim();
				if (n.equalsIgnoreCase("color")) {

					// Color.parseColor throws for values it cannot read, aborting the whole call.
					int c = Color.parseColor(v);
					ss.setSpan(new ForegroundColorSpan(c),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("sup")) {

					// Superscript and subscript also shrink the text to 0.75 of its size.
					ss.setSpan(new SuperscriptSpan(),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					ss.setSpan(new RelativeSizeSpan(0.75f),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("sub")) {

					ss.setSpan(new SubscriptSpan(),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new RelativeSizeSpan(0.75f),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("b")) {

					ss.setSpan(new StyleSpan(Typeface.BOLD),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("i")) {

					ss.setSpan(new StyleSpan(Typeface.ITALIC),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("u")) {

					ss.setSpan(new UnderlineSpan(),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("del")) {

					ss.setSpan(new StrikethroughSpan(),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("href")) {

					ss.setSpan(new URLSpan(v),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("size")) {

					// A "dp" suffix gives an absolute size in dp, e.g. '12dp' is 12 dp; any other
					// value is a size multiplier, e.g. '1.5'.
					if (v.endsWith("dp")) {
						int i = Integer.parseInt(v.replace("dp", ""));
						ss.setSpan(new AbsoluteSizeSpan(i, true),
								((Integer[]) keyValue.Value)[0],
								((Integer[]) keyValue.Value)[1],
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						float i = Float.parseFloat(v.replace("dp", ""));
						ss.setSpan(new RelativeSizeSpan(i),
								((Integer[]) keyValue.Value)[0],
								((Integer[]) keyValue.Value)[1],
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

				} else if (n.equalsIgnoreCase("bgcolor")) {

					int c = Color.parseColor(v);
					ss.setSpan(new BackgroundColorSpan(c),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (n.equalsIgnoreCase("family")) {
					// Uses the untrimmed value, unlike the other attributes.
					String f = m.group(2);
					ss.setSpan(new TypefaceSpan(f),
							((Integer[]) keyValue.Value)[0],
							((Integer[]) keyValue.Value)[1],
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

		return ss;
	}

	/**
	 * Case-insensitive <img ...> tag, self-closing or not.
	 */
	private static final Pattern IMG_TAG_PATTERN = Pattern
			.compile("(?i)<img\\b[^>]*?/?>");
	/**
	 * Quoted src; the quote may be preceded by a backslash, so escaped forms like src=\"a.png\"
	 * also match.
	 */
	private static final Pattern IMG_SRC_QUOTED_PATTERN = Pattern
			.compile("(?i)src\\s*=\\s*(?:\\\\)?[\"']([^\"'\\\\]+)(?:\\\\)?[\"']");
	/**
	 * Fallback for a bare http or https URL, running to the next whitespace.
	 */
	private static final Pattern IMG_SRC_UNQUOTED_PATTERN = Pattern
			.compile("(?i)src\\s*=\\s*(https?://\\S+)");
	/**
	 * The back-reference requires the closing tag to match the opening one; inner text cannot
	 * contain '<', so nested markup is skipped.
	 */
	private static final Pattern HTML_SUB_SUP_PATTERN = Pattern
			.compile("(?i)<(sub|sup)>([^<]*)</\\1>");

	/**
	 * Tries the quoted form first, then the bare URL form; returns "" for blank input or when
	 * neither matches.
	 */
	public static String extractImgTagSrc(String tag) {
		if (IsEmpty(tag))
			return "";
		Matcher quoted = IMG_SRC_QUOTED_PATTERN.matcher(tag);
		if (quoted.find()) {
			return quoted.group(1).trim();
		}
		Matcher unquoted = IMG_SRC_UNQUOTED_PATTERN.matcher(tag);
		if (unquoted.find()) {
			String u = unquoted.group(1).trim();
			// Strips trailing '/', '"' and '\'' characters one at a time until none remain.
			while (u.endsWith("/") || u.endsWith("\"") || u.endsWith("'")) {
				u = u.substring(0, u.length() - 1);
			}
			return u;
		}
		return "";
	}

	/**
	 * Offsets refer to the string snapshot taken before any replacement.
	 */
	private static final class HtmlImgMatch {
		final int start;
		final int end;
		final String src;

		HtmlImgMatch(int start, int end, String src) {
			this.start = start;
			this.end = end;
			this.src = src;
		}
	}

	public static void applyHtmlImgSpans(SpannableStringBuilder text,
			Html.ImageGetter imageGetter) {
		if (text == null || imageGetter == null || text.length() == 0) {
			return;
		}
		String raw = text.toString();
		// This quick check looks only for the lower- and upper-case spellings, although the tag
		// pattern itself ignores case.
		if (raw.indexOf("<img") < 0 && raw.indexOf("<IMG") < 0) {
			return;
		}
		// All matches are collected on the snapshot first because the builder is edited
		// afterwards.
		Matcher tagMatcher = IMG_TAG_PATTERN.matcher(raw);
		List<HtmlImgMatch> matches = new ArrayList<HtmlImgMatch>();
		while (tagMatcher.find()) {
			matches.add(new HtmlImgMatch(tagMatcher.start(), tagMatcher.end(),
					extractImgTagSrc(tagMatcher.group())));
		}
		// Replace from the end so earlier offsets stay valid
		for (int i = matches.size() - 1; i >= 0; i--) {
			HtmlImgMatch hm = matches.get(i);
			// Every tag becomes one space, even without a usable src, so the markup never remains
			// in the text.
			text.replace(hm.start, hm.end, " ");
			if (IsEmpty(hm.src)) {
				continue;
			}
			Drawable d = imageGetter.getDrawable(hm.src);
			if (d != null) {
				// The image span covers exactly the single replacement space.
				text.setSpan(new VerticalAlignImageSpan(d), hm.start,
						hm.start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Holds a sub or sup match with its inner text and snapshot offsets.
	 */
	private static final class HtmlSubSupMatch {
		final int start;
		final int end;
		final String inner;
		final boolean isSup;

		HtmlSubSupMatch(int start, int end, String inner, boolean isSup) {
			this.start = start;
			this.end = end;
			this.inner = inner;
			this.isSup = isSup;
		}
	}

	/**
	 * Replaces each <sub>/<sup> pair with its inner text and marks that text as subscript or
	 * superscript at 0.75 size, e.g. "H<sub>2</sub>O" becomes "H2O" with a subscript span over [1,
	 * 2).
	 */
	public static void applyHtmlSubSupSpans(SpannableStringBuilder text) {
		if (text == null || text.length() == 0) {
			return;
		}
		String raw = text.toString();
		if (raw.indexOf('<') < 0) {
			return;
		}
		Matcher m = HTML_SUB_SUP_PATTERN.matcher(raw);
		List<HtmlSubSupMatch> matches = new ArrayList<HtmlSubSupMatch>();
		while (m.find()) {
			matches.add(new HtmlSubSupMatch(m.start(), m.end(), m.group(2),
					"sup".equalsIgnoreCase(m.group(1))));
		}
		// Replace from the end so earlier offsets stay valid
		for (int i = matches.size() - 1; i >= 0; i--) {
			HtmlSubSupMatch sm = matches.get(i);
			text.replace(sm.start, sm.end, sm.inner);
			// After the replacement the inner text starts at the tag's old start, so the span end
			// is start plus inner length.
			int spanEnd = sm.start + sm.inner.length();
			if (sm.isSup) {
				text.setSpan(new SuperscriptSpan(), sm.start, spanEnd,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				text.setSpan(new SubscriptSpan(), sm.start, spanEnd,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			text.setSpan(new RelativeSizeSpan(0.75f), sm.start, spanEnd,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	public static boolean isHeadorTailHaveSymbol(String sentence)
	{
		// Blank input returns false; otherwise the string is not trimmed, so " a" has a space at
		// its head and returns true.
		if(IsEmpty(sentence))
			return false;
		// Only ASCII letters and digits count as non-symbols, so a Chinese character at either end
		// also returns true.
		char tail = sentence.charAt(sentence.length()-1);
		char head = sentence.charAt(0);
		if (!((tail >= 'A' && tail <= 'Z') || (tail >= 'a' && tail <= 'z')
			||( tail >= '0' && tail <= '9' )))
		{
			return true;
		}

		if (!((head >= 'A' && head <= 'Z') || (head >= 'a' && head <= 'z')
				|| (head >= '0' && head <= '9'))) {
			return true;
		}

		return false;
	}

	/**
	 * Returns "" when the asset cannot be opened.
	 */
	public static String readAssertResource(Context context, String strAssertFileName) {
		AssetManager assetManager = context.getAssets();
		String strResponse = "";
		try {
			InputStream ims = assetManager.open(strAssertFileName);
			strResponse = getStringFromInputStream(ims);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strResponse;
	}

	/**
	 * Reads with the platform default charset; an IOException mid-read returns what was read so
	 * far.
	 */
	private static String getStringFromInputStream(InputStream a_is) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			br = new BufferedReader(new InputStreamReader(a_is));
			while ((line = br.readLine()) != null) {
				// readLine drops line terminators and none are added back, so "a\nb" comes out as
				// "ab".
				sb.append(line);
			}
		} catch (IOException e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}

		return sb.toString();

	}

	/**
	 * Concatenates every CJK ideograph from U+4E00 to U+9FA5 in order and drops everything else.
	 */
	public static String getChinese(String text){
		StringBuilder sb = new StringBuilder();
        String regex="[\\u4e00-\\u9fa5]";
		Pattern patten = Pattern.compile(regex);
		Matcher matcher = patten.matcher(text);
		while(matcher.find()){
			sb.append(matcher.group());
		}

		return sb.toString();
	}


	/**
	 * Valid for 0 to 99999: the unit table has five entries, so a longer number or a '-' sign
	 * indexes outside the arrays. Example: 1005 gives 一千, then the first zero is skipped (the next
	 * digit is also zero), the second zero adds 零, then 五.
	 */
	public static String numberToChinese(int number) {
        if (number == 0) {
            return "零";
        }

        String[] chineseDigits = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] chineseUnits = {"", "十", "百", "千", "万"};
        StringBuilder chineseNumber = new StringBuilder();
        String numberStr = String.valueOf(number);
        int length = numberStr.length();

        for (int i = 0; i < length; i++) {
            int digit = numberStr.charAt(i) - '0';
            // Position from the right selects the unit: 0 none, 1 十, 2 百, 3 千, 4 万.
            int unitIndex = length - i - 1;

            if (digit != 0) {
                // A leading 1 in the tens place is written as 十 alone, so 12 gives 十二.
                if (i == 0 && digit == 1 && unitIndex == 1) {
                    // 处理 "一十" 的情况，直接用 "十" 替代
                } else {
                    chineseNumber.append(chineseDigits[digit]);
                }
                chineseNumber.append(chineseUnits[unitIndex]);
            } else {
                // A zero adds 零 only when followed by a non-zero digit, so runs of zeros give one
                // 零 and trailing zeros add nothing, e.g. 100 gives 一百.
                if (i != length - 1 && numberStr.charAt(i + 1) != '0') {
                    chineseNumber.append("零");
                }
            }
        }

        return chineseNumber.toString();
    }

	/**
	 * Whole values print without decimals, e.g. "85.0" gives "85"; others print one decimal, e.g.
	 * "7.5" gives "7.5". Non-numeric input throws NumberFormatException.
	 */
	public static String getScore(String scoreString) {
		float floatScore = Float.valueOf(scoreString);
		if (Math.abs(floatScore - (int) floatScore) < 1e-10) {
			return String.format("%.0f", floatScore);
		} else {
			return String.format("%.1f", floatScore);
		}
	}
	public static String StringToTwoAmt(String data,int mode){


		try{

			// Divides by 100 with mode as the scale and truncation, e.g. "12345" with mode 2 gives
			// 123.45, printed "123.45"; with mode 0 it gives 123, printed "123.00". Any failure
			// yields "0".
			data =String.format("%.2f",StringHelper.div(data,100,mode,BigDecimal.ROUND_DOWN));
		}catch (Exception e){
			data ="0";
		}
		return data;
	}

	/**
	 * Divides d by divisor at the given scale and rounding mode; a negative roundType throws
	 * before any work.
	 */
	public static double div(Object d, Object divisor, int precision,
							  int roundType) throws IllegalAccessException {

		if (roundType < 0) {
			throw new IllegalAccessException("精确度不能小于0");
		}
		// Both operands go through Double.valueOf first, so they carry double precision; a zero
		// divisor makes divide throw ArithmeticException.
		BigDecimal b1 = new BigDecimal(Double.valueOf(d.toString()));
		BigDecimal b2 = new BigDecimal(Double.valueOf(divisor.toString()));
		return b1.divide(b2, precision, roundType).doubleValue();
	}


	public static String getProgress(double i) {
		try {
			// Keeps the digits before the decimal point of i times 100, e.g. 0.5 gives 50.0, so
			// "50".
			return String.valueOf(i * 100).split("\\.")[0];
		}catch (Exception e){
			e.printStackTrace();
		}

		return "0";
	}

	public static String getProgress(String i) {
		try {
			// Returns the part before the first '.', e.g. "12.7" gives "12" and ".5" gives ""; if
			// splitting leaves no elements, the input is returned.
			return i.split("\\.")[0];
		}catch (Exception e){
			e.printStackTrace();
		}

		return i;
	}

	public static String textReplace(String input) {
		input.split("\\.");
		// Removes ``` first, then every '*' and '#'.
		return input.replace("```","").replace("*","").replace("#","");
	}

    public static String textReplaceAll(String input) {
        // 匹配 『』 包裹的内容
        String regex = "『[^』]*』";
        // [^』]* keeps each bracketed span separate, so two pairs are removed individually; an
        // unclosed 『 is left in place.
        return input.replaceAll(regex, "");
    }

	public static boolean isNumberStr(String input) {
		// Accepts an optional minus, digits and an optional fraction: "-3.5" passes, while ".5",
		// "1." and "+2" fail.
		return input != null && input.matches("-?\\d+(\\.\\d+)?");
	}


	public static String getScoreOne(String scoreString) {
		// Parsing from the string avoids binary rounding, so "2.45" rounds half up to "2.5"; whole
		// numbers gain a decimal, "3" giving "3.0".
		BigDecimal originalNumber = new BigDecimal(scoreString);
		BigDecimal roundedNumber = originalNumber.setScale(1, RoundingMode.HALF_UP);
		return roundedNumber.toString();
	}

	/**
	 * Null or empty lists give ""; null items appear as "null".
	 */
	public static String getCommaStringByList(List<String> list) {
		String result = "";
		if(list == null){
			return "";
		}
		for(String item : list){
			// Every item is followed by a comma, and the last one is removed below.
			result = result + item + ",";
		}
		if(result.length() > 0){
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	public static String TimeToString(Date date, String format){
		if(date == null)
			return null;
		// Formats in UTC with the default locale, unlike DateToString, which uses the local time
		// zone and Locale.CHINA.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter.format(date);
	}

}
