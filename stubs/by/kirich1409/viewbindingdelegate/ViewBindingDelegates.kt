package by.kirich1409.viewbindingdelegate

/*
 * Stand-in for com.github.kirich1409:viewbindingpropertydelegate (not served by Maven Central):
 * the viewBinding(bind) delegates that the screens use, binding the Activity's content view or the
 * Fragment's view on first read, as the library does.
 */

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Activity：绑定 setContentView 的根视图 */
fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(bind: (View) -> T): ReadOnlyProperty<A, T> =
    object : ReadOnlyProperty<A, T> {
        private var binding: T? = null
        override fun getValue(thisRef: A, property: KProperty<*>): T {
            binding?.let { return it }
            val content = thisRef.findViewById<ViewGroup>(android.R.id.content)!!
            return bind(content.getChildAt(0)).also { binding = it }
        }
    }

/** Fragment：绑定 getView()，视图重建后重新绑定 */
fun <F : Fragment, T : ViewBinding> F.viewBinding(bind: (View) -> T): ReadOnlyProperty<F, T> =
    object : ReadOnlyProperty<F, T> {
        private var binding: T? = null
        private var boundView: View? = null
        override fun getValue(thisRef: F, property: KProperty<*>): T {
            val view = thisRef.requireView()
            if (binding == null || boundView !== view) {
                binding = bind(view)
                boundView = view
            }
            return binding!!
        }
    }
