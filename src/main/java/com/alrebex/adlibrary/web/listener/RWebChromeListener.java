package com.alrebex.adlibrary.web.listener;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

public interface RWebChromeListener {
    void onConsoleMessage(ConsoleMessage consoleMessage);

    void onProgressChanged(WebView view, int newProgress);
}
