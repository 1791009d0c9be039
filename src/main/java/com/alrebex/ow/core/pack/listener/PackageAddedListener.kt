package com.alrebex.ow.core.pack.listener

interface PackageAddedListener {
    fun onPackageAdded(packageName: String)
}
