/*
 * Gives each analytics channel name one AnalyticsChannel instance, created when the enum loads and
 * shared by every use of that constant.
 */
package app.analytics

import com.fz.analysis.appsflyer.AppsFlyerChannel
import com.fz.analysis.event.AnalyticsChannel
import com.fz.analysis.facebook.FacebookChannel
import com.fz.analysis.firebase.FirebaseAnalyticsChannel
import com.fz.analysis.datatrack.GlaDataTrackChannel

enum class ChannelType(val channel: AnalyticsChannel) {
    FireBase(FirebaseAnalyticsChannel()),
    /**
     * Gets its own FirebaseAnalyticsChannel, separate from FireBase's.
     */
    GoogleAnalytics(FirebaseAnalyticsChannel()),
    GlaDataTrack(GlaDataTrackChannel()),
    Facebook(FacebookChannel()),
    Appsflyer(AppsFlyerChannel());
}
