package image

import coil.request.ImageRequest
import se.obrotra.refill.presentation.activity.MainActivity

/**
 * Listens to the header background load of the activity.
 */
class BackgroundImageListener(val activity: MainActivity) : ImageRequest.Listener
