package screens

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import se.obrotra.refill.presentation.activity.MainActivity
import se.obrotra.refillsdk.RefillSdk

/**
 * MainActivity's start, off the main thread: fetches the CMS medias (the images the screens show,
 * their header backgrounds among them) into the SDK's content store.
 */
class MainActivityLaunch(private val activity: MainActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the fetch's effect on the SDK's content store matters here; its return value is not
        // read.
        RefillSdk.instance.contentModule.service.getMedias()
    }
}
