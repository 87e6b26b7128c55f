/*
 * Holds the refill module's client-side state. Session lists live in memory, while the customer
 * and the events are persisted through the preference manager. Mutators build new lists or objects
 * and then reassign the property, so writes to customer and events pass through their custom
 * setters and are saved. Phone, order and subscription data all sit inside the stored customer's
 * phones, so those updates have no effect while no customer is stored.
 * validateAuthorizationDataIntegrity is meant to run before authorized calls, and
 * invalidateSession clears session data either directly or through
 * invalidateSessionOnUnauthorized.
 */
package se.obrotra.refillsdk.modules.refill.repository

import android.util.Log
import se.obrotra.refillsdk.modules.refill.config.RefillModuleConfig
import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getDefaultErrorMessage
import se.obrotra.refillsdk.http.result.triggerGlobalErrorListener
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.Event
import se.obrotra.refillsdk.modules.refill.entity.schema.Invite
import se.obrotra.refillsdk.modules.refill.entity.schema.Order
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import se.obrotra.refillsdk.modules.refill.entity.schema.Voucher

/**
 * isTestMode only affects validateAuthorizationDataIntegrity, which then returns null without
 * checking the customer.
 */
internal class RefillRepository(
    private val config: RefillModuleConfig,
    private val preferenceManager: SharedPreferencesManager,
    private val isTestMode: Boolean = false
) {
    // In-memory storage
    var vouchers: List<Voucher> = mutableListOf()
        internal set

    var agreements: List<Agreement> = mutableListOf()
        internal set

    /**
     * There is no backing field: each read loads the list from preferences and each write stores
     * it, so changing items of a read list is saved only when the list is assigned back.
     */
    var events: List<Event>
        internal set(value) {
            preferenceManager.setList(PREF_KEY_EVENTS, value)
        }
        get() {
            // An empty list stands in when nothing has been stored yet.
            return preferenceManager.getList(PREF_KEY_EVENTS) ?: listOf()
        }

    var orderStatuses: List<OrderStatus> = mutableListOf()
        internal set

    var anonymousOrderStatuses: List<OrderStatus> = mutableListOf()
        internal set

    var anonymousSubscriptions: List<Subscription> = mutableListOf()
        internal set

    var bonusStatuses: List<String> = mutableListOf()
        internal set

    var invite: Invite? = null
        internal set

    var customer: Customer?
        get() {
            return preferenceManager.getObject(PREF_KEY_CUSTOMER)
        }
        /**
         * Assigning back after apply is what makes the customer mutators below persist their
         * changes.
         */
        internal set(value) {
            preferenceManager.setObject(PREF_KEY_CUSTOMER, value)
        }

    /**
     * Returns the `failure` object in case the state does not satisfy the condition for authorized sessions, `null` otherwise.
     *
     * @param tag The tag used for logging
     *
     * @return `Result.Failure`
     */
    internal fun validateAuthorizationDataIntegrity(tag: String): Result.Failure? {
        if (isTestMode) {
            return null
        }

        // A null token covers two cases, no stored customer or a customer without a session, and
        // the message below tells them apart.
        customer?.sessionToken ?: run {
            val errorMessage = if (customer == null) {
                "Customer does not exist"
            } else {
                "Customer isn't logged in"
            }

            if (config.enableLog) {
                Log.e(tag, "$errorMessage, ErrorType.UNAUTHORIZED will be thrown. Check for data integrity before calling this method!")
            }
            // The failure is built locally with code 401 and also reported to the global error
            // listener, so callers can handle it like a server-side unauthorized response.
            val error = Result.Failure(
                errorMessage = ErrorType.UNAUTHORIZED.getDefaultErrorMessage(),
                developerMessage = "$errorMessage. Error was generated before attempting to make a call",
                errorCode = 401,
                errorType = ErrorType.UNAUTHORIZED
            )
            triggerGlobalErrorListener(error.errorType, error.errorMessage)
            return error
        }

        return null
    }

    /**
     * Callers can pass any failure; only UNAUTHORIZED ones trigger a session reset that keeps the
     * customer.
     */
    internal fun invalidateSessionOnUnauthorized(result: Result.Failure) {
        if (result.errorType == ErrorType.UNAUTHORIZED) {
            invalidateSession()
        }
    }

    /**
     * With clearCustomer false the customer stays stored without sessionToken and phones; with
     * true it is removed entirely. Anonymous order statuses and anonymous subscriptions are left
     * untouched either way.
     */
    internal fun invalidateSession(clearCustomer: Boolean = false) {
        if (!clearCustomer) {
            customer = customer?.apply {
                sessionToken = null
                phones = null
            }
        } else {
            this.customer = null
        }

        orderStatuses = listOf()
        bonusStatuses = listOf()
        events = listOf()
        invite = null
        vouchers = listOf()
        agreements = listOf()
    }

    /**
     * Example: the stored customer has phones [A] and the incoming one has [B]. keepPhones true
     * stores the incoming customer with [A] (null if none was stored), and false stores it with
     * [B].
     */
    internal fun setCustomer(customer: Customer, keepPhones: Boolean = true) {
        // Optionally keep the phones of the stored customer
        val phones = if (keepPhones) this.customer?.phones else customer.phones
        this.customer = customer.copy(phones = phones)
    }

    /**
     * Upsert by id that keeps the item's position: for [s1, s2, s3] and an updated s2, the index
     * is 1, the filtered list is [s1, s3], and inserting at 1 gives [s1, s2', s3]. A new id is
     * appended, since lastIndex + 1 equals the size.
     */
    internal fun addOrUpdateAnonymousSubscription(subscription: Subscription) {
        val anonymousSubscriptions = mutableListOf<Subscription>()
        val index = this.anonymousSubscriptions.indexOfFirst { mutableSubscription ->  mutableSubscription.id == subscription.id  }
        anonymousSubscriptions.addAll(this.anonymousSubscriptions.filter { it.id != subscription.id })
        anonymousSubscriptions.add(if (index == -1) anonymousSubscriptions.lastIndex + 1 else index, subscription)
        this.anonymousSubscriptions = anonymousSubscriptions
    }

    /**
     * The order goes under the phone whose phoneNumber matches it. If no phone matches,
     * updatedPhone stays null and the order is not stored.
     */
    internal fun addOrUpdateOrder(order: Order) {
        val existingPhone = customer?.phones?.find { it.phoneNumber == order.phoneNumber }

        // Removing any order with the same id and then appending replaces it, but moves it to the
        // end of the list.
        val orders = existingPhone?.orders?.filter { it.id != order.id }?.toMutableList()
        orders?.add(order)

        // When the phone has no orders list, a new list holding only this order is used.
        val updatedPhone = existingPhone?.copy(orders = orders ?: mutableListOf(order))
        // The updated phone is re-added after the others, so it moves to the end of the phone
        // list.
        val updatedPhones = customer?.phones?.filter { it.phoneNumber != order.phoneNumber }?.toMutableList()
        if (updatedPhone != null) {
            updatedPhones?.add(updatedPhone)
        }

        customer = customer?.apply {
            phones = updatedPhones
        }
    }

    /**
     * Same position-keeping upsert as for anonymous subscriptions, keyed on refillOrderId, on the
     * list chosen by isAnonymous.
     */
    internal fun addOrUpdateOrderStatus(orderStatus: OrderStatus, isAnonymous: Boolean) {
        val orderStatuses = mutableListOf<OrderStatus>()
        val mOrderStatuses = if (isAnonymous) anonymousOrderStatuses else this.orderStatuses
        val index = mOrderStatuses.indexOfFirst { mutableOrderStatus ->  mutableOrderStatus.refillOrderId == orderStatus.refillOrderId  }
        orderStatuses.addAll(mOrderStatuses.filter { it.refillOrderId != orderStatus.refillOrderId })
        orderStatuses.add(if (index == -1) orderStatuses.lastIndex + 1 else index, orderStatus)

        if (isAnonymous) {
            anonymousOrderStatuses = orderStatuses
        } else {
            this.orderStatuses = orderStatuses
        }
    }

    /**
     * Upsert by id that keeps the phone's position. Null buckets, orders or subscriptions on the
     * incoming phone fall back to the stored phone's values, so a phone sent without them keeps
     * its nested data.
     */
    internal fun addOrUpdatePhone(phone: Phone) {
        val updatedPhones = mutableListOf<Phone>()
        val phones = customer?.phones
        val existingPhone = phones?.find { it.id == phone.id }
        val index = phones?.indexOfFirst { it.id == phone.id } ?: -1
        updatedPhones.addAll(phones?.filter { it.id != phone.id } ?: listOf())
        updatedPhones.add(
            if (index == -1) updatedPhones.lastIndex + 1 else index,
            phone.copy(
                buckets = phone.buckets ?: existingPhone?.buckets,
                orders = phone.orders ?: existingPhone?.orders,
                subscriptions = phone.subscriptions ?: existingPhone?.subscriptions
            )
        )
        // With no stored customer this assigns null and nothing is saved.
        customer = customer?.apply {
            this.phones = updatedPhones
        }
    }

    /**
     * Replaces the whole phone list: stored phones missing from the input are dropped, and nested
     * fields fall back to the stored values as in addOrUpdatePhone.
     */
    internal fun addOrUpdatePhones(phones: List<Phone>) {
        val updatedPhones = phones.map { mPhone ->
            val existingPhone = customer?.phones?.find { it.id == mPhone.id }
            mPhone.copy(
                buckets = mPhone.buckets ?: existingPhone?.buckets,
                orders = mPhone.orders ?: existingPhone?.orders,
                subscriptions = mPhone.subscriptions ?: existingPhone?.subscriptions
            )
        }
        customer = customer?.apply {
            this.phones = updatedPhones
        }
    }

    /**
     * A subscription whose phoneId matches no stored phone is ignored. Otherwise it is upserted in
     * place and saved through addOrUpdatePhone, which also keeps the phone's position.
     */
    internal fun addOrUpdateSubscription(subscription: Subscription) {
        val phone = customer?.phones?.find { it.id == subscription.phoneId }
        phone?.let {
            val subscriptions = mutableListOf<Subscription>()
            val index = it.subscriptions?.indexOfFirst { mutableSub ->  mutableSub.id == subscription.id  } ?: -1
            subscriptions.addAll(it.subscriptions?.filter { sub -> sub.id != subscription.id } ?: listOf())
            subscriptions.add(if (index == -1) subscriptions.lastIndex + 1 else index, subscription)
            addOrUpdatePhone(it.copy(subscriptions = subscriptions))
        }
    }

    internal fun deleteAnonymousSubscription(id: String) {
        anonymousSubscriptions = anonymousSubscriptions.filter { it.id != id }
    }

    /**
     * A stored customer with null phones ends up with an empty list.
     */
    internal fun deletePhone(phoneId: String) {
        customer = customer?.apply {
            phones = phones?.filter { it.id != phoneId } ?: listOf()
        }
    }

    /**
     * Only the first phone holding the id is changed, because the return ends the search.
     */
    internal fun deleteSubscription(id: String) {
        val phones = customer?.phones ?: return
        for (phone in phones) {
            val subscriptions = phone.subscriptions ?: continue
            for (subscription in subscriptions) {
                if (subscription.id == id) {
                    addOrUpdatePhone(phone.copy(subscriptions = subscriptions.filter { it.id != id }))
                    return
                }
            }
        }
    }

    /**
     * The getter loads the events from preferences, so the flag changes reach storage only through
     * the reassignment at the end.
     */
    fun setEventRead(eventId: String, isRead: Boolean) {
        val events = this.events
        events.forEach {
            if (it.id == eventId) it.isRead = isRead
        }
        this.events = events
    }

    /**
     * Orders are matched to phones by phoneNumber. A phone with no matching orders keeps its
     * existing orders instead of being cleared.
     */
    internal fun setOrders(orders: List<Order>) {
        val updatedPhones = customer?.phones?.map { mPhone ->
            mPhone.copy(
                orders = with(orders.filter { it.phoneNumber == mPhone.phoneNumber }) {
                    if (isEmpty()) mPhone.orders else this
                }
            )
        }
        customer = customer?.apply {
            phones = updatedPhones
        }
    }

    /**
     * Unlike setOrders, each phone gets exactly the subscriptions with its id, so a phone with
     * none ends up with an empty list.
     */
    internal fun setSubscriptions(subscriptions: List<Subscription>) {
        val updatedPhones = customer?.phones?.map { mPhone ->
            mPhone.copy(subscriptions = subscriptions.filter { it.phoneId == mPhone.id })
        }
        customer = customer?.apply {
            phones = updatedPhones
        }
    }

    /**
     * Read flags carry over by id only from false to true. An event the new list already marks
     * read stays read, and stored events absent from the new list are dropped.
     */
    internal fun setupEvents(events: List<Event>) {
        // Keep read operations in local storage
        val oldEvents = this.events
        val localReadEvents = oldEvents.filter { it.isRead }
        events.forEach { event ->
            if (localReadEvents.find { it.id == event.id } != null) {
                event.isRead = true
            }
        }
        this.events = events
    }

    /**
     * The matching agreement is replaced by the passed one with needsApproval set to false. If no
     * agreementId matches, the list is unchanged.
     */
    internal fun approveAgreement(agreement: Agreement) {
        agreements = agreements.map {
            if (it.agreementId == agreement.agreementId) {
                agreement.copy(needsApproval = false)
            } else {
                it
            }
        }
    }

    companion object {
        const val FILE_KEY: String = "se.obrotra.refillsdk.refill.repository.SAVED_PREFERENCES"
        private const val PREF_KEY_CUSTOMER = "PREF_KEY_CUSTOMER"
        private const val PREF_KEY_EVENTS = "PREF_KEY_READ_EVENTS"
    }
}
