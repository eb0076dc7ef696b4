/*
 * Converts message text into a SpannableStringBuilder in which emoji and emoticon codes are drawn
 * as images. expression2String calls showExpression, which runs three passes over one builder. The
 * first handles Unicode emoji matched by EmojiDisplay, and the second handles custom emoticons
 * matched by EmojiFilter and looked up by Chinese or English name. The third resolves "/[name]"
 * codes to drawable resources by name. An exception in these passes falls back to the plain text
 * with no images. The shared instance holds start, an offset added to every match position.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.sj.emoji.EmojiDisplay;
import com.evvonex.im.keyboard.common.filter.EmojiFilter;
import com.evvonex.reclib_vrv.VrvExpressions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionsParser {
    private static ExpressionsParser mParser = new ExpressionsParser();
    /**
     * Offset at which matching begins, added back to match positions; nothing here changes it from
     * 0, so whole strings are scanned.
     */
    private int start = 0;

    public static ExpressionsParser getInstance() {
        return mParser;
    }

    private ExpressionsParser() {
    }

    /**
     * Returns true whenever either getMatcher call returns a non-null Matcher. No find() runs, so
     * the result depends only on when those helpers return null.
     */
    public boolean isContainsExpressions(String text) {
        Matcher matcher = EmojiDisplay.getMatcher(
                text.substring(start, text.length()));
        Matcher matcher1 = EmojiFilter.getMatcher(
                text.substring(start, text.length()));
        if (matcher != null || matcher1 != null) {//普通emoji
            return true;
        } else {
            return false;
        }
    }
    public SpannableStringBuilder expression2String(String parseMsg,Context mContext,int textSize) {
        try {
            return showExpression(parseMsg,mContext,textSize);
        } catch (Exception e) {
            VrvLog.e("--->解析表情Exception："+e.toString());
        }
        // Reached only after an exception; spans set before the failure are discarded.
        return new SpannableStringBuilder(parseMsg);
    }

    private SpannableStringBuilder showExpression(String input,Context mContext,int txtsize) {
        SpannableStringBuilder spannableStringBuilder = null;
        // Null or empty input gives an empty builder rather than an exception.
        if (TextUtils.isEmpty(input)) {
            spannableStringBuilder = new SpannableStringBuilder("");
        } else {
            spannableStringBuilder = new SpannableStringBuilder(input);
            Resources res = mContext.getResources();
            // The passes run in a fixed order: emoji, then custom emoticons, then "/[name]" codes.
            // syspic2Html only sets spans and leaves the text as it is.
            parseEmo(mContext, input, spannableStringBuilder, res,txtsize);
            parseCustom(mContext, input, spannableStringBuilder, res,txtsize);
            spannableStringBuilder = syspic2Html(spannableStringBuilder, mContext,txtsize);
        }
        return spannableStringBuilder;
    }

    /**
     * 解析emo表情
     */
    private void parseEmo(Context mContext,String input, SpannableStringBuilder spannableStringBuilder, Resources res,int textSize) {
        Matcher matcher = EmojiDisplay.getMatcher(
                input.substring(start, input.length()));

        if (matcher != null) {
            while (matcher.find()) {
                // The first code point of the match becomes lowercase hex, so U+1F600 becomes
                // "1f600", which is then looked up in resource group 1.
                String ehex = Integer.toHexString(
                        Character.codePointAt(matcher.group(), 0));

                int emoticonId = VrvExpressions.getInstance(mContext)
                        .getResIdByName(1,
                        ehex);

                // An ID of 0 or below means no image, and the match stays as plain text.
                if (emoticonId > 0)
                    EmojiFilter.emoticonDisplay(mContext
                            , spannableStringBuilder,
                            emoticonId,
                            textSize,
                            start + matcher.start(),
                            start + matcher.end());
            }
        }
    }

    /**
     * 解析自定义表情
     */
    private void parseCustom(Context mContext, String input, SpannableStringBuilder spannableStringBuilder, Resources res,int textSize) {
        Matcher matcher1 = EmojiFilter.getMatcher(
                input.substring(start, input.length()));

        if (matcher1 != null) {
            while (matcher1.find()) {
                String mdata = matcher1.group();
                int emoticonId = 0;
                // Chinese-style names are looked up in group 2 and English ones in group 4. A
                // match of neither kind keeps ID 0 and is skipped.
                if (RegExpValidatorUtils.isZhCustomEmoticon(mdata)) {
                    emoticonId = VrvExpressions.getInstance(mContext)
                            .getResIdByName(2, mdata);
                } else if (RegExpValidatorUtils.isEnCustomEmoticon(mdata)) {
                    emoticonId = VrvExpressions.getInstance(mContext)
                            .getResIdByName(4, mdata);
                }

                if (emoticonId > 0)
                    EmojiFilter.emoticonDisplay(mContext,
                            spannableStringBuilder,
                            emoticonId,
                            textSize,
                            start + matcher1.start(),
                            start + matcher1.end());
            }
        }
    }

    private SpannableStringBuilder syspic2Html(SpannableStringBuilder ssb, Context context, int textSize) {
        // Matches "/[" followed by the shortest text up to "]". For example, "/[smile]" yields
        // "smile", which is looked up as a drawable in the app package. An unknown name resolves
        // to 0, which gets no span.
        String keyword = "\\/\\[(.*?)\\]";
        Pattern p_emotion = Pattern.compile(keyword);
        Resources res = context.getResources();
        Matcher matcher = p_emotion.matcher(ssb);
        while (matcher.find()) {
            String key = matcher.group();// 获取字符串
            try {
                int resid = res.getIdentifier(
                        key.substring(key.indexOf("[") + 1, key.lastIndexOf("]")),
                        "drawable", context.getPackageName());
                ImageSpan span = buildExpressionSpan(context, resid,
                        textSize);
                if (span != null) {
                    // The span covers the whole "/[name]" code, so the image is drawn over that
                    // text.
                    ssb.setSpan(span, matcher.start(), matcher.end(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // An exception ends the scan and returns the builder with the spans set so far.
                return ssb;
            }
        }
        return ssb;
    }

    private ImageSpan buildExpressionSpan(Context context, int resID,
                                                 int textSize) {
        ImageSpan span = null;

        // A null context or a resource ID of 0 gives no span.
        if (context == null || resID == 0)
            return null;

        Drawable drawalbe;
        int iconHeight;
        int iconWidth;

        drawalbe = Utils.getDrawable(context, resID);

        if (drawalbe == null) return null;

        // A textSize of 0 or below keeps the drawable's own size; otherwise the icon is textSize
        // pixels square.
        if (textSize <= 0) {
            iconHeight = drawalbe.getIntrinsicHeight();
            iconWidth = drawalbe.getIntrinsicWidth();
        } else {
            iconHeight = iconWidth = textSize;
        }

        // The left edge is inset by 4 and the bottom raised by 4. With textSize 40, the bounds are
        // (4,0)-(40,36), a 36 by 36 image.
        drawalbe.setBounds(4, 0, iconWidth, iconHeight - 4);

        span = new ImageSpan(drawalbe);

        return span;
    }

}
