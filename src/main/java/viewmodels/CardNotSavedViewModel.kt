package viewmodels

import android.app.Application
import app.refill.OrderViewModel

/** The top-up without a saved card: the portal takes the card and pays the order. */
class CardNotSavedViewModel(application: Application) : OrderViewModel(application)
