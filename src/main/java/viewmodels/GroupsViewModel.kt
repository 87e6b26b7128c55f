package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.SingleLiveEvent
import kotlinx.coroutines.launch
import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.http.result.Result
import uistate.FailureState
import uistate.LoadingState
import uistate.SuccessState

/** The product catalogs behind the groups screen (kept in the product module's repository). */
class GroupsViewModel : ViewModel() {
    /** The catalogs' state: loading, then loaded or failed. */
    @JvmField
    val groups = SingleLiveEvent()

    /** The number the groups are shown for; fetches the catalogs (the same for every number). */
    fun setPhoneNumber(phoneNumber: String?) {
        // LoadingState is set before the launch, so observers see it even if the fetch returns at
        // once.
        groups.setEvent(LoadingState)
        viewModelScope.launch {
            // phoneNumber is not read; every call fetches the catalogs again. A failure without a
            // message gives an empty text.
            when (val result = RefillSdk.instance.productModule.service.getCatalogs()) {
                is Result.Success -> groups.setEvent(SuccessState(result.body))
                is Result.Failure -> groups.setEvent(FailureState(result.errorMessage ?: "", result.errorType))
            }
        }
    }
}
