package com.alrebex.adlibrary.web.listener

interface RWebViewClickListener {
    fun onClick()
}
