/*
 * Marker type for the optional log section of an EventModel.
 */
package app.report

interface LogModel
