package analytics3

import com.fz.analysis.entity.UserProfileFields
import com.jalrirex.framework.remote.model.UserManager

class AnalyticsUserProfile : UserProfileFields {
    override fun getNickname(): String {
        return ""
    }

    override fun getFirstname(): String {
        return UserManager.getInstance().readUserFirstName()
    }

    override fun getLastname(): String {
        return UserManager.getInstance().readUserLastName()
    }

    override fun getEmail(): String {
        return UserManager.getInstance().readUserEmail()
    }

    override fun getPhone(): String {
        return UserManager.getInstance().readUserPhone()
    }

    override fun getCountryName(): String {
        return UserManager.getInstance().readCountryName()
    }

    override fun getState(): String {
        return ""
    }

    override fun getBirthday(): String {
        return UserManager.getInstance().readUserBirthday()
    }

    override fun getSex(): String {
        return UserManager.getInstance().readUserGender()
    }

    override fun getAvatar(): String {
        return ""
    }
}
