package startup

import androidx.lifecycle.viewModelScope
import events.FailureEvent
import events.StartUpEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import uistate.FailureState
import uistate.LoadingState
import uistate.SuccessState
import uistate.UiState
import viewmodel.StartupViewModel

/**
 * StartActivity's view model: runs the start-up check once and states the root screen MainActivity
 * opens ("startup_result": 1 login, 2 sign-up, 3 home, 4 my numbers), or the check's failure.
 */
class StartViewModel : StartupViewModel() {

    /**
     * Null is matched first and FailureEvent before the start-up events; any event not matched
     * above, whatever its type, gives 3.
     */
    val state: StateFlow<UiState> = initialDataFetchedEvent
        .map { event ->
            when (event) {
                // No event yet means the check is still running.
                null -> LoadingState
                is FailureEvent -> FailureState(event.message, event.errorType)
                // No session: the log-in. A temporary PIN: logging in with it leads on to the PIN
                // change.
                is StartUpEvent.NoneEvent, is StartUpEvent.PasswordUpdateRequiredEvent -> SuccessState(1)
                // Logged in, with agreements or without.
                else -> SuccessState(3)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState)

    init {
        // Runs after state is built, in declaration order, so state already follows
        // initialDataFetchedEvent when the fetch begins; SharingStarted.Eagerly keeps it following
        // with no collector.
        fetchStartupData()
    }
}
