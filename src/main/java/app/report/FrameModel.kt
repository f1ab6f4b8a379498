/*
 * Read-only holder of pc, symbol, a nullable file, offset and importance.
 */
package app.report

class FrameModel(
    val pc: Long,
    val symbol: String,
    val file: String?,
    val offset: Long,
    val importance: Int
)
