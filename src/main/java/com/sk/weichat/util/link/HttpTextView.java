package com.sk.weichat.util.link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/**
 * A text view whose web addresses can be tapped; a tap opens the address. A tap that ends a long
 * press (see {@link #setLongClick(boolean)}) opens nothing.
 */
public class HttpTextView extends AppCompatTextView {
    private boolean mLongClick;

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text (keeping its spans) with every web address in it made tappable. */
    public void setUrlText(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        boolean found = false;
        while (matcher.find()) {
            final String url = matcher.group();
            builder.setSpan(new UrlSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        setText(builder);
        if (found) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Marks that a long press is under way (true) or over (false). */
    public void setLongClick(boolean longClick) {
        mLongClick = longClick;
    }

    private class UrlSpan extends ClickableSpan {
        private final String url;

        UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (mLongClick) {
                mLongClick = false;
                return;
            }
            String address = url.contains("://") ? url : "http://" + url;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no browser on the device
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
