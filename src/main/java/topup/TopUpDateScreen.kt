package topup

import text.translate

/**
 * The screen where a scheduled top-up's date is chosen.
 */
class TopUpDateScreen {
    /** Its CMS texts. */
    object Copy {
        /**
         * Getters, not stored values: each read looks the text up again, so a changed language or
         * text shows at once.
         */
        val titleText: String
            get() = translate("_4.4_LabelDate")

        val buttonText: String
            get() = translate("_4.4_ButtonSelectDate")
    }
}
