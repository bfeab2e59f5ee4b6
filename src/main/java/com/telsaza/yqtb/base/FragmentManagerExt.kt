package com.telsaza.yqtb.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A new fragment of clazz made by this manager's fragment factory, with args as its arguments.
 */
fun <T : Fragment> FragmentManager.getFragment(clazz: Class<T>, args: Bundle? = null): Fragment =
    fragmentFactory.instantiate(clazz.classLoader!!, clazz.name).apply { arguments = args }
