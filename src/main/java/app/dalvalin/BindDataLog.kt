/*
 * Supplies log text for a timeline load result, showing the success flag and the list, which may
 * print as null.
 */
package app.dalvalin

import app.timeline.TimelineItem

class BindDataLog(private val list: List<TimelineItem>?, private val isSuccess: Boolean) :
    () -> String {

    override fun invoke(): String {
        return "bindData: isSuccess: $isSuccess, list: $list"
    }
}
