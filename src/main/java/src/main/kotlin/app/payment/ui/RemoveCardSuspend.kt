package app.payment.ui

import extensions.*

suspend fun ExistingPaymentCardFragment.removeCardSuspend() = refillSdk().refillModule.cardRegistrationService.removeCard()
