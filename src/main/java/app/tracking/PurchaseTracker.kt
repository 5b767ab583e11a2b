package app.tracking

/**
 * The purchase flow's tracking marks: when the current purchase step was stamped and its label.
 * A new receipt check starts from 0 and "".
 */
object PurchaseTracker {
    var timestamp: Long = 0L

    var label: String = ""
}
