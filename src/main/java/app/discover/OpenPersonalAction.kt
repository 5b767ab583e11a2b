package app.discover

import app.insta.model.InsUserProfile

/**
 * What a tap on a user row does with that user, e.g. open the user's personal page.
 */
typealias OpenPersonalAction = (InsUserProfile) -> Unit
