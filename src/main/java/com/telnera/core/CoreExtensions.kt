package com.telnera.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.toast.ToastView
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration

/** Runs [block] in the view model's scope, which ends when the view model is cleared. */
fun ViewModel.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(context, block = block)

/** As [launch], for a coroutine body written as a class (a Function2 taking the continuation). */
@Suppress("UNCHECKED_CAST")
fun ViewModel.launchIn(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
    viewModelScope.launch(context, block = block as suspend CoroutineScope.() -> Unit)

/** Hands each value of [flow] to [collector] while [lifecycleOwner] lives. */
@Suppress("UNCHECKED_CAST")
fun <T> observe(lifecycleOwner: LifecycleOwner, flow: Flow<T>, collector: Function2<T, Continuation<Unit>, Any>): Job =
    lifecycleOwner.lifecycleScope.launch { flow.collect { (collector as suspend (T) -> Unit)(it) } }

/** This object as Gson JSON. */
val Any.asJsonString: String get() = Gson().toJson(this)

/** This Gson JSON as an object of [clazz]. */
fun <T> String.fromJson(clazz: Class<T>): T = Gson().fromJson(this, clazz)

/** The date format of payout dates. */
val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

/** Slides this view from where [from] is to its own place, after [delay]. */
fun View.moveFrom(from: View, duration: Duration, delay: Duration) {
    val start = IntArray(2).also(from::getLocationInWindow)
    val end = IntArray(2).also(::getLocationInWindow)
    translationX = (start[0] - end[0]).toFloat()
    translationY = (start[1] - end[1]).toFloat()
    animate().translationX(0f).translationY(0f)
        .setDuration(duration.inWholeMilliseconds).setStartDelay(delay.inWholeMilliseconds).start()
}

/** Hands each value of [flow] to [action] while this fragment's view lives. */
fun <T> Fragment.launchCollect(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }

/** As above, for a collector written as a class (a Function2 taking the continuation). */
@JvmName("launchCollectFunction")
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.launchCollect(flow: Flow<T>, action: Function2<T, Continuation<*>?, Unit>): Job =
    launchCollect(flow, action as suspend (T) -> Unit)

/** Shows [text] in the app's toast. */
fun showMessage(fragment: Fragment, text: CharSequence?) {
    ToastView(fragment.requireContext()).showText(text, longDuration = false, fromHtml = true)
}

/** Shows a notice with [title] to the user. */
fun Fragment.newNotificationEvent(title: String) = showMessage(this, title)

/** Hands each value of [flow] to [collector] while this owner lives. */
@JvmName("observeOwner")
fun <T> LifecycleOwner.observe(flow: Flow<T>, collector: suspend (T) -> Unit): Job =
    lifecycleScope.launch { flow.collect { collector(it) } }

/** Shows [text] in the app's toast, for longer when [showToast] is set. */
fun Fragment.showMessage(text: CharSequence?, showToast: Boolean = false) {
    ToastView(requireContext()).showText(text, longDuration = showToast, fromHtml = true)
}

/** Focuses this field and opens the soft keyboard for it. */
fun EditText.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

/** Coins with their thousands grouped, as the referral screen shows amounts. */
fun Long.formatAmount(): String = java.text.NumberFormat.getIntegerInstance().format(this)
