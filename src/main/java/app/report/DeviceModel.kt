/*
 * Marker type for the device section of a reported EventModel.
 */
package app.report

interface DeviceModel
