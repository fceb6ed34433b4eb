package com.dallevo.wiiwork.util;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the web addresses in a text clickable; a click opens the address in the browser.
 */
public class TextLinkifier {

    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-.,@?^=%&:/~+#]*[\\w\\-@?^=%&/~+#])?");

    private TextLinkifier() {
    }

    public static SpannableString linkify(String text) {
        // Null text becomes an empty span with no links.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null) {
            return span;
        }
        Matcher m = URL.matcher(text);
        while (m.find()) {
            final String url = m.group().startsWith("www.") ? "http://" + m.group() : m.group();
            // The span covers exactly the matched characters, and EXCLUSIVE_EXCLUSIVE keeps text
            // typed at its edges out of the link.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The widget's context need not be an activity; NEW_TASK lets startActivity
                    // run from any context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
