/*
 * Builds spannable text for a TextView by chaining plain segments with clickable, coloured
 * segments that have no underline. The builder never sets itself on the view, so the caller must
 * pass the finished result to setText.
 */
package com.oblabex.renter.helper;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.oblabex.renter.common.utils.RouterUtil;

//关键字高亮，可点击
public class LinkTextBuilder extends SpannableStringBuilder {
    private final TextView textView;

    public LinkTextBuilder(TextView textView) {
        this.textView = textView;
    }

    @ColorInt
    private int resolveColor(@ColorRes int color) {
        return ContextCompat.getColor(textView.getContext(), color);

    }

    public LinkTextBuilder appendText(CharSequence text) {
        this.append(text);
        return this;
    }

    public LinkTextBuilder appendLink(final CharSequence text, @ColorRes final int colorRes, final View.OnClickListener listener) {
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // each link segment sets it.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour resource is resolved through the TextView's context every time the
                // span draws, replacing the default link colour.
                ds.setColor(resolveColor(colorRes));

                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.append(spannableString);
        return this;
    }

    public LinkTextBuilder appendRouteLink(final CharSequence text, @ColorRes final int colorRes, final String routeUrl) {
        // A click opens routeUrl through RouterUtil, using the context of the clicked view.
        this.appendLink(text, colorRes, v -> RouterUtil.commonRouter(v.getContext(), routeUrl, ""));
        return this;
    }
}
