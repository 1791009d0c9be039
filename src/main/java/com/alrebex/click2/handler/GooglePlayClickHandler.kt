/*
 * Handles ad clicks that lead to Google Play in two stages. performClickJump sends a GET to the
 * ad's click URL through the NoHttp queue, using the clickable's user agent when one is set, and
 * reports the outcome through doComplete. performTargetJump then opens the store details page for
 * the ad's package name. The second stage reports failure by throwing JumpException rather than by
 * calling doComplete(false).
 */
package com.alrebex.click2.handler

import android.text.TextUtils
import com.alrebex.RContext
import com.alrebex.click2.JumpException
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.rcommonlib.nohttp.BasicRequest
import com.alrebex.rcommonlib.nohttp.NoHttp
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Request
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.tools.AppStoreUtils

class GooglePlayClickHandler(
    private val unitId: String,
    private val clickJumpListener: OnClickJumpListener?,
    private val jsInterfaceListener: OnJSInterfaceListener?
): ClickHandler(unitId, clickJumpListener, jsInterfaceListener) {

    companion object {
        const val MARKET_DETAILS_PREFIX = "market://details?id="
    }

    override fun performClickJump(
        clickable : ClickableInfo,
        clickRes: ClickableInfo.ClickResult,
        withPostClick: Boolean,
        doComplete: (success: Boolean) -> Unit
    ) {
        val clickJumpUrl = clickable.adInfo?.clickJumpUrl
        // A null or empty URL notifies the listener with a null cause and completes as a failure
        // without sending any request.
        if (TextUtils.isEmpty(clickJumpUrl)) {
            this.clickJumpListener?.onClickJumpFailure(clickable, null)
            doComplete(false)
        } else {
            val request: BasicRequest<Request> =
                StringRequest(
                    clickJumpUrl,
                    RequestMethod.GET
                )
            if (!TextUtils.isEmpty(clickable.ua)) {
                request.setHeader("User-Agent", clickable.ua)
            }
            NoHttp.getRequestQueueInstance().add(0, request, object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(errorCode: Int, response: Response<String>?) {
                    val body = response?.get()
                    // A null body is stored as an empty string, so htmlContent is never null after
                    // this success path.
                    clickRes.htmlContent = body ?: ""
                    doComplete(true)
                }

                override fun onRequestFailed(errorCode: Int, response: Response<String>?) {
                    doComplete(false)
                }

                override fun onCodeError(errorCode: Int, response: Response<String>?) {
                    if (response != null) {
                        when (response.responseCode()) {
                            // Redirect statuses arrive here as code errors but count as success;
                            // no body is stored, so htmlContent keeps whatever value it had.
                            302, 307, 301, 303 -> {
                                doComplete(true)
                            }
                            else -> {
                                doComplete(false)
                            }
                        }
                    } else {
                        doComplete(false)
                    }
                }
            })
        }
    }

    override fun performTargetJump(
        clickable: ClickableInfo,
        clickRes: ClickableInfo.ClickResult,
        doComplete: (success: Boolean) -> Unit
    ) {
        val context = RContext.getInstance().context
        // The !! throws if adInfo is null, before the package-name check can run.
        val packageName = clickable.adInfo!!.packageName
        if (TextUtils.isEmpty(packageName)) {
            throw JumpException(
                "Failed to click jump due to irregular package name"
            )
        }
        // doComplete is called only on success; both failure paths throw, so the caller must catch
        // JumpException.
        if (AppStoreUtils.gotoGooglePlay(
                context,
                MARKET_DETAILS_PREFIX + packageName
            )
        ) {
            doComplete(true)
        } else {
            throw JumpException(
                "Jump GooglyPlay failed for unknown reasons"
            )
        }
    }
}
