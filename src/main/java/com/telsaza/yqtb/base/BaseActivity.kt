package com.telsaza.yqtb.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.telsaza.yqtb.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The view model and the binding come from the type arguments. Order: content, onBeforeInit,
 * view model, initView, createObserver. The back button of an included title bar (title_layout)
 * goes back; it is looked up inside that include only.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    private var loadingDialog: Dialog? = null

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun onBeforeInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = typeArgument(ViewDataBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        onBeforeInit()
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java)] as VM
        mViewModel.loadingChange.observe(this) { if (it == null) dismissLoading() else showLoading(it) }
        findViewById<View>(R.id.title_layout)?.findViewById<View>(R.id.back)?.setOnClickListener { onBackPressed() }
        initView(savedInstanceState)
        createObserver()
    }

    fun showLoading(message: String = "加载中...") {
        loadingDialog = loadingDialog ?: loadingDialog(this)
        loadingDialog?.findViewById<TextView>(R.id.loading_message_textView)?.text = message
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}

internal fun loadingDialog(context: Context): Dialog = Dialog(context, R.style.Translucent_NoTitle_Dialog).apply {
    setContentView(R.layout.dialog_loading)
    setCanceledOnTouchOutside(false)
}

/**
 * The first type argument that is a bound, searched up the superclass chain, so an intermediate
 * base class may pass its own type parameters on.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(bound: Class<T>): Class<T> {
    var type: Type? = javaClass.genericSuperclass
    while (type != null) {
        val raw = if (type is ParameterizedType) {
            type.actualTypeArguments.firstOrNull { it is Class<*> && bound.isAssignableFrom(it) }?.let { return it as Class<T> }
            type.rawType
        } else type
        type = (raw as? Class<*>)?.genericSuperclass
    }
    throw IllegalStateException("${javaClass.name} 未声明 ${bound.simpleName} 泛型参数")
}
