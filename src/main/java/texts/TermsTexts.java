package texts;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import app.extensions.Extensions;

import se.obrotra.refillsdk.RefillSdk;
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement;

/**
 * The CMS text section of the terms screens.
 */
public final class TermsTexts {
    public static final TermsTexts INSTANCE = new TermsTexts();

    private TermsTexts() {}

    /**
     * The session's agreements as one text: each agreement's CMS name, in the colour and linked to
     * its URL (the terms update screen).
     */
    public CharSequence agreementsText(Integer color) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Agreement agreement : RefillSdk.getInstance().getRefillModule().getRepository().getAgreements()) {
            String key = agreement.getContentServiceValue();
            // Without a CMS key the URL stands as the name; an agreement with neither key nor URL
            // is left out.
            String name = key != null ? Extensions.localized(this, key) : agreement.getUrl();
            if (name == null) {
                continue;
            }
            // The newline goes only between names, so skipped agreements leave no blank lines.
            if (text.length() > 0) {
                text.append("\n");
            }
            int start = text.length();
            text.append(name);
            if (agreement.getUrl() != null) {
                // Both spans cover just this name, from start to the current end; exclusive, so
                // names appended later do not join them.
                text.setSpan(new URLSpan(agreement.getUrl()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != null) {
                text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
