package app.phone

import app.extensions.refillContext
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

/**
 * Returns the service result directly.
 */
suspend fun MyNumberDetailFragment.loadOrdersSuspend(
    phone: Phone
) = refillContext.refillModule.orderService.getOrders(phone)
