/*
 * Supplies a collection of EventData items for callers to read.
 */
package analytics

import com.fz.analysis.entity.EventData

/**
 * 提供一组事件数据。
 */
interface EventProvider {
    fun getEvents(): Collection<EventData>
}
