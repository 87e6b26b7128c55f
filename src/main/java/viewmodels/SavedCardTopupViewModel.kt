package viewmodels

import android.app.Application
import app.refill.OrderViewModel

/** The saved-card top-up: an order (or an automatic top-up) paid with the customer's card. */
class SavedCardTopupViewModel(application: Application) : OrderViewModel(application)
