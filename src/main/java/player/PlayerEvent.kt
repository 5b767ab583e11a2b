package player

/**
 * One thing that happened to a player; [type] is one of ExoPlayer's Player.EVENT_ values.
 */
class PlayerEvent(val type: Int)
