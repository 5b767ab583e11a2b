/*
 * Lazily builds the startStoriesParser log line; userName and storiesId are fixed at construction,
 * while userId is read from the shared Ref when invoked.
 */
package app.soldedex

import kotlin.jvm.internal.Ref

class StoriesStartLog(private val userName: String,
                      private val storiesId: String,
                      private val userId: Ref.ObjectRef<String>) : Function0<Any> {

    override fun invoke(): Any {
        return "SoldeDex:: startStoriesParser: userName: $userName, storiesId: $storiesId, userId: ${userId.element}"


    }


}
