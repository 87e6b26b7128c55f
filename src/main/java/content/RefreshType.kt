package content

/**
 * How a screen's recycler is refreshed.
 */
enum class RefreshType {
    /**
     * The only kind there is, so every refresh request passes ALL.
     */
    ALL
}
