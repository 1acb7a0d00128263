/*
 * A mutable list of poetry beans built on ArrayList, where every override just forwards to the
 * superclass. AncientPoetryBean does not override equals, so contains, indexOf and remove match by
 * identity.
 */
package com.braderen.ancientpoetry.bean

import java.util.ArrayList

class AncientPoetryListBean : ArrayList<AncientPoetryBean>() {
    override fun remove(element: AncientPoetryBean): Boolean {
        return super.remove(element)
    }

    override fun contains(element: AncientPoetryBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AncientPoetryBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AncientPoetryBean): Int {
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() = super.size
}
