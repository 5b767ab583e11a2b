/*
 * A one-argument function object that logs a selection count and forwards it to the media select
 * dialog.
 */
package app.dialog

import logging.AppLogger as INSLogger

class SelectedSetHandler(
    private val owner: MediaSelectDialog,
) : Function1<Int?, Unit> {

    override fun invoke(selectedNum: Int?) {
        INSLogger.e { "Browser:: initWidget: selectedSetListener $selectedNum" }
        // A null count throws here, so callers must always pass a number.
        owner.setSelectedNum(selectedNum!!)
    }
}
