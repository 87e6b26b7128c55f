package content

/**
 * The set-up of a screen's list that processData may change: the default margins of its rows
 * (left, top, right, bottom), 0 unless set.
 */
class ContentType {
    /**
     * Each margin stays 0 unless processData sets it.
     */
    var paddingLeft: Int = 0
    var paddingTop: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0
}
