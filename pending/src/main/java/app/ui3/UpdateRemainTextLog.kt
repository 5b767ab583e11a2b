package app.ui3

import kotlin.jvm.functions.Function0

/**
 * Fixed log text returned each time this function is invoked.
 */
val UpdateRemainTextLog: Function0<String> = {
    "Personal:: updateRemainText: =========>updateRemainText"
}
