/*
 * Spreads a short label over a fixed number of character widths by putting one ideographic space
 * between characters and stretching each space horizontally, so the gaps together fill the missing
 * width.
 */
package com.dalriren.app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;

/**
 * 标签两端对齐：把文字撑满 widthInChars 个字宽（字间插入按比例缩放的空白）
 */
public class AlignedTextUtils {

    public static SpannableStringBuilder justifyString(String text, int widthInChars) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null || text.isEmpty()) {
            return builder;
        }
        int gaps = text.length() - 1;
        // A single character, or text already at least widthInChars long, is returned as is.
        if (gaps == 0 || text.length() >= widthInChars) {
            return builder.append(text);
        }
        // 一个全角空格宽 1 字；每个间隔分到 (widthInChars - 字数) / 间隔数 个字宽
        float scale = (float) (widthInChars - text.length()) / gaps;
        // Example: "姓名" at width 4 gives one gap and scale (4 - 2) / 1 = 2, so the space spans two
        // character widths.
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i < gaps) {
                int start = builder.length();
                builder.append("\u3000");
                builder.setSpan(new ScaleXSpan(scale), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
