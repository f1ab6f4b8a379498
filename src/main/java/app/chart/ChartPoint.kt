/*
 * A chart point whose x and y coordinates can be reassigned in place.
 */
package app.chart

interface ChartPoint {
    var x: Double
    var y: Double
}
