/*
 * Reports the result of a QQ share request to the user as a toast shown on the owning SharePopup's
 * context. Success, cancel and error each show their own message, and success then calls
 * notifySuccess, an empty hook that subclasses can override.
 */
package com.brataza.user.popup;

import com.brataza.app.R;
import com.brataza.widgets.toast.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareCallback implements IUiListener {
    final SharePopup owner;

    ShareCallback(SharePopup popup) {

        owner = popup;
    }

    @Override
    public void onCancel() {

        // Uses owner.context, so the popup's context must still be valid when the SDK calls back
        // after the popup is dismissed.
        ToastHelper.getInstance().show(owner.context, R.drawable.shibai_bai,"取消分享");
    }

    @Override
    public void onError(UiError error) {
        // Shows the SDK's code, message and detail as one string, e.g. code -6 with message "x"
        // becomes "onError:code:-6, msg:x, detail:" plus the detail text.
        ToastHelper.getInstance().show(owner.context,R.drawable.shibai_bai,"onError:code:"+error.errorCode+", msg:"+error.errorMessage+", detail:"+error.errorDetail);
    }

    /**
     * Empty here; onComplete calls it after the success toast, so an override runs after the
     * message is already shown.
     */
    protected void notifySuccess(Object object) {

    }

    @Override
    public void onComplete(Object response) {
        ToastHelper.getInstance().show(owner.context, R.drawable.chenggong_bai,"分享成功");
        notifySuccess(response);
    }
}
