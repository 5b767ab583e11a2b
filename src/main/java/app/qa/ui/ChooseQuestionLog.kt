/*
 * Builds the log message for a question selection from the chosen bean when invoked.
 */
package app.qa.ui

import selnevia.instagram.video.downloader.photo.data.QABean

class ChooseQuestionLog(private val bean: QABean?): () -> Any  {
    override fun invoke(): Any {
        return "setChooseQuestion: chooseQABean: $bean"
    }
}
