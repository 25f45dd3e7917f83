/*
 * Reads the channel name and id from AppInfoHolder.info on each call.
 */
package unnamed

object ChannelInfo {
    fun channelName() = AppInfoHolder.info.channelName
    fun channelId() = AppInfoHolder.info.channel
}
