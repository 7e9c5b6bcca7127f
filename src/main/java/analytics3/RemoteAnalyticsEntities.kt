/*
 * Supplies analytics events by casting the repository's collection to the library's event type.
 */
package analytics3

import analytics.EventProvider
import com.fz.analysis.entity.EventData as AnalyticsEvent
import com.jalrirex.framework.remote.model.AnalyticsEventRepository

class RemoteAnalyticsEntities: EventProvider {
    @Suppress("UNCHECKED_CAST")
    override fun getEvents(): Collection<AnalyticsEvent> {
        // The cast checks no elements, so an element of another type fails only where it is used.
        return AnalyticsEventRepository.getInstance().getEvents() as Collection<AnalyticsEvent>
    }
}
