/*
 * An EventPublisher with no members of its own.
 */
package inject;

import events.EventPublisher;

public final class EmptyComponent implements EventPublisher {
}
