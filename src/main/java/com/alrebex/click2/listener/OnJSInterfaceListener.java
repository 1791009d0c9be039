package com.alrebex.click2.listener;

/** What the page of an interactive ad reports through its JavaScript bridge. */
public interface OnJSInterfaceListener {
    void onClickInteractive();

    void onJump2OutSideBrowser(String pName, String pPkgId, String pJumpUrl, int pJumpType);

    void onAdClosed();

    void onAdSelectShowSuccess(int code);

    void onInteractiveShowSuccess();

    void onInteractiveShowFailed(String reason);

    void onAdSelected(String pName, String pPkgName, String pPkgUrl, int pType, String pDpUrl, String pOfferId,
                      String pIconUrl);

    void onProgress(int progress);

    void onPlayMaxTimes(String gameId, int num);

    void onH5PageLoadStart();

    void onH5PageLoadSuccess();

    void onH5PageLoadFailed(String errorMsg);

    void onRewarded();
}
