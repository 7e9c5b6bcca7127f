/*
 * Routes a category deep link to one of two screens based on its category id. A null, empty or "0"
 * id means no specific category, so the user lands on the category home. Any other id opens the
 * product list for that category, carrying the link's price range, sort, refine, parent path,
 * title and featuring values as intent extras.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.jalrirex.deeplink.DeepLinkBean
import com.jalrirex.framework.module.product.activity.CategoryProductActivity
import com.jalrirex.framework.module.product.activity.NewCategoryActivity
import com.jalrirex.framework.module.system.activity.MainActivity
import com.jalrirex.framework.module.system.activity.MainMessageEvent2
import com.jalrirex.util.Logger

class CategoryDeepLinkHandler : DeepLinkHandler {
    override fun handle(context: Context, deepLinkBean: DeepLinkBean) {
        val cateId = deepLinkBean.categoryId
        val title = deepLinkBean.name
        //如果没有分类id，则跳转到分类主页
        if (TextUtils.isEmpty(cateId) || "0" == cateId) {
            // Reached for a null or empty id, since TextUtils.isEmpty covers both, and for the
            // literal "0".
            Logger.log("打开分类页，分类id为空，则跳转至分类主页")
            //如果是MainActivity调用，就切换到分类，否则直接显示分类页
            if (context is MainActivity) {
                // Inside MainActivity the switch happens in place instead of launching another
                // activity.
                MainMessageEvent2.navigateToHome(context)
            } else {
                val intent = Intent(context, NewCategoryActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP makes Android bring an existing category activity
                // forward and drop the screens above it, rather than pushing a second copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
        } else {
            Logger.log("打开分类页，url:$cateId,name:$title")
            val intent = Intent(context, CategoryProductActivity::class.java).apply {
                putExtra("categoryId", deepLinkBean.categoryId)
                putExtra("MAX_PRICE", deepLinkBean.maxPrice)
                putExtra("MIN_PRICE", deepLinkBean.minPrice)
                putExtra("SORT", deepLinkBean.sort)
                putExtra("REFINE", deepLinkBean.refine)
                putExtra("CATE_PARENT_PATH", deepLinkBean.cateParentPath)
                putExtra("title", title)
                putExtra("featuring", deepLinkBean.featuring)
            }
            context.startActivity(intent)
        }
    }
}
