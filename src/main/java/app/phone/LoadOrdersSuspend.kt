/*
 * Fetches one phone's orders through the refill SDK's order service.
 */
package app.phone

import app.extensions.refillSdk
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

suspend fun MyNumberDetailFragment.loadOrdersSuspend(
    phone: Phone
) = refillSdk.refillModule.orderService.getOrders(phone)
