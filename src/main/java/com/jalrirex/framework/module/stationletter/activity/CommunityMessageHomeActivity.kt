package com.jalrirex.framework.module.stationletter.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrirex.R
import com.jalrirex.framework.base.ZFBaseFragmentActivity
import com.jalrirex.framework.event.LoginEvent
import com.jalrirex.framework.event.LogoutEvent
import com.jalrirex.framework.module.account.activity.LoginActivity
import com.jalrirex.framework.module.stationletter.bean.CommunityUnreadMessageCount
import com.jalrirex.framework.module.stationletter.bean.StationLetter
import com.jalrirex.framework.module.stationletter.fragment.CommunityLetterHomeMessagesFragment
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.ApiResult
import com.jalrirex.framework.remote.config.StationLetterRequestParam
import com.jalrirex.framework.remote.model.UserManager
import com.jalrirex.util.ImageLoader
import com.jalrirex.util.apiWithAsyncCreated
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 站内信首页（首页、个人中心的站内信入口打开）：上方为站内信菜单（api/letter/menu：各菜单的最新消息与未读数），
 * 下方为社区站内信（CommunityLetterHomeMessagesFragment，点一封打开其帖子）及社区的点赞、关注、评论未读数；
 * 右上角清除未读（api/letter/clear）。未登录时先去登录，登录成功后显示，退出登录关闭本页。
 */
class CommunityMessageHomeActivity : ZFBaseFragmentActivity() {

    var letterMenu: LinearLayout? = null
    var communityUnread: TextView? = null

    override fun getLayoutResId(): Int = R.layout.activity_community_message_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.community_messages_page)
        letterMenu = findViewById(R.id.ll_letter_menu)
        communityUnread = findViewById(R.id.tv_community_unread)
        EventBus.getDefault().register(this)
        if (UserManager.getInstance().isLogin) {
            showLetters(savedInstanceState)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** 站内信菜单与社区站内信列表 */
    fun showLetters(savedInstanceState: Bundle?) {
        loadMenus()
        if (supportFragmentManager.findFragmentById(fragmentContainerId) == null) {
            showFragment(savedInstanceState, CommunityLetterHomeMessagesFragment())
        }
    }

    fun loadMenus() {
        apiWithAsyncCreated<ApiResult<List<StationLetter>>> {
            request = { ApiClient.stationLetterApi().fetchLetterMenu(StationLetterRequestParam().createRequestBody()) }
            onSuccess { result -> if (result.isSuccess && result.result != null) showMenus(result.result) }
            onError { }
        }
    }

    fun showMenus(menus: List<StationLetter>) {
        val container = letterMenu ?: return
        container.removeAllViews()
        for (menu in menus) {
            val row = LayoutInflater.from(this).inflate(R.layout.item_station_letter_menu, container, false)
            row.findViewById<TextView>(R.id.tv_menu_name)!!.text = menu.menu_name
            row.findViewById<TextView>(R.id.tv_menu_new_msg)!!.text = menu.new_msg
            val unread = row.findViewById<TextView>(R.id.tv_menu_unread)!!
            unread.text = menu.unread.toString()
            unread.visibility = if (menu.unread > 0) View.VISIBLE else View.GONE
            ImageLoader.with(this).url(menu.img).into(row.findViewById<ImageView>(R.id.iv_menu_icon)).show()
            container.addView(row)
        }
    }

    /** 清除全部菜单（及社区站内信）的未读，重新读取菜单与社区未读数 */
    fun clearLetters() {
        apiWithAsyncCreated<ApiResult<String>> {
            request = { ApiClient.stationLetterApi().clearLetters(StationLetterRequestParam().createRequestBody()) }
            onSuccess { result ->
                if (result.isSuccess) {
                    loadMenus()
                    (supportFragmentManager.findFragmentById(fragmentContainerId) as? CommunityLetterHomeMessagesFragment)?.reloadData()
                }
            }
            onError { }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.menu_clear_letters, Menu.NONE, R.string.station_letter_clear)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_clear_letters) {
            clearLetters()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginEvent) {
        if (event.loggedIn) showLetters(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    /** 社区站内信首页返回的点赞、关注、评论未读数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityUnreadMessageCount(count: CommunityUnreadMessageCount) {
        val view = communityUnread ?: return
        view.text = getString(R.string.community_unread_counts, count.like, count.follow, count.comment)
        view.visibility = if (count.like + count.follow + count.comment > 0) View.VISIBLE else View.GONE
    }
}
