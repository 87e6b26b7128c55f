/*
 * Runs execute() while holding a semaphore permit, waiting for a free permit first, running the
 * blocking work interruptibly and releasing the permit in finally.
 */
package app.throttle

import config.ActionConfig
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuard(
    val scope: ActionSource,
    val dispatcher: ActionConfig,
    val semaphore: Semaphore,
    val permits: Int
) : SuspendAction {
    override suspend operator fun invoke(): ActionResult {
        // Acquiring before the try means that a cancellation while waiting never releases a permit
        // that was not taken.
        semaphore.acquire()
        try {
            // The blocking work runs interruptibly while the permit is held
            return runInterruptible {
                execute()
            }
        } finally {
            semaphore.release()
        }
    }
}
