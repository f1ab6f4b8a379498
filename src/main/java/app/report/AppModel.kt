/*
 * Marker type for the app section of a reported EventModel.
 */
package app.report

interface AppModel
