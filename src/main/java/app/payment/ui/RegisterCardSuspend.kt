package app.payment.ui

import android.content.Context
import extensions.*
import app.sdk.*

suspend fun AddPaymentCardFragment.registerCardSuspend(context: Context) = refillSdk().refillModule.cardRegistrationService.registerCard(context)
