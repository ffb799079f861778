package app.audio.sound

/**
 * The row that follows the playback of SoundPlayer's current file (its seek bar); set as the
 * player's listener, and read back as AudioViewHolder when the file is prepared.
 */
interface SoundPlaybackListener
