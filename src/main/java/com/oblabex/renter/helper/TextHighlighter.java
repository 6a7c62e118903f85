/*
 * Formats TextViews in two ways: for comma-separated text, everything after the first part is
 * shrunk to 80 percent, and occurrences of a keyword are coloured orange. findMatchIndices
 * supplies the match start positions that both highlighting methods turn into colour spans.
 * setStyledText combines the size and colour steps and falls back to setHighlightText when the
 * text has no comma.
 */
package com.oblabex.renter.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.List;

public class TextHighlighter {

    public static void setStyledText(Context context, TextView textView, String keyword, String text) {
        // Commas are replaced by single spaces, so positions in text and fullText line up. For
        // example, "12,m2" becomes "12 m2", with center = 0 + 2 = 2 and end = 5, so " m2" renders
        // at 80 percent.
        if (text.contains(",")) {
            String[] parts = text.split(",");
            String fullText = text.replace(",", " ");
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);

            int center = fullText.indexOf(parts[0]) + parts[0].length();
            int end = fullText.length();
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            builder.setSpan(sizeSpan, center, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Matching runs on fullText, so a keyword that contains a comma never matches here.
            List indexs = findMatchIndices(keyword, fullText);
            int color = ContextCompat.getColor(context, R.color.orange);
            int len = indexs.size();
            for (int i = 0; i < len; i++) {
                // Each colour span covers keyword.length() characters starting from a recorded
                // index.
                builder.setSpan(new ForegroundColorSpan(color), (Integer) indexs.get(i), (Integer) indexs.get(i) + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(builder);

        } else {

            setHighlightText(context, textView, keyword, text);
        }


    }

    public static void setSuffixSmallText(TextView textView, String text) {
        // Applies the same size step as setStyledText without any colouring; text with no comma is
        // shown unchanged.
        if (text.contains(",")) {
            String[] parts = text.split(",");
            String fullText = text.replace(",", " ");
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);

            int center = fullText.indexOf(parts[0]) + parts[0].length();
            int end = fullText.length();
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            builder.setSpan(sizeSpan, center, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(text);
        }

    }


    public static ArrayList<Integer> findMatchIndices(String keyword, String text) {
        ArrayList indices = new ArrayList();
        // An empty keyword, empty text, or a keyword longer than the text gives an empty list.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(text) && keyword.length() <= text.length()) {
            int offset = 0;

            while (true) {
                int index = text.indexOf(keyword, offset);
                if (index == -1) {
                    LogUtils2.logDebug("TextViewHelper", indices.toString());
                    return indices;
                }

                LogUtils2.logDebug("TextViewHelper", index + "index");
                indices.add(index);
                // offset grows by one per match instead of jumping past it. Tracing "abab" with
                // "ab": the search from 0 finds 0, the search from 1 finds 2, then the rest after
                // index 4 is empty, so [0, 2] is returned.
                ++offset;
                String leaveStr = text.substring(index + keyword.length());
                LogUtils2.logDebug("TextViewHelper", text + "full_text");
                LogUtils2.logDebug("TextViewHelper", leaveStr + "leaveStr");
                LogUtils2.logDebug("TextViewHelper", keyword + "highlight_text");
                // The loop continues only while the text after the current match still contains
                // the keyword and offset stays inside the text.
                if (leaveStr.indexOf(keyword) != -1 && offset <= text.length() - 1) {
                    continue;
                }

                LogUtils2.logDebug("TextViewHelper", indices.toString());
                return indices;
            }
        } else {
            return indices;
        }
    }


    public static void setHighlightText(Context context, TextView textView, String keyword, String text) {
        List indexs = findMatchIndices(keyword, text);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = ContextCompat.getColor(context, R.color.orange);
        int len = indexs.size();
        for (int i = 0; i < len; i++) {
            builder.setSpan(new ForegroundColorSpan(color), (Integer) indexs.get(i), (Integer) indexs.get(i) + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(builder);
    }


}
