package screens

import app.support.CallbackDispatcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import se.obrotra.refill.presentation.activity.StartActivity
import startup.StartViewModel

/**
 * StartActivity's start: hands each state of the start-up check to the start case of
 * CallbackDispatcher, which opens MainActivity on success or shows the failure.
 */
class StartActivityLaunch(private val activity: StartActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws a ClassCastException if the activity's view model is not a
        // StartViewModel.
        val viewModel = activity.viewModel.value as StartViewModel
        val dispatcher = CallbackDispatcher(16, activity)
        // Collecting a StateFlow never completes, so this runs until the scope is cancelled; the
        // first state, LoadingState included, also goes to the dispatcher.
        viewModel.state.collect { dispatcher.invoke(it) }
    }
}
