/*
 * Constant log message for updating the remaining-downloads text, built when invoked.
 */
package app.ui3


val UpdateRemainTextLog: Function0<String> = {
    "Personal:: updateRemainText: =========>updateRemainText"
}
