/*
 * Exposes the current user's profile to analytics by forwarding name, email, phone, country,
 * birthday and sex to the UserManager singleton at call time. Nickname, state and avatar are not
 * read from anywhere.
 */
package analytics3

import com.fz.analysis.entity.UserProfileFields
import com.jalrirex.framework.remote.model.UserManager

class AnalyticsUserProfile : UserProfileFields {
    /**
     * Always returns an empty string, as do getState and getAvatar below.
     */
    override fun getNickname(): String {
        return ""
    }

    override fun getFirstname(): String {
        return UserManager.getInstance().getFirstname()
    }

    override fun getLastname(): String {
        return UserManager.getInstance().getLastname()
    }

    override fun getEmail(): String {
        return UserManager.getInstance().getEmail()
    }

    override fun getPhone(): String {
        return UserManager.getInstance().getPhone()
    }

    override fun getCountryName(): String {
        return UserManager.getInstance().getCountryName()
    }

    override fun getState(): String {
        return ""
    }

    override fun getBirthday(): String {
        return UserManager.getInstance().getBirthday()
    }

    override fun getSex(): String {
        return UserManager.getInstance().getSex()
    }

    override fun getAvatar(): String {
        return ""
    }
}
