package fullscreen

/**
 * Marks a screen drawn under the toolbar: the toolbar is hidden and its height is not added to
 * the top inset.
 */
interface FullscreenFragment
