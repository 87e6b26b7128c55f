package events

/** What the start-up check found about the saved session. */
sealed class StartUpEvent {
    /** No session. */
    class NoneEvent : StartUpEvent()

    /** Logged in; the session holds the customer's agreements. */
    class NoneWithAgreementsEvent : StartUpEvent()

    /** Logged in with a temporary PIN that must be replaced. */
    class PasswordUpdateRequiredEvent : StartUpEvent()

    /** Logged in. */
    class AuthenticatedEvent : StartUpEvent()
}
