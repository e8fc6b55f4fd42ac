/*
 * Holds one Player given at construction.
 */
package player

class PlayerComponentListener(val player: Player)
