/*
 * Supplies the shared fields attached to analytics events. It reads pipeline, user type, language
 * and country from MainApplication, and the user id from the UserManager singleton, on every call
 * rather than caching them.
 */
package analytics3

import com.fz.analysis.entity.CommonParams
import com.fz.analysis.entity.UserProfileFields
import com.jalrirex.MainApplication
import com.jalrirex.framework.remote.model.UserManager

class AnalyticsSessionInfo : CommonParams {
    override fun getPipeline(): String {
        return MainApplication.readPipeline()
    }

    override fun getUserId(): String {
        return UserManager.getInstance().getUserId()
    }

    override fun getUserType(): String {
        return MainApplication.getUserType()
    }

    override fun getLanguageCode(): String {
        return MainApplication.getLanguageCode()
    }

    override fun getCountryCode(): String {
        return MainApplication.getCountryCode()
    }

    /**
     * Builds a new profile object on each call, and that object also reads its fields when asked.
     */
    override fun getUserProfile(): UserProfileFields {
        return AnalyticsUserProfile()
    }
}
