package app.pendingmodel

/**
 * How long a pending action stays runnable after it was stored; an older one is dropped.
 */
class PendingConfig(val expireMillis: Long = 10 * 60 * 1000L)
