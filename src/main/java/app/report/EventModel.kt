/*
 * Read-only report event holding a timestamp, a type, app and device parts, and an optional log.
 */
package app.report

class EventModel(
    val timestamp: Long,
    val type: String,
    val app: AppModel,
    val device: DeviceModel,
    val log: LogModel?
)
