package uistate

import se.obrotra.refillsdk.http.result.ErrorType

/** The state of a screen's data, as its view model reports it. */
sealed class UiState

/** The data is being fetched. */
object LoadingState : UiState()

/** The data has arrived. */
class SuccessState(@JvmField val data: Any?) : UiState()

/** The fetch failed; message is the text to show. */
class FailureState(@JvmField val message: String, @JvmField val errorType: ErrorType?) : UiState()
