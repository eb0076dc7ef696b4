/*
 * Converts emoji between text code points and a table of paired codes, and turns chat text into
 * spans that show three kinds of emoji as images: system emoji found through the table, cmd emoji
 * from CmdExpressions (which may carry a following [..] argument), and VRV emoji from
 * VRVExpression. Callers use the single eagerly built instance. Its lookup lists are built once in
 * the constructor from emojiEcode and are only read afterwards. Editing goes through deleteEmoji,
 * which tries system, VRV and cmd deletion in turn before falling back to removing one character
 * before the cursor.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.evvonex.im.R;
import com.evvonex.im.vo.CmdExpressions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The private constructor builds both lookup lists from emojiEcode. That array must hold an even
 * number of entries, because the pairing loop reads index i + 1 for each even i.
 */
public class EmojiParser {

	/**
	 * Entries come in pairs. The even slot is a lowercase hex code point, or two joined by "_",
	 * exactly as parseEmoji builds keys from text. The odd slot after it is the code used as the
	 * drawable resource name. Membership tests use case-sensitive List.contains against
	 * Integer.toHexString output, so the entries must stay lowercase.
	 */
	public static String[] emojiEcode = {
			"1f604", "e415", "1f60a", "e056", "1f603", "e057",
			"263a", "e414", "1f609", "e405", "1f60d", "e106", "1f618", "e418",
			"1f61a", "e417", "1f633", "e40d", "1f60c", "e40a", "1f601", "e404",
			"1f61c", "e105", "1f61d", "e409", "1f612", "e40e", "1f60f", "e402",
			"1f613", "e108", "1f614", "e403", "1f61e", "e058", "1f616", "e407",
			"1f625", "e401", "1f630", "e40f", "1f628", "e40b", "1f623", "e406",
			"1f622", "e413", "1f62d", "e411", "1f602", "e412", "1f632", "e410",
			"1f631", "e107", "1f620", "e059", "1f621", "e416", "1f62a", "e408",
			"1f637", "e40c", "1f47f", "e11a", "1f47d", "e10c", "1f49b", "e32c",
			"1f499", "e32a", "1f49c", "e32d", "1f497", "e328", "1f49a", "e32b",
			"2764", "e022", "1f494", "e023", "1f493", "e327", "1f498", "e329",
			"2728", "e32e", "1f31f", "e335", "1f4a2", "e334", "2755", "e337",
			"2754", "e336", "1f4a4", "e13c", "1f4a8", "e330", "1f4a6", "e331",
			"1f3b6", "e326", "1f3b5", "e03e", "1f525", "e11d", "1f4a9", "e05a",
			"1f44d", "e00e", "1f44e", "e421", "1f44c", "e420", "1f44a", "e00d",
			"270a", "e010", "270c", "e011", "1f44b", "e41e", "270b", "e012",
			"1f450", "e422", "1f446", "e22e", "1f447", "e22f", "1f449", "e231",
			"1f448", "e230", "1f64c", "e427", "1f64f", "e41d", "261d", "e00f",
			"1f44f", "e41f", "1f4aa", "e14c", "1f6b6", "e201", "1f3c3", "e115",
			"1f46b", "e428", "1f483", "e51f", "1f46f", "e429", "1f646", "e424",
			"1f645", "e423", "1f481", "e253", "1f647", "e426", "1f48f", "e111",
			"1f491", "e425", "1f486", "e31e", "1f487", "e31f", "1f485", "e31d",
			"1f466", "e001", "1f467", "e002", "1f469", "e005", "1f468", "e004",
			"1f476", "e51a", "1f475", "e519", "1f474", "e518", "1f471", "e515",
			"1f472", "e516", "1f473", "e517", "1f477", "e51b", "1f46e", "e152",
			"1f47c", "e04e", "1f478", "e51c", "1f482", "e51e", "1f480", "e11c",
			"1f463", "e536", "1f48b", "e003", "1f444", "e41c", "1f442", "e41b",
			"1f440", "e419", "1f443", "e41a", "1f38d", "e436", "1f49d", "e437",
			"1f38e", "e438", "1f392", "e43a", "1f393", "e439", "1f38f", "e43b",
			"1f386", "e117", "1f387", "e440", "1f390", "e442", "1f391", "e446",
			"1f383", "e445", "1f47b", "e11b", "1f385", "e448", "1f384", "e033",
			"1f381", "e112", "1f514", "e325", "1f389", "e312", "1f388", "e310",
			"1f4bf", "e126", "1f4c0", "e127", "1f4f7", "e008", "1f3a5", "e03d",
			"1f4bb", "e00c", "1f4fa", "e12a", "1f4f1", "e00a", "1f4e0", "e00b",
			"260e", "e009", "1f4bd", "e316", "1f4fc", "e129", "1f50a", "e141",
			"1f4e2", "e142", "1f4e3", "e317", "1f4fb", "e128", "1f4e1", "e14b",
			"27bf", "e211", "1f50d", "e114", "1f513", "e145", "1f512", "e144",
			"1f511", "e03f", "2702", "e313", "1f528", "e116", "1f4a1", "e10f",
			"1f4f2", "e104", "1f4e9", "e103", "1f4eb", "e101", "1f4ee", "e102",
			"1f6c0", "e13f", "1f6bd", "e140", "1f4ba", "e11f", "1f4b0", "e12f",
			"1f531", "e031", "1f6ac", "e30e", "1f4a3", "e311", "1f52b", "e113", "1f48a", "e30f",
			"1f489", "e13b", "1f3c8", "e42b", "1f3c0", "e42a", "26bd", "e018",
			"26be", "e016", "1f3be", "e015", "26f3", "e014", "1f3b1", "e42c",
			"1f3ca", "e42d", "1f3c4", "e017", "1f3bf", "e013", "2660", "e20e",
			"2665", "e20c", "2663", "e20f", "2666", "e20d", "1f3c6", "e131",
			"1f47e", "e12b", "1f3af", "e130", "1f004", "e12d", "1f3ac", "e324",
			"1f4dd", "e301", "1f4d6", "e148", "1f3a8", "e502", "1f3a4", "e03c",
			"1f3a7", "e30a", "1f3ba", "e042", "1f3b7", "e040", "1f3b8", "e041",
			"303d", "e12c", "1f45f", "e007", "1f461", "e31a", "1f460", "e13e",
			"1f462", "e31b", "1f455", "e006", "1f454", "e302", "1f457", "e319",
			"1f458", "e321", "1f459", "e322", "1f380", "e314", "1f3a9", "e503",
			"1f451", "e10e", "1f452", "e318", "1f302", "e43c", "1f4bc", "e11e",
			"1f45c", "e323", "1f484", "e31c", "1f48d", "e034", "1f48e", "e035", "2615", "e045", 
			"1f375", "e338", "1f37a", "e047", "1f37b", "e30c", "1f378", "e044", "1f376", "e30b",
			"1f374", "e043", "1f354", "e120", "1f35f", "e33b", "1f35d", "e33f", "1f35b", "e341", 
			"1f371", "e34c", "1f363", "e344", "1f359", "e342", "1f358", "e33d", "1f35a", "e33e", 
			"1f35c", "e340", "1f372", "e34d", "1f35e", "e339", "1f373", "e147", "1f362", "e343",
			"1f361", "e33c", "1f366", "e33a", "1f367", "e43f", "1f382", "e34b", "1f370", "e046", 
			"1f34e", "e345", "1f34a", "e346", "1f349", "e348", "1f353", "e347", "1f346", "e34a", "1f345", "e349",
			"2600", "e04a", "2614", "e04b", "2601", "e049","26c4", "e048", "1f319", "e04c", "26a1", "e13d",
			"1f300", "e443", "1f30a", "e43e", "1f431", "e04f", "1f436", "e052", "1f42d", "e053", "1f439", "e524",
			"1f430", "e52c", "1f43a", "e52a", "1f438", "e531", "1f42f", "e050", "1f428", "e527", "1f43b", "e051",
			"1f437", "e10b", "1f42e", "e52b", "1f417", "e52f", "1f435", "e109", "1f412", "e528", "1f434", "e01a",
			"1f40e", "e134", "1f42b", "e530", "1f411", "e529", "1f418", "e526", "1f40d", "e52d", "1f426", "e521",
			"1f424", "e523", "1f414", "e52e", "1f427", "e055", "1f41b", "e525", "1f419", "e10a", "1f420", "e522",
			"1f41f", "e019", "1f433", "e054", "1f42c", "e520","1f490", "e306", "1f338", "e030", "1f337", "e304",
			"1f340", "e110", "1f339", "e032", "1f33b", "e305", "1f33a", "e303", "1f341", "e118", "1f343", "e447",
			"1f342", "e119","1f334", "e307", "1f335", "e308", "1f33e", "e444", "1f41a", "e441", "2b06", "e232",
			"2b07", "e233", "2b05", "e235", "27a1", "e234", "2197", "e236", "2196", "e237", "2198", "e238", 
			"2199", "e239", "25c0", "e23b", "25b6", "e23a", "23ea", "e23d", "23e9", "e23c", "1f197", "e24d",
			"1f195", "e212", "1f51d", "e24c", "1f199", "e213", "1f192", "e214", "1f3a6", "e507", "1f201", "e203",
			"1f4f6", "e20b", "1f235", "e22a", "1f233", "e22b", "1f250", "e226", "1f239", "e227", "1f22f", "e22c",
			"1f23a", "e22d", "1f236", "e215", "1f21a", "e216", "1f237", "e217", "1f238", "e218", "1f202", "e228",
			"1f6bb", "e151", "1f6b9", "e138", "1f6ba", "e139", "1f6bc", "e13a", "1f6ad", "e208", "1f17f", "e14f",
			"267f", "e20a", "1f687", "e434", "1f6be", "e309", "3299", "e315", "3297", "e30d", "1f51e", "e207",
			"1f194", "e229", "2733", "e206", "2734", "e205", "1f49f", "e204", "1f19a", "e12e", "1f4f3", "e250",
			"1f4f4", "e251", "1f4b9", "e14a", "1f4b1", "e149", "2648", "e23f", "2649", "e240", "264a", "e241", 
			"264b", "e242", "264c", "e243", "264d", "e244", "264e", "e245", "264f", "e246", "2650", "e247", "2651", "e248", "2652", "e249", 
			"2653", "e24a", "26ce", "e24b", "1f52f", "e23e", "1f170", "e532", "1f171", "e533", "1f18e", "e534", "1f17e", "e535",
			"1f532", "e21a", "1f534", "e219", "1f533", "e21b", "1f55b", "e02f", "1f550", "e024", "1f551", "e025", "1f552", "e026", "1f553", "e027",
			"1f554", "e028", "1f555", "e029", "1f556", "e02a", "1f557", "e02b", "1f558", "e02c", "1f559", "e02d", "1f55a", "e02e", "2b55", "e332",
			"274c", "e333", "00a9", "e24e", "00ae", "e24f", "2122", "e537", "1f3e0", "e036", "1f3eb", "e157", "1f3e2", "e038", "1f3e3", "e153",
			"1f3e5", "e155", "1f3e6", "e14d", "1f3ea", "e156", "1f3e9", "e501", "1f3e8", "e158", "1f492", "e43d", "26ea", "e037", "1f3ec", "e504",
			"1f307", "e44a", "1f306", "e146", "1f3e7", "e154", "1f3ef", "e505", "1f3f0", "e506", "26fa", "e122", "1f3ed", "e508", "1f5fc", "e509",
			"1f5fb", "e03b", "1f304", "e04d", "1f305", "e449", "1f303", "e44b", "1f5fd", "e51d", "1f308", "e44c", "1f3a1", "e124", "26f2", "e121",
			"1f3a2", "e433", "1f6a2", "e202", "1f6a4", "e135", "26f5", "e01c", "2708", "e01d", "1f680", "e10d", "1f6b2", "e136", "1f699", "e42e", 
			"1f697", "e01b", "1f695", "e15a", "1f68c", "e159", "1f693", "e432", "1f692", "e430", "1f691", "e431", "1f69a", "e42f", "1f683", "e01e", 
			"1f689", "e039", "1f684", "e435", "1f685", "e01f", "1f3ab", "e125", "26fd", "e03a", "1f6a5", "e14e", "26a0", "e252", "1f6a7", "e137", 
			"1f530", "e209", "1f3b0", "e133", "1f68f", "e150", "1f488", "e320", "2668", "e123", "1f3c1", "e132", "1f38c", "e143",
			"0031_20e3", "e21c", "0032_20e3", "e21d", "0033_20e3", "e21e", "0034_20e3", "e21f", "0035_20e3", "e220", "0036_20e3", "e221",
			"0037_20e3", "e222", "0038_20e3", "e223", "0039_20e3", "e224", "0030_20e3", "e225",
			"0023_20e3", "e210",
			"1f1ef_1f1f5", "e50b", "1f1f0_1f1f7", "e514", "1f1e8_1f1f3", "e513", "1f1fa_1f1f8", "e50c", "1f1eb_1f1f7", "e50d", "1f1ea_1f1f8", "e511", "1f1ee_1f1f9", "e50f", "1f1f7_1f1fa", "e512", "1f1ec_1f1e7", "e510", "1f1e9_1f1ea", "e50e", 
	};

	/**
	 * Created when the class loads, so the lists are ready before getInstance first returns.
	 */
	private static EmojiParser mParser = new EmojiParser();

	private HashMap<List<Integer>, String> convertMap = new HashMap<List<Integer>, String>();
	/**
	 * Flat copy of every entry from both columns. A code point found in text therefore counts as
	 * an emoji whether it matches a key or a resource code.
	 */
	private List<String> emojiEcodeLists = null;
	/**
	 * One two-element array per pair, {key, resource code}, which SbtoUft and UfttoSb search
	 * linearly.
	 */
	private List<String[]> emojiSbtoUtflists = null;

	private EmojiParser() {
		initEmojiEcode();
	}

	public static EmojiParser getInstance() {
		return mParser;
	}

	private void initEmojiEcode() {
		if (emojiEcodeLists == null) {
			emojiEcodeLists = new ArrayList<String>();
			for (String emoji : emojiEcode) {
				emojiEcodeLists.add(emoji);
			}
		}

		if (emojiSbtoUtflists == null) {
			emojiSbtoUtflists = new ArrayList<String[]>();
			for (int i = 0; i < emojiEcode.length; i++) {

				// Only even indexes start a pair, so entry i and entry i + 1 always belong
				// together.
				if (i % 2 == 0) {
					String[] eamojiString = { emojiEcode[i], emojiEcode[i + 1] };
					emojiSbtoUtflists.add(eamojiString);
				}
			}
		}
	}

	/**
	 * Rewrites text so that each listed emoji becomes the token "/[code]", where code is the
	 * mapped resource code when one exists; other characters are copied unchanged. For example, a
	 * flag written as code points 1f1ef and 1f1f5 forms the key "1f1ef_1f1f5" and becomes
	 * "/[e50b]". Null or empty input gives "".
	 */
	public String parseEmoji(String input) {
		String output = "";
		if (input != null && input.length() > 0) {
			StringBuilder result = new StringBuilder();
			String str = "";
			int[] codePoints = toCodePointArray(input);
			for (int i = 0; i < codePoints.length; i++) {
				// The two-code-point key is tried first so a pair becomes one token rather than
				// two. On a match, i++ consumes the second code point as well.
				if (codePoints.length > i + 1) {
					str = Integer.toHexString(codePoints[i]).toLowerCase() + "_" + Integer.toHexString(codePoints[i + 1]).toLowerCase();
					if (emojiEcodeLists.contains(str)) {
						// A code found only in the odd column has no key mapping, so it stays as
						// written in the token.
						String temporaryStr = UfttoSb(str);
						if (temporaryStr != null) {
							str = temporaryStr;
						}
						result.append("/[" + str + "]");
						i++;
						continue;
					}
				}
				str = Integer.toHexString(codePoints[i]).toLowerCase();
				if (emojiEcodeLists.contains(str)) {
					String temporaryStr = UfttoSb(str);
					if (temporaryStr != null) {
						str = temporaryStr;
					}
					result.append("/[" + str + "]");

				} else {
					// Character.toChars restores the surrogate pair for code points above 0xffff.
					result.append(Character.toChars(codePoints[i]));
				}
			}
			output = result.toString();

		}

		return output;
	}

	/**
	 * The size 24 affects only VRV emoji; system and cmd icons are drawn at 20dp.
	 */
	public SpannableStringBuilder showEmoji(String input, Context mContext) {
		return showEmoji(input, mContext, 24);
	}

	/**
	 * Returns null unless the last code point before the cursor is listed in the table. When that
	 * code point is listed and a drawable exists for it, the code point's UTF-16 units are
	 * removed.
	 */
	private String deleteSystemEmoji(String input, int selectionStart, Context mContext) {
		String output = null;
		String str = "";
		Resources resources = mContext.getResources();
		// selectionStart must lie between 0 and input.length(), or substring throws.
		String intputNow = input.substring(0, selectionStart);

		int[] codePoints = toCodePointArray(intputNow);

		if (codePoints.length != 0) {
			str = Integer.toHexString(codePoints[codePoints.length - 1]).toLowerCase();
		}

		if (!TextUtils.isEmpty(str) && emojiEcodeLists.contains(str)) {
			String temporaryStr = UfttoSb(str);
			if (temporaryStr != null) {
				str = temporaryStr;
			}
			int id = resources.getIdentifier(str, "drawable", "com.evvonex.im");
			output = input;
			if (id != 0) {
				// A code point above 0xffff occupies two chars, so two are cut before the cursor.
				// For example, 0x1f604 at the end of "a" plus that emoji with the cursor at 3
				// leaves "a".
				if (codePoints[codePoints.length - 1] > 0xffff) {
					if (intputNow.length() >= 2) {
						output = output.substring(0, selectionStart - 2) + output.substring(selectionStart, output.length());
					} else {
						output = output.substring(0, selectionStart - 1) + output.substring(selectionStart, output.length());
					}
				} else {
					output = output.substring(0, selectionStart - 1) + output.substring(selectionStart, output.length());
				}
			}
		}

		return output;
	}

	/**
	 * Removes a whole VRV code ending just before the cursor, or a lone ']' if another ']' sits
	 * between the last '[' and the cursor. It returns null when the char before the cursor is not
	 * ']' or the bracket group matches no VRV code.
	 */
	private String deleteVrvEmoji(String inputwhole, int selectionStart) {
		ArrayList<VRVExpression.VRVemoEnum> vrvEmoList = VRVExpression.getInstance().getAllVRVEmo();
		StringBuilder sb = new StringBuilder();
		sb.append(inputwhole);
		if (selectionStart > 0 && sb.charAt(selectionStart - 1) == ']') {
			String subString = sb.substring(0, selectionStart);
			int temporaryPoint = subString.lastIndexOf("[");
			int endPoint = selectionStart - 1;
			// Looks for an earlier ']' after the last '['. For example, "a]b]" with the cursor at
			// 4 has no '[', the scan finds ']' at index 1, and only the final ']' is deleted,
			// giving "a]b".
			for (int i = endPoint - 1; i > temporaryPoint; i--) {
				if (sb.charAt(i) == ']') {
					endPoint = i;
					break;
				}
			}
			if (endPoint != selectionStart - 1) {
				return sb.delete(selectionStart - 1, selectionStart).toString();
			} else if (temporaryPoint >= 0) {
				for (VRVExpression.VRVemoEnum emo : vrvEmoList) {
					// The candidate runs from the '[' to the ']' just before the cursor,
					// inclusive, and must equal the code exactly.
					CharSequence cs = sb.subSequence(temporaryPoint, endPoint + 1);
					if (cs.equals(emo.getCode())) {
						return sb.delete(temporaryPoint, endPoint + 1).toString();

					}
				}
			}
		}

		return null;
	}

	/**
	 * Treats the text from the last "&:" up to the cursor as a cmd code and deletes it only if it
	 * equals one of CmdExpressions' codes. Otherwise it returns null.
	 */
	private String deleteCmdEmoji(String inputwhole, int selectionStart) {
		StringBuilder sb = new StringBuilder();
		sb.append(inputwhole);

		String input = inputwhole.substring(0, selectionStart);
		int startPoint = input.lastIndexOf("&:");
		//判断后面的字符是否匹配cmd表情，匹配返回true
		boolean cmdEmojiflag = false;
		String cmdEmoji = "";
		if (!TextUtils.isEmpty(input) && startPoint != -1) {
			cmdEmoji = inputwhole.substring(startPoint, selectionStart);
		}
		if (!TextUtils.isEmpty(cmdEmoji)) {
			ArrayList<CmdExpressions.CmdEmoEnum> cmdEmoList = CmdExpressions.getInstance().getAllCmdEmo();
			for (CmdExpressions.CmdEmoEnum emo : cmdEmoList) {
				// Containing the code while having the same length means the two strings are
				// equal. Text that continues past the code, such as a trailing [..] argument,
				// therefore does not match.
				if (cmdEmoji.contains(emo.getCode())) {
					if (cmdEmoji.length() == emo.getCode().length()) {
						cmdEmojiflag = true;
						break;
					}
				}
			}
			if (cmdEmojiflag) {
				return sb.delete(selectionStart - cmdEmoji.length(), selectionStart).toString();
			}
		}
		return null;
	}

	/**
	 * Each helper is called once to test and again to produce the result; they read only their
	 * arguments and resources. The order decides which kind wins when text before the cursor could
	 * match several kinds.
	 */
	public String deleteEmoji(String input, int selectionStart, Context mContext) {
		if (input != null && input.length() > 0) {
			if (deleteSystemEmoji(input, selectionStart, mContext) != null) {
				return deleteSystemEmoji(input, selectionStart, mContext);
			} else if (deleteVrvEmoji(input, selectionStart) != null) {
				return deleteVrvEmoji(input, selectionStart);
			} else if (deleteCmdEmoji(input, selectionStart) != null) {
				return deleteCmdEmoji(input, selectionStart);
			}

			else if (selectionStart != 0) {
				// The fallback removes a single UTF-16 unit. At cursor 0 the text is returned
				// unchanged, and null or empty input gives "".
				return input.substring(0, selectionStart - 1) + input.substring(selectionStart, input.length());
			} else {
				return input;
			}

		} else {
			return "";
		}

	}

	/***
	 * 转化为emoji 图片
	 * 
	 * @param input
	 * @return
	 */

	public SpannableStringBuilder showEmoji(String input, Context mContext, final int sizes) {

		// Spans are laid over the original text in passes: listed system code points first, then
		// the first "&:CmdEmoGroup" marker, then every cmd code, then every VRV code. The builder
		// is then handed to ParseMsgUtil.SyspicToHtml.
		if (input != null && input.length() > 0) {
			SpannableStringBuilder sBuilder = new SpannableStringBuilder(input);
			String str = "";
			Resources resources = mContext.getResources();

			// 依次获取输入文本中的字符的Unicode代码点（码点）
			int[] codePoints = toCodePointArray(input);
			// The offset is counted in UTF-16 chars, not code points, because setSpan uses char
			// indexes.
			int skip = 0;// 当前字符在文本中的偏移
			try {
				for (int i = 0; i < codePoints.length; i++) {
					str = Integer.toHexString(codePoints[i]).toLowerCase();
					if (emojiEcodeLists.contains(str)) {
						String temporaryStr = UfttoSb(str);
						if (temporaryStr != null) {
							str = temporaryStr;
						}

						int id = resources.getIdentifier(str, "drawable", "com.evvonex.im");
						if (id != 0) {
							Drawable d = resources.getDrawable(id);
							//兼容所有分辨率屏幕
							int px = DisplayUtils.dip2px(mContext, 20);
							// Bounds come from a fixed 20dp converted to pixels, not from sizes.
							d.setBounds(0, 0, px, px);
							//实质表情设置
							ImageSpan imageSpan = new ImageSpan(d);
							// A supplementary code point spans two chars, so the image covers
							// both.
							if (codePoints[i] > 0xffff) {
								sBuilder.setSpan(imageSpan, skip, skip + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 利用ImageSpan设置Icon图片显示在Editable中
								skip = skip + 2;
							} else {
								//正常emoji表情
								sBuilder.setSpan(imageSpan, skip, skip + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 利用ImageSpan设置Icon图片显示在Editable中

								skip = skip + 1;

							}

						}
					} else {
						// charCount keeps the offset aligned past surrogate pairs in non-emoji
						// text.
						skip = skip + Character.charCount(codePoints[i]);
					}
				}
			} catch (Exception e) {
				// 出错时停止设置系统表情，继续处理其余表情
			}
			// Only the first occurrence of the group marker receives the group icon.
			int indexcmd = input.indexOf("&:CmdEmoGroup");
			if (indexcmd >= 0) {
				Drawable d = resources.getDrawable(R.drawable.group_cmd_emo);
				//兼容所有分辨率屏幕
				int px = DisplayUtils.dip2px(mContext, 20);
				d.setBounds(0, 0, px, px);
				ImageSpan drawable = new ImageSpan(d);
				// The marker is 13 chars long. For "&:CmdEmoGroup[3]" at index 0, rest is "[3]",
				// its length is 3, and the span covers 0 to 16.
				String rest = input.substring("&:CmdEmoGroup".length() + indexcmd);
				int length = getCmdEmoAragLen(rest);
				int end = "&:CmdEmoGroup".length() + indexcmd + length;
				sBuilder.setSpan(drawable, indexcmd, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			ArrayList<CmdExpressions.CmdEmoEnum> cmdEmoList = CmdExpressions.getInstance().getAllCmdEmo();
			for (CmdExpressions.CmdEmoEnum emo : cmdEmoList) {
				String tmpStr = input;
				skip = 0;
				// The position is relative to tmpStr, so the absolute start is skip + i. A
				// negative position ends the scan for this code.
				int i = emo.findCmdEmoPosition(tmpStr);
				while (i >= 0) {
					Drawable d = resources.getDrawable(emo.getImageResId());
					//兼容所有分辨率屏幕
					int px = DisplayUtils.dip2px(mContext, 20);
					d.setBounds(0, 0, px, px);
					ImageSpan drawable = new ImageSpan(d);
					String rest = input.substring(skip + i + emo.getCode().length());
					int length = getCmdEmoAragLen(rest);
					// The span covers the code plus an argument only when "[" follows immediately.
					int end = skip + i + emo.getCode().length() + length;
					sBuilder.setSpan(drawable, skip + i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Searching resumes after the span, so repeated codes each get their own
					// non-overlapping image.
					skip = end;

					tmpStr = input.substring(skip);
					i = emo.findCmdEmoPosition(tmpStr);
				}
			}
			ArrayList<VRVExpression.VRVemoEnum> vrvEmoList = VRVExpression.getInstance().getAllVRVEmo();
			for (VRVExpression.VRVemoEnum emo : vrvEmoList) {
				// skip restarts at 0 for each code, since every code is searched across the whole
				// input.
				String tmpStr = input;
				skip = 0;
				int i = emo.findVRVEmoPosition(tmpStr);
				while (i >= 0) {

					Drawable d = resources.getDrawable(emo.getImageResId());
					// Only VRV emoji use the caller's sizes, converted from dp to pixels.
					int px = DisplayUtils.dip2px(mContext, sizes);
					d.setBounds(0, 0, px, px);
					ImageSpan drawable = new ImageSpan(d);
					int end = skip + i + emo.getCode().length();
					sBuilder.setSpan(drawable, skip + i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					skip = end;

					tmpStr = input.substring(skip);
					i = emo.findVRVEmoPosition(tmpStr);
				}
			}
			return ParseMsgUtil.SyspicToHtml(sBuilder, mContext);

		}

		// Null or empty input yields an empty builder.
		return new SpannableStringBuilder("");
	}

	// 计算显示长度，每个VRV表情按一个字符计
	public int containEmojitextsize(String input, Context mContext) {
		// The length is counted in code points, after which each VRV code's chars are replaced by
		// one.
		if (input != null && input.length() > 0) {
			Resources resources = mContext.getResources();
			// 依次获取输入文本中的字符的Unicode代码点（码点）
			int[] codePoints = toCodePointArray(input);
			int textsize = codePoints.length;
			int textags = 0;
			int skip = 0;
			int enmlengthsum = 0;
			int enmamount = 0;

			ArrayList<VRVExpression.VRVemoEnum> vrvEmoList = VRVExpression.getInstance().getAllVRVEmo();
			for (VRVExpression.VRVemoEnum emo : vrvEmoList) {
				String tmpStr = input;
				skip = 0;
				int i = emo.findVRVEmoPosition(tmpStr);
				while (i >= 0) {

					int end = skip + i + emo.getCode().length();
					// Each occurrence adds its full code length, and the count of occurrences
					// rises by one.
					enmlengthsum = enmlengthsum + emo.getCode().length();

					enmamount = enmamount + 1;
					skip = end;

					tmpStr = input.substring(skip);
					i = emo.findVRVEmoPosition(tmpStr);
				}
			}

			// For example, 9 code points containing one 7-char VRV code give 9 - 7 + 1 = 3.
			textags = textsize - enmlengthsum + enmamount;

			return textags;
		}
		return 0;
	}

	/**
	 * Gives the length of a bracket group only when text starts with '['. e is the first ']'
	 * anywhere, so "[12]x" gives 4, while "x[1]" and "[1" give 0.
	 */
	private int getCmdEmoAragLen(String text) {
		int s = text.indexOf("[");
		int e = text.indexOf("]");
		if (s == 0 && e > 0) {
			return e - s + 1;
		} else {
			return 0;
		}
	}

	/**boolean返回这段文本中是否包括emoji
	 * @param input 带检查的文本
	 * */
	public boolean isContainsSystemEmoji(String input) {
		// Input must be non-null, because toCodePointArray calls toCharArray on it. Only single
		// code points are tested, so an entry listed only as a pair, such as "1f1ef_1f1f5", is not
		// detected here.
		boolean isEmoji = false;
		String str = "";
		int[] codePoints = toCodePointArray(input);
		for (int i = 0; i < codePoints.length; i++) {
			str = Integer.toHexString(codePoints[i]).toLowerCase();
			if (emojiEcodeLists.contains(str)) {
				String temporaryStr = UfttoSb(str);
				if (temporaryStr != null) {
					str = temporaryStr;
				}
				isEmoji = true;
				break;
			}
		}
		return isEmoji;
	}

	public boolean isContainsEmoji(String input) {
		if (input != null && input.length() > 0) {

			// Checks run in the order system, cmd, VRV, and stop at the first kind found.
			if (!isContainsSystemEmoji(input) && !isContainsCmdEmoji(input) && !isContainsVRVEmoji(input)) {
				return false;
			} else {
				return true;
			}

		} else {
			return false;
		}
	}

	/**
	 * 判断是否包含客户端定义的Cmd表情
	 * @param input
	 * @return
	 */
	public static boolean isContainsCmdEmoji(String input) {
		// Returns true as soon as any cmd code has a non-negative position in the input.
		ArrayList<CmdExpressions.CmdEmoEnum> cmdEmoList = CmdExpressions.getInstance().getAllCmdEmo();
		for (CmdExpressions.CmdEmoEnum emo : cmdEmoList) {
			int i = emo.findCmdEmoPosition(input);
			if (i >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否包含客户端定义的VRV表情
	 * @param input
	 * @return
	 */
	public static boolean isContainsVRVEmoji(String input) {
		// Returns true as soon as any VRV code has a non-negative position in the input.
		ArrayList<VRVExpression.VRVemoEnum> vrvEmoList = VRVExpression.getInstance().getAllVRVEmo();
		for (VRVExpression.VRVemoEnum emo : vrvEmoList) {
			int i = emo.findVRVEmoPosition(input);
			if (i >= 0) {
				return true;
			}
		}
		return false;
	}

	/**去除文本中的emoji表情
	 * @param input 原文本
	 * @param replace 代替符号
	 * */
	public String filterEmoji(String input, String replace) {
		// Each listed code point is replaced by replace, so passing "" strips emoji. Each half of
		// a two-code-point sequence is judged on its own. Null or empty input gives "".
		String output = "";
		if (input != null && input.length() > 0) {
			String str = "";
			int[] codePoints = toCodePointArray(input);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < codePoints.length; i++) {
				str = Integer.toHexString(codePoints[i]).toLowerCase();
				if (emojiEcodeLists.contains(str)) {
					sb.append(replace);
				} else {
					// Rebuilding from the code point keeps surrogate pairs intact, where copying
					// one char would split them.
					String string = new String(codePoints, i, 1);
					sb.append(string);
				}
			}
			output = sb.toString();
		}

		return output;
	}

	/**
	 * Takes a code string rather than text. A key is first mapped to its resource code, and the
	 * drawable id is looked up by that name. It returns 0 when the code is not listed or
	 * getIdentifier finds no drawable.
	 */
	public int showEmojiID(String emojiCode, Context mContext) {
		Resources resources = mContext.getResources();
		if (emojiEcodeLists.contains(emojiCode)) {
			String temporaryStr = UfttoSb(emojiCode);
			if (temporaryStr != null) {
				emojiCode = temporaryStr;
			}
			int id = resources.getIdentifier(emojiCode, "drawable", "com.evvonex.im");
			return id;
		} else {
			return 0;
		}

	}

	/**
	 * Builds an array with one int per code point. For example, "a" followed by U+1F604 is 3 chars
	 * and gives {0x61, 0x1f604}. An unpaired surrogate counts as one code point of one char.
	 */
	private int[] toCodePointArray(String str) {
		char[] ach = str.toCharArray();
		int len = ach.length;
		int[] acp = new int[Character.codePointCount(ach, 0, len)];
		int j = 0;

		for (int i = 0; i < len; j++) {
			int cp = Character.codePointAt(ach, i);
			acp[j] = cp;
			i += Character.charCount(cp);
		}

		return acp;
	}

	/**
	 * Reverse lookup from resource code to key. The match ignores case, the first matching pair
	 * wins, and the result is null if no pair matches.
	 */
	public String SbtoUft(String str) {
		String output = null;

		for (String[] strings : emojiSbtoUtflists) {
			if (str.equalsIgnoreCase(strings[1])) {
				output = strings[0];
				break;
			}
		}

		return output;
	}

	/**
	 * Maps a key to its resource code, ignoring case. The result is null when str is not a key,
	 * including when it is already a resource code.
	 */
	public String UfttoSb(String str) {
		String output = null;

		for (String[] strings : emojiSbtoUtflists) {
			if (str.equalsIgnoreCase(strings[0])) {
				output = strings[1];
				break;
			}
		}
		return output;
	}
}
